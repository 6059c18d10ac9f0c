package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MessageCompleteListener implements OnCompleteListener<Void> {

    final DataMigrationListener parent;
    final int index;

    MessageCompleteListener(DataMigrationListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Counts only for the last groupList index. The creating loop skips authors other than
        // the user, so if the last one is skipped this increment never comes.
        if (index == AppGlobals.groupList.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }
}
