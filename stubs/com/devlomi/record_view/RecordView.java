// Stand-in for RecordView: a plain view; the microphone is the host's, which drives a recording with startRecording/finishRecording/cancelRecording.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecordView extends LinearLayout {
    private OnRecordListener recordListener;
    private h_2 basketListener;
    private long startedAt = -1;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public void setOnBasketAnimationEndListener(h_2 listener) {
        basketListener = listener;
    }

    public void startRecording() {
        startedAt = SystemClock.elapsedRealtime();
        if (recordListener != null) recordListener.l();
    }

    /** Under a second is reported as onLessThanSecond, otherwise onFinish(ms). */
    public void finishRecording() {
        if (startedAt < 0) return;
        long time = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        if (recordListener == null) return;
        if (time < 1000) recordListener.a();
        else recordListener.onFinish(time);
    }

    public void cancelRecording() {
        if (startedAt < 0) return;
        startedAt = -1;
        if (recordListener != null) recordListener.onCancel();
        // The basket listener runs at once here, while RecordView calls it when its basket
        // animation ends.
        if (basketListener != null) basketListener.a();
    }
}
