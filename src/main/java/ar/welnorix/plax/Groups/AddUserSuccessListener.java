/*
 * Runs after one pending member has been written to the group, and moves AddUserGroup's chain over
 * AppGlobals.pendingIds forward with activity.userIndex as the cursor. Another user's id goes to
 * notifyUser, whose callbacks continue the chain. The current user's id skips straight to the next
 * addMember or, at the last index, closes the screen.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

class AddUserSuccessListener implements OnSuccessListener<Void> {
  final AddUserGroup activity;
  
  final Map groupData;
  
  AddUserSuccessListener(AddUserGroup activity, Map groupData) {
    this.activity=activity;
    this.groupData=groupData;
  }
  
  @Override
  public void onSuccess(Void result) {
    // Other members get notified; the current user is skipped
    if (!AppGlobals.pendingIds.get(activity.userIndex).equals(activity.auth.getCurrentUser().getUid())) {
      activity.notifyUser(AppGlobals.pendingIds.get(activity.userIndex), this.groupData);
    } else if (activity.userIndex < AppGlobals.pendingIds.size() - 1) {
      activity.userIndex++;
      activity.addMember(this.groupData);
    } else {
      activity.finish();
      // Putting the cursor back to 0 makes a later run start again at the first pending id.
      activity.userIndex = 0;
      activity.loadingDialog.dismiss();
      activity.finish();
    } 
  }
}
