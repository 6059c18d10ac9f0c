package ar.welnorix.plax;

/**
 * Posted to the chat's handler every half second by PollingRunnable: refreshes the status line
 * (typing, online or last seen).
 */
class PollingTick implements Runnable {
    final PollingRunnable poll;

    PollingTick(PollingRunnable poll) {
        this.poll = poll;
    }

    @Override
    public void run() {
        poll.chat.updateStatus();
    }
}
