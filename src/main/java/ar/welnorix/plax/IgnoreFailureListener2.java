package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * Failure side of the chat entry write in UploadUrlListener. The exception is dropped.
 */
class IgnoreFailureListener2 implements f_2 {
  final UploadUrlListener uploadListener;
  IgnoreFailureListener2(UploadUrlListener uploadListener) { this.uploadListener = uploadListener; }
	@Override
	public void a(Exception e) {

		}
}
