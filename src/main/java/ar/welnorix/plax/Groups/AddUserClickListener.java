/*
 * Click handler on the group profile screen: when a network is available it opens AddUserGroup
 * with the group's id as the "id" extra; otherwise it only shows the short check_int toast and
 * stays put.
 */
package ar.welnorix.plax.Groups;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class AddUserClickListener implements View.OnClickListener {
  final ProfileGroup profile;
  
  AddUserClickListener(ProfileGroup profile) {
    this.profile=profile;
  }
  
  @Override
  public void onClick(View view) {
    if (AppGlobals.isNetworkAvailable(profile)) {
      Intent intent = new Intent(profile, AddUserGroup.class);
      intent.putExtra("id", profile.groupId);
      profile.startActivity(intent);
    } else {
      Toast.makeText(profile, R.string.check_int, Toast.LENGTH_SHORT).show();
    } 
  }
}
