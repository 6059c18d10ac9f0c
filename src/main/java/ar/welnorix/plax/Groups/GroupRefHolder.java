package ar.welnorix.plax.Groups;

import java.util.TimerTask;

/**
 * Runs every second on Group's timer and hands the offline-banner check to the UI thread.
 */
class GroupRefHolder extends TimerTask {
    final Group group;

    GroupRefHolder(Group group) {
        this.group = group;
    }

    @Override
    public void run() {
        group.runOnUiThread(new VisibilityUpdateTask(this));
    }
}
