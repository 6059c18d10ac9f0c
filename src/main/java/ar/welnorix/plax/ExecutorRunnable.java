/*
 * Runnable whose run() submits a ShowErrorRunnable, built around this instance, to the stored
 * executor. The chat is kept here so that runnable can reach it.
 */
package ar.welnorix.plax;

import java.util.concurrent.ExecutorService;

class ExecutorRunnable implements Runnable {
    final Chat chat;
    final ExecutorService executor;

    ExecutorRunnable(Chat chat, ExecutorService executorService) {
        this.chat = chat;
        this.executor = executorService;
    }

    @Override
    public void run() {
        executor.submit(new ShowErrorRunnable(this));
    }
}
