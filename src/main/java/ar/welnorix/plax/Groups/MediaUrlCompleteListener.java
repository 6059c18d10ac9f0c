/*
 * Final step of a group media upload. When the Task<Uri> succeeds, it deletes the Group's
 * temporary file, clears the input and sets messageDate to the server timestamp placeholder. It
 * then reloads the static Group.auth and sends the media message with the Uri and the timestamp
 * given to this listener.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

class MediaUrlCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final Group group;
    final long timestamp;

    MediaUrlCompleteListener(Group group, long timestamp) {
        this.group = group;
        this.timestamp = timestamp;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> pathTask) {
        if (pathTask.isSuccessful()) {
            Uri downloadUri = pathTask.getResult();

            // A null tempFile throws NullPointerException, which is swallowed so the message is
            // still sent.
            try {
                group.tempFile.delete();
            } catch (java.lang.NullPointerException nt) {

            }
            group.messageInput.setText("");
            group.messageDate = com.google.firebase.database.ServerValue.TIMESTAMP;

            Group.auth = FirebaseAuth.getInstance();
            Group.sendMediaMessage(group, String.valueOf(downloadUri), timestamp);
        }
    }
}
