/*
 * Completion step for the image's download-url task: it clears the input box, stamps the message
 * with the server timestamp placeholder, sets the shared Group.auth and sends the url as an image
 * message. A failed task does nothing here.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;

class GroupImageUploadListener implements OnCompleteListener<Uri> {
  final Group group;
  
  GroupImageUploadListener(Group group) {
    this.group=group;
  }
  
  @Override
  public void onComplete(Task<Uri> task) {
    if (task.isSuccessful()) {
      Uri uri = task.getResult();
      group.messageInput.setText("");
      group.messageDate = ServerValue.TIMESTAMP;
      Group.auth = FirebaseAuth.getInstance();
      group.sendImage(String.valueOf(uri));
    } 
  }
}
