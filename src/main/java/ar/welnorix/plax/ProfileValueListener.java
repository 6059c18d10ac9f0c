/*
 * Fills the profile screen from a ContactItem snapshot while profile.auth.a() is non-null and
 * dataSnapshot.a() is true. Each field is applied only when present, so a null field leaves its
 * view unchanged.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.model.ContactItem;

import com.meetnewpeople.chatonline.R;

class ProfileValueListener implements com.google.firebase.database.C {
  final Profile profile;

  ProfileValueListener(Profile profile0) {
    profile = profile0;
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {

        if(profile.auth.a() != null) {

          if (dataSnapshot.a()) {

            ContactItem contactItem = dataSnapshot.a(ContactItem.class);

            if (contactItem.getName() != null) {

              String user = contactItem.getName();
              profile.nameView.setText(user);
            }

            if (contactItem.getStatue() != null) {

              String statue = contactItem.getStatue();

              // Statuses over 20 characters are cut and marked. For example, a 25-character status
              // keeps its first 20 characters and gains "...". Short and cut forms are both then
              // wrapped in double quotes.
              if (statue.length() > 20) {
                statue = statue.substring(0, 20) + "...";
              }

              statue = "\"" + statue + "\"";

              profile.statueView.setText(statue);
            }

            if (contactItem.getPhone() != null) {

              String phone = contactItem.getPhone();

              // A phone equal to this fixed sentinel string shows the account-deleted text instead
              // of a number.
              if(!phone.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {

                profile.phoneView.setText(phone);

              } else {

                profile.phoneView.setText(profile.getString(R.string.account_deleted));

              }
            }

             if (!contactItem.isOnline()) {

                            // When offline, a zero last-seen value leaves the last-online text
                            // unchanged. Otherwise the value is formatted by
                            // AppBack.formatLastSeen and also kept on the profile.
                            if (contactItem.getLastSeen() != 0) {

                              profile.lastOnline = AppBack.formatLastSeen(contactItem.getLastSeen(), profile);

                              profile.lastOnlineView.setText(profile.lastOnline);

                            }
                          } else {

                            profile.lastOnlineView.setText(R.string.online_nw);

                          }

            if (contactItem.getAvatar() != null) {

              com.squareup.picasso.RequestCreator o;

              String ava = contactItem.getAvatar();

              // An avatar of "no" loads the bg drawable here, while PicassoImageLoader uses the
              // profile drawable for the same value.
              if (ava.equals("no")) {

                o = com.squareup.picasso.Picasso.get().load(R.drawable.bg);
              } else {

                o = com.squareup.picasso.Picasso.get().load(ava);
              }

              o.placeholder(R.drawable.placeholder_gray);

              o.error(R.drawable.errorimg);

              o.into(profile.avatarView);
            }

          }
        }
  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}
