/*
 * Sets the group's uploadFailed flag when the task it is attached to fails; the exception itself
 * is dropped.
 */
package ar.welnorix.plax.Groups;

import com.google.android.gms.tasks.OnFailureListener;

class GroupPhotoErrorListener implements OnFailureListener {
  final Group group;
  
  GroupPhotoErrorListener(Group group) {
    this.group=group;
  }
  
  @Override
  public void onFailure(Exception exception) {
    group.uploadFailed = true;
  }
}
