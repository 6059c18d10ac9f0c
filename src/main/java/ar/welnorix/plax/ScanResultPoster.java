/*
 * Runnable posted by ScanCallback that passes the decoded text of its Result to
 * qr.handleScanResult.
 */
package ar.welnorix.plax;

import com.google.zxing.Result;

class ScanResultPoster implements Runnable {
  final ScanCallback callback;
  final Result result;
  ScanResultPoster(ScanCallback callback, Result result) { this.callback = callback; this.result = result; }
	@Override
	public void run() {
		callback.permissionListener.qr.handleScanResult(result.getText());
	}
}
