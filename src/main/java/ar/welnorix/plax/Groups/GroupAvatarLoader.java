/*
 * Picasso loader for group avatars that swaps the bundled group drawable in for the "no" marker
 * url.
 */
package ar.welnorix.plax.Groups;

import android.widget.ImageView;

import chat.ui.ImageLoader;

import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class GroupAvatarLoader implements ImageLoader {
  final Group group;
  
  GroupAvatarLoader(Group group) {
    this.group=group;
  }
  
  @Override
  public void loadImage(ImageView imageView, String url, Object payload) {
    RequestCreator request;
    // "no" marks a group without its own picture
    if (String.valueOf(url).equals("no")) {
      request = Picasso.get().load(R.drawable.group);
    } else {
      request = Picasso.get().load(url);
    } 
    // A gray placeholder shows while the image loads, and errorimg replaces it if the request
    // fails.
    request.placeholder(R.drawable.placeholder_gray);
    request.error(R.drawable.errorimg);
    request.into(imageView);
  }
}
