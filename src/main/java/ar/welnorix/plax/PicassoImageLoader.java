/*
 * Loads chat images with Picasso: the value "no" loads the default profile drawable, and any other
 * string is loaded as given. Strings containing ".png" get the sticker placeholder and all others
 * the gray one. Every request uses the same error image before loading into the view.
 */
package ar.welnorix.plax;

import android.widget.ImageView;

import com.meetnewpeople.chatonline.R;

class PicassoImageLoader implements chat.ui.ImageLoader {
  final Chat chat;

  PicassoImageLoader(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void loadImage(ImageView imageView, String s, Object o) {

    com.squareup.picasso.RequestCreator request;

    if (!s.contains(".png")) {

      if(!String.valueOf(s).equals("no")) {
        request = com.squareup.picasso.Picasso
            .get()
            .load(s);
      } else {
        request = com.squareup.picasso.Picasso
            .get()
            .load(R.drawable.profile);
      }
      request.placeholder(R.drawable.placeholder_gray);

    } else {

      if(!String.valueOf(s).equals("no")) {
        request = com.squareup.picasso.Picasso
            .get()
            .load(s);
      } else {
        request = com.squareup.picasso.Picasso
            .get()
            .load(R.drawable.profile);
      }
      request.placeholder(R.drawable.placeholdersticker);

    }

    request.error(R.drawable.errorimg);
    request.into(imageView);

  }
}
