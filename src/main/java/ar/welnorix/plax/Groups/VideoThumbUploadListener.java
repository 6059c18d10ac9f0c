/*
 * Runs when the video's download-url task ends and, on success, builds and uploads a PNG thumbnail
 * for the message. The thumbnail upload is chained to VideoThumbContinuation for its url.
 * UploadedUrlCompleteListener then receives this listener, which carries messageKey and duration,
 * together with the video uri. A failed task stops the chain here.
 */
package ar.welnorix.plax.Groups;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;

class VideoThumbUploadListener implements OnCompleteListener<Uri> {
  final Group group;
  
  final String videoPath;
  
  final String messageKey;
  
  final long duration;
  
  VideoThumbUploadListener(Group group, String videoPath, String messageKey, long duration) {
    this.group=group;
    this.videoPath=videoPath;
    this.messageKey=messageKey;
    this.duration=duration;
  }
  
  @Override
  public void onComplete(Task<Uri> task) {
    if (task.isSuccessful()) {
      Uri uri = task.getResult();
      group.messageInput.setText("");
      group.messageDate = ServerValue.TIMESTAMP;
      // Group.auth is shared and set here because the storage path below needs the current uid.
      Group.auth = FirebaseAuth.getInstance();
      // The thumbnail is decoded from the local video file at videoPath, not from the uploaded
      // copy.
      group.videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
      if (group.videoThumbnail == null) {
        // The video could not be decoded, so a blank placeholder thumbnail is used instead.
        group.videoThumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      }
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 has no effect on the bytes.
      group.videoThumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
      byte[] thumbBytes = byteArrayOutputStream.toByteArray();
      // For example, groupId "g1", uid "u7" and messageKey "k3" give
      // "Groups/g1/u7/Video/Thumb/u7g1k3.png", so each message has its own thumbnail file.
      StorageReference thumbRef = FirebaseStorage.getInstance().getReference().child("Groups/" + group.groupId + "/" + Group.auth.getCurrentUser().getUid() + "/Video/Thumb/" + Group.auth.getCurrentUser().getUid() + group.groupId + messageKey + ".png");
      thumbRef.putBytes(thumbBytes).continueWithTask(new VideoThumbContinuation(this, thumbRef)).addOnCompleteListener(new UploadedUrlCompleteListener(this, uri));
    } 
  }
}
