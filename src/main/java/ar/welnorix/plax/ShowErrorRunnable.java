/*
 * Sets the chat's statusView to AppBack.formatLastSeen of AppGlobals.lastSeenTime and shows the
 * same text as a short toast. The text is computed twice, once for each use.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

class ShowErrorRunnable implements Runnable {
    final ExecutorRunnable task;

    ShowErrorRunnable(ExecutorRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.chat.statusView.setText(AppBack.formatLastSeen(ar.welnorix.plax.global.AppGlobals.lastSeenTime, task.chat));
        Toast.makeText(task.chat, AppBack.formatLastSeen(ar.welnorix.plax.global.AppGlobals.lastSeenTime, task.chat), Toast.LENGTH_SHORT).show();
    }
}
