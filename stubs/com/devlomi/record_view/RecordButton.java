// Stand-in for RecordView's RecordButton: pressing starts the RecordView's recording, releasing finishes it, an interrupted touch cancels it.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RecordButton extends ImageView {
    private RecordView recordView;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: recordView.startRecording(); return true;
            case MotionEvent.ACTION_UP: recordView.finishRecording(); return true;
            case MotionEvent.ACTION_CANCEL: recordView.cancelRecording(); return true;
            // Moves are ignored here, so sliding never cancels, unlike RecordView's own button.
            default: return true;
        }
    }
}
