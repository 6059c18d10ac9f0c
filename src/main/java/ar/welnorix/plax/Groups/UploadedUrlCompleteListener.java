package ar.welnorix.plax.Groups;

import android.net.Uri;

class UploadedUrlCompleteListener implements c.e.b.a.f.e_2<Uri> {
    final VideoThumbUploadListener owner;
    final Uri fileUri;

    UploadedUrlCompleteListener(VideoThumbUploadListener owner, Uri fileUri) {
        this.owner = owner;
        this.fileUri = fileUri;
    }

    @Override
    public void a(c.e.b.a.f.k_2<Uri> pathTask) {
        // Nothing is sent unless pathTask.e() is true.
        if (pathTask.e()) {
            Uri downloadUri = pathTask.b();
            // The message carries both the local fileUri and the downloaded URL.
            Group.sendVideoMessage(owner.group, String.valueOf(fileUri), owner.timestamp, String.valueOf(downloadUri));
        }
    }
}
