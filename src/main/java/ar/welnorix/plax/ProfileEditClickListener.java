/*
 * Opens EditProfile on click, passing the current global name, avatar and status as extras under
 * the keys name, ava and statue.
 */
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
    Intent intent = new Intent(profile, EditProfile.class);
    intent.putExtra("name", AppGlobals.myName);
    intent.putExtra("ava", AppGlobals.myAvatar);
    intent.putExtra("statue", AppGlobals.myStatus);
    profile.startActivity(intent);

  }
}
