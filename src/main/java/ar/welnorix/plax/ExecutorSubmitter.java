/*
 * Runnable that, on each run, submits a new ShowStatusRunnable to the given ExecutorService, so
 * the status work runs on that executor's threads.
 */
package ar.welnorix.plax;

import java.util.concurrent.ExecutorService;

class ExecutorSubmitter implements Runnable {
    final Chat chat;
    private final ExecutorService sExecutor;

    ExecutorSubmitter(Chat chat, ExecutorService sExecutor) {
        this.chat = chat;
        this.sExecutor = sExecutor;
    }

    @Override
    public void run() {
        sExecutor.submit(new ShowStatusRunnable(this));
    }
}
