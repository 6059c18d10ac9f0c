/*
 * After a write succeeds, this passes the uploaded file's uri as a string and the parent's
 * timestamp to Chat.access$2000 on the parent's chat.
 */
package ar.welnorix.plax;

import android.net.Uri;

class UploadedUriListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AudioUploadListener parent;
    final Uri uri;

    UploadedUriListener(AudioUploadListener avatarUploadListener3, Uri uri) {
        this.parent = avatarUploadListener3;
        this.uri = uri;
    }

    @Override
    public void onSuccess(Void result) {
        Chat.access$2000(this.parent.chat, String.valueOf(this.uri), this.parent.timestamp);
    }
}
