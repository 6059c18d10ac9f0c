package ar.welnorix.plax;

import c.e.f.o_2;

import com.budiyev.android.codescanner.DecodeCallback;

/**
 * The decoded result is posted to Qr's UI thread through ScanResultPoster before anything handles
 * it.
 */
class ScanCallback implements DecodeCallback {
	final ScannerPermissionListener permissionListener;
	ScanCallback(ScannerPermissionListener permissionListener) {
		this.permissionListener = permissionListener;
	}
	@Override
	public void onDecoded(final o_2 result) {
		permissionListener.qr.runOnUiThread(new ScanResultPoster(this, result));
	}
}
