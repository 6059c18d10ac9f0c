package ar.welnorix.plax;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Reports the saved file to Chat.onFileSaved. The name is permissionListener.name followed by the
 * extension in uploadListener.name, e.g. "report" + ".pdf".
 */
class MessageSavedListener implements OnSuccessListener<Void> {
  final UploadUrlListener uploadListener;
  final Uri uri;
  MessageSavedListener(UploadUrlListener uploadListener, Uri uri) { this.uploadListener = uploadListener; this.uri = uri; }
	@Override
	public void onSuccess(Void result) {
		Chat.onFileSaved(uploadListener.permissionListener.chat, uploadListener.permissionListener.fileId, String.valueOf(uri), uploadListener.permissionListener.name
      + uploadListener.name);
	}
}
