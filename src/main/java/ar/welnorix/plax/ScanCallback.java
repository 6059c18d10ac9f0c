/*
 * Decode callback that posts each decoded Result through runOnUiThread to a ScanResultPoster, so
 * that Qr.handleScanResult runs on the UI thread.
 */
package ar.welnorix.plax;

import com.google.zxing.Result;

import com.budiyev.android.codescanner.DecodeCallback;

class ScanCallback implements DecodeCallback {
	final ScannerPermissionListener permissionListener;
	ScanCallback(ScannerPermissionListener permissionListener) {
		this.permissionListener = permissionListener;
	}
	@Override
	public void onDecoded(final Result result) {
		permissionListener.qr.runOnUiThread(new ScanResultPoster(this, result));
	}
}
