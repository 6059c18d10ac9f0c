// Stand-in for CodeScanner's CodeScannerView: an empty frame (no camera preview); deliver(String) passes a scan to its scanner.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    c_2 scanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The host's part: see c_2.deliver. */
    public boolean deliver(String text) {
        return scanner != null && scanner.deliver(text);
    }
}
