package ar.welnorix.plax.auth;

/**
 * Waits until all cleanup writes have reported back, then hands over to the UI thread.
 */
class SyncWaitRunnable implements Runnable {

    final DataMigrationListener parent;

    SyncWaitRunnable(DataMigrationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Polls every 500 ms and posts a check on each round. Only the check that sees attempts at
        // exactly 4 does anything.
        while (parent.parent.parent.parent.screen.attempts <= 4) {
            try {
                Thread.sleep(500);
                parent.parent.parent.parent.screen.handler.post(new AccountRetryRunnable(this));
            } catch (Exception e) {
            }
        }
    }
}
