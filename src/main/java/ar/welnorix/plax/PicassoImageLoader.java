package ar.welnorix.plax;

import android.widget.ImageView;

import com.meetnewpeople.chatonline.R;

class PicassoImageLoader implements c.k.a.a.a_2 {
  final Chat chat;

  PicassoImageLoader(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void a(ImageView imageView, String s, Object o) {

    com.squareup.picasso.K request;

    // Sources containing ".png" get the sticker placeholder. All other sources get the gray
    // placeholder.
    if (!s.contains(".png")) {

      // In both branches, "no" loads the default profile drawable instead of a URL.
      if(!String.valueOf(s).equals("no")) {
        request = com.squareup.picasso.D
            .a()
            .a(s);
      } else {
        request = com.squareup.picasso.D
            .a()
            .a(R.drawable.profile);
      }
      request.b(R.drawable.placeholder_gray);

    } else {

      if(!String.valueOf(s).equals("no")) {
        request = com.squareup.picasso.D
            .a()
            .a(s);
      } else {
        request = com.squareup.picasso.D
            .a()
            .a(R.drawable.profile);
      }
      request.b(R.drawable.placeholdersticker);

    }

    // Every request shows errorimg if loading fails.
    request.a(R.drawable.errorimg);
    request.a(imageView);

  }
}
