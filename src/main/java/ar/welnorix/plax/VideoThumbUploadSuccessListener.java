/*
 * Runs after the write started by ImageUploadCompleteListener succeeds. It builds a thumbnail
 * bitmap for the video, keeps it in chat.thumbnail, encodes it as PNG and uploads the bytes to
 * Firebase Storage. The upload then passes through AvatarUploadContinuation and on to
 * GroupAvatarUrlListener.
 */
package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;

class VideoThumbUploadSuccessListener implements OnSuccessListener<Void>{
    final ImageUploadCompleteListener parent;
    final Uri uri;

    VideoThumbUploadSuccessListener(ImageUploadCompleteListener parent, Uri uri) {
        this.parent = parent;
        this.uri = uri;
    }

    @Override
    public void onSuccess(Void aVoid) {

        // The thumbnail is built from the local file path held in parent.name, at the small
        // MINI_KIND size. A video that cannot be decoded gets a blank 1x1 placeholder instead.
        parent.chat.thumbnail = ThumbnailUtils.createVideoThumbnail(parent.name, MediaStore.Images.Thumbnails.MINI_KIND);
        if (parent.chat.thumbnail == null) parent.chat.thumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        parent.chat. thumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();

        // The object path contains the auth value twice and ends with friendId and
        // parent.avatarUrl joined with no separators, followed by .png.
        StorageReference userRef = FirebaseStorage.c().g().child("Message/" + parent.chat.auth.a().u() + "/Video/Thumb/" + parent.chat.auth.a().u() + parent.chat.friendId+ parent.avatarUrl+ ".png");

        userRef.putBytes(data).continueWithTask(new AvatarUploadContinuation(this, userRef)).addOnCompleteListener(new GroupAvatarUrlListener(this));
    }
}
