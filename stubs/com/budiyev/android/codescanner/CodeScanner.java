// Stand-in for CodeScanner under its real name: same as c_2.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner extends c_2 {
    public CodeScanner(Context context, CodeScannerView view) {
        super(context, view);
    }
}
