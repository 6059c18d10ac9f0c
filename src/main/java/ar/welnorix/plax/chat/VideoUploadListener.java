/*
 * Second stage of a video send: once the first task's Uri arrives, it makes a thumbnail from the
 * local file and uploads it. That Uri, the values map and time then travel through
 * VideoUploadContinuation to VideoSendListener. A failed task ends the chain silently.
 */
package ar.welnorix.plax.chat;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.util.Map;

class VideoUploadListener implements OnCompleteListener<Uri> {
    final MediaUploader outer;
    final Map values;final Object time;
    VideoUploadListener(MediaUploader outer, Map values, Object time) {
        this.outer=outer;
        this.values = values;
        this.time = time;
    }
    @Override
    public void onComplete(Task<Uri> task) {
        if(task.isSuccessful()) {
            Uri downloadUrl = task.getResult();
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(outer.owner.message.getVideo().getUri().replace("file://", ""), MediaStore.Images.Thumbnails.MINI_KIND);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();thumb.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] data = stream.toByteArray();
            // The name is "Message/" for chats or "Groups/<targetId>/" otherwise, then u +
            // "/Video/Thumb/" + u + targetId + millis + ".png", with u as auth.a().u(). For
            // example, a chat with targetId t1 at millis 1000 ends in "t1" + "1000.png".
            com.google.firebase.storage.k_2 storageReferenceThumb = com.google.firebase.storage.c_2.c().g().
                    a((outer.owner.message.isChat() ? "Message/" : "Groups/" + outer.owner.targetId + "/") + outer.owner.auth.a().u() + "/Video/Thumb/"
                            + outer.owner.auth.a().u() + outer.owner.targetId + System.currentTimeMillis() + ".png");
            storageReferenceThumb.a(data).continueWithTask(new VideoUploadContinuation(this, storageReferenceThumb))
                    .addOnCompleteListener(new VideoSendListener(this,downloadUrl));
        }
    }
}
