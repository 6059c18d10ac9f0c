package ar.welnorix.plax;

import android.net.Uri;

class GroupAvatarUrlListener implements c.e.b.a.f.e_2<Uri> {
    final VideoThumbUploadSuccessListener parent;

    GroupAvatarUrlListener(VideoThumbUploadSuccessListener videoThumbUploadSuccessListener) {
        this.parent = videoThumbUploadSuccessListener;
    }

    @Override
    public void a(c.e.b.a.f.k_2<Uri> task) {
        // Acts only when task.e() is true, passing the parent's uri, its timestamp and the
        // download URL as strings.
        if (task.e()) {
            Uri downloadUrl = task.b();
            Chat.access$2100(this.parent.parent.chat, String.valueOf(this.parent.uri), this.parent.parent.timestamp, String.valueOf(downloadUrl));
        }
    }
}
