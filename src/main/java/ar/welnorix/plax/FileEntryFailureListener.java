/*
 * Failure callback held for an UploadUrlListener; its body is empty, so a failed task gives no
 * feedback.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class FileEntryFailureListener implements OnFailureListener {
  final UploadUrlListener uploadListener;
  FileEntryFailureListener(UploadUrlListener uploadListener) { this.uploadListener = uploadListener; }
	@Override
	public void onFailure(Exception e) {

		}
}
