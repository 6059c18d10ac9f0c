package ar.welnorix.plax.chat;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import java.io.ByteArrayOutputStream;
import java.util.Map;

class VideoUploadListener implements e_2<Uri> {
    final MediaUploader outer;
    final Map values;final Object time;
    VideoUploadListener(MediaUploader outer, Map values, Object time) {
        this.outer=outer;
        this.values = values;
        this.time = time;
    }
    @Override
    public void a(k_2<Uri> task) {
        if(task.e()) {
            Uri downloadUrl = task.b();
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(outer.dialog.message.getVideo().getUri().replace("file:///", ""), MediaStore.Images.Thumbnails.MINI_KIND);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();thumb.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] data = stream.toByteArray();
            com.google.firebase.storage.k_2 storageReferenceThumb = com.google.firebase.storage.c_2.c().g().
                    a((outer.dialog.message.isChat() ? "Message/" : "Groups/" + outer.dialog.chatId + "/") + outer.dialog.auth.a().u() + "/Video/Thumb/"
                            + outer.dialog.auth.a().u() + outer.dialog.chatId + System.currentTimeMillis() + ".png");
            storageReferenceThumb.a(data).a(new VideoUploadContinuation(this, storageReferenceThumb))
                    .a(new VideoSendListener(this,downloadUrl));
        }
    }
}
