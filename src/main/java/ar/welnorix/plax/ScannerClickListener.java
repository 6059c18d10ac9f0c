/*
 * Click handler for the scanner view that calls g() on the Qr activity's codeScanner;
 * ScannerPermissionListener attaches it after creating the scanner.
 */
package ar.welnorix.plax;

import android.view.View;

class ScannerClickListener implements android.view.View.OnClickListener {
  final ScannerPermissionListener permissionListener;
  ScannerClickListener(ScannerPermissionListener permissionListener) { this.permissionListener = permissionListener; }
	@Override
	public void onClick(View v) {
		permissionListener.qr.codeScanner.g();
	}
}
