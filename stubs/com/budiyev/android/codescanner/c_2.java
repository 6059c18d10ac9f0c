// Stand-in for CodeScanner (obfuscated c_2): no camera; the host hands it decoded text through deliver(String) while the preview runs.
package com.budiyev.android.codescanner;

import android.content.Context;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class c_2 {
    private DecodeCallback decodeCallback;
    private boolean previewing;

    public c_2(Context context, CodeScannerView view) {
        view.scanner = this;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** startPreview. */
    public void g() {
        previewing = true;
    }

    /** releaseResources. */
    public void f() {
        previewing = false;
    }

    /** The host's part (what the camera would see): decodes text as a QR code while the preview runs; one scan stops the preview. */
    public boolean deliver(String text) {
        DecodeCallback callback = decodeCallback;
        if (!previewing || callback == null) return false;
        previewing = false;
        callback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return true;
    }
}
