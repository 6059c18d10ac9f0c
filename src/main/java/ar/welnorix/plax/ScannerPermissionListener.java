/*
 * Sets up the Qr screen's scanner from a permission check. ScanCallback and ScannerClickListener
 * both hold this listener and reach the Qr activity through its qr field. codeScanner is assigned
 * before either of them is registered, so they always find a scanner. A denied permission ends
 * with a toast and no scanner, and a rationale request is continued.
 */
package ar.welnorix.plax;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import android.widget.Toast;

import java.util.List;

class ScannerPermissionListener implements MultiplePermissionsListener {
	final Qr qr;
	ScannerPermissionListener(Qr qr) {
		this.qr = qr;
	}
	@Override
	public void onPermissionsChecked(MultiplePermissionsReport report) {

		// Runs only when all permissions are granted. The scanner is created, wired to its callbacks,
		// and g() is called.
		if (!report.areAllPermissionsGranted()) {
			Toast.makeText(qr, R.string.acc_per, Toast.LENGTH_SHORT).show();
			return;
		}
		CodeScannerView scannerView = qr.findViewById(R.id.scanner_view);
		qr.codeScanner = new CodeScanner(qr, scannerView);
		qr.codeScanner.setDecodeCallback(new ScanCallback(this));
		scannerView.setOnClickListener(new ScannerClickListener(this));
		qr.codeScanner.g();
	}
	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
		token.continuePermissionRequest();
	}
}
