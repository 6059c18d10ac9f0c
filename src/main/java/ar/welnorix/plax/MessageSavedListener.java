package ar.welnorix.plax;

import android.net.Uri;

import c.e.b.a.f.g_2;

/**
 * Reports the saved file to Chat.onFileSaved. The name is permissionListener.name followed by the
 * extension in uploadListener.name, e.g. "report" + ".pdf".
 */
class MessageSavedListener implements g_2<Void> {
  final UploadUrlListener uploadListener;
  final Uri uri;
  MessageSavedListener(UploadUrlListener uploadListener, Uri uri) { this.uploadListener = uploadListener; this.uri = uri; }
	@Override
	public void a(Void result) {
		Chat.onFileSaved(uploadListener.permissionListener.chat, String.valueOf(uri), uploadListener.permissionListener.name
      + uploadListener.name);
	}
}
