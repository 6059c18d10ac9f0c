package ar.welnorix.plax;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class ProfileEditClickListener implements View.OnClickListener {
  final Profile profile;

  ProfileEditClickListener(Profile profile0) {
    profile = profile0;
  }

  @Override
  public void onClick(View view) {
    // Opens EditProfile with extras under the keys name, ava and statue. Renaming a key here
    // changes what the receiver finds.
    Intent intent = new Intent(profile, EditProfile.class);
    intent.putExtra("name", AppGlobals.deviceToken);
    intent.putExtra("ava", AppGlobals.userName);
    intent.putExtra("statue", AppGlobals.userPhone);
    profile.startActivity(intent);

  }
}
