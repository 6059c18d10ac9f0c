/*
 * Refresh action for the group profile: with a network it empties AppGlobals.friendList and
 * restarts loadMembers at index 0; without one it only rebuilds the admins list.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

class RefreshGroupRunnable implements Runnable {
  final ProfileGroup profile;
  
  RefreshGroupRunnable(ProfileGroup profile) {
    this.profile=profile;
  }
  
  @Override
  public void run() {
    if (AppGlobals.isNetworkAvailable(profile)) {
      AppGlobals.friendList.clear();
      profile.groupIndex = 0;
      profile.loadMembers();
    } else {
      profile.refreshAdminsList();
    } 
  }
}
