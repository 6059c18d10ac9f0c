/*
 * Blocking loop: while chat.timerRunning stays true, it sleeps 500 ms and then posts a PollingTick
 * to chat.handler. Any exception is caught and the loop continues.
 */
package ar.welnorix.plax;

class PollingRunnable implements Runnable {
    final Chat chat;

    PollingRunnable(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        while (chat.timerRunning) {
            try {
                Thread.sleep(500);
                chat.handler.post(new PollingTick(this));
            } catch (Exception e) {
            }
        }
    }
}
