/*
 * Formats AppGlobals.lastSeenTime with AppBack.formatLastSeen and puts the result both into the
 * chat's status label and into a short toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ShowStatusRunnable implements Runnable {
    private final ExecutorSubmitter executorSubmitter;

    ShowStatusRunnable(ExecutorSubmitter executorSubmitter) {
        this.executorSubmitter = executorSubmitter;
    }

    @Override
    public void run() {
        executorSubmitter.chat.statusView.setText(AppBack.formatLastSeen(AppGlobals.lastSeenTime, executorSubmitter.chat));
        // formatLastSeen is called a second time rather than reusing the first result, so the two
        // texts can differ if lastSeenTime changes between the calls.
        Toast.makeText(executorSubmitter.chat, AppBack.formatLastSeen(AppGlobals.lastSeenTime, executorSubmitter.chat), Toast.LENGTH_SHORT).show();
    }
}
