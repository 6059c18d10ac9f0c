/*
 * Completion callback in the video-share chain. On success it calls Group.sendVideoMessage with
 * the local file Uri, the owner's duration and the task's Uri, reaching the Group through
 * VideoThumbUploadListener.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

class UploadedUrlCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final VideoThumbUploadListener owner;
    final Uri fileUri;

    UploadedUrlCompleteListener(VideoThumbUploadListener owner, Uri fileUri) {
        this.owner = owner;
        this.fileUri = fileUri;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> pathTask) {
        if (pathTask.isSuccessful()) {
            Uri downloadUri = pathTask.getResult();
            Group.sendVideoMessage(owner.group, String.valueOf(fileUri), owner.duration, String.valueOf(downloadUri));
        }
    }
}
