// Stand-in for RecordView's OnRecordListener: l() = onStart, onCancel(), onFinish(ms), a() = onLessThanSecond.
package com.devlomi.record_view;

public interface OnRecordListener {
    void l();

    void onCancel();

    void onFinish(long recordTime);

    void a();
}
