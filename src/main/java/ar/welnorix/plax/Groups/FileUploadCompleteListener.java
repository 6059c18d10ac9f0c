/*
 * Final step of a group file share. When the Task<Uri> from the upload chain succeeds, it calls
 * Group.sendFileMessage with that Uri and the file name plus the suffix captured at upload time. A
 * failed task changes nothing.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

class FileUploadCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final FileSharePermissionListener owner;
    final String suffix;

    FileUploadCompleteListener(FileSharePermissionListener owner, String suffix) {
        this.owner = owner;
        this.suffix = suffix;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> removeTask) {
        if (removeTask.isSuccessful()) {
            Uri downUri = removeTask.getResult();

            owner.group.messageInput.setText("");
            // The input is cleared and messageDate reset before the message is sent.
            owner.group.messageDate = com.google.firebase.database.ServerValue.TIMESTAMP;

            // Group.auth is static, so this replaces it for every reader of that field.
            Group.auth = FirebaseAuth.getInstance();

            // The name comes from the fileName field, so it keeps its spaces even though the
            // summary text replaced them.
            Group.sendFileMessage(owner.group, String.valueOf(downUri), owner.fileName + suffix);
        }
    }
}
