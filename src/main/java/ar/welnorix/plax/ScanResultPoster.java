package ar.welnorix.plax;

import c.e.f.o_2;

/**
 * Runs on Qr's UI thread and hands result.e() to handleScanResult.
 */
class ScanResultPoster implements Runnable {
  final ScanCallback callback;
  final o_2 result;
  ScanResultPoster(ScanCallback callback, o_2 result) { this.callback = callback; this.result = result; }
	@Override
	public void run() {
		callback.permissionListener.qr.handleScanResult(result.e());
	}
}
