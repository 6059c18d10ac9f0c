/*
 * Receives the download URL at the end of the upload chain. When the task succeeded, it passes the
 * parent's local uri, the timestamp and the URL, all as strings, to Chat.access$2100. A failed
 * task does nothing.
 */
package ar.welnorix.plax;

import android.net.Uri;

class GroupAvatarUrlListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final VideoThumbUploadSuccessListener parent;

    GroupAvatarUrlListener(VideoThumbUploadSuccessListener videoThumbUploadSuccessListener) {
        this.parent = videoThumbUploadSuccessListener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri downloadUrl = task.getResult();
            Chat.access$2100(this.parent.parent.chat, String.valueOf(this.parent.uri), this.parent.parent.timestamp, String.valueOf(downloadUrl));
        }
    }
}
