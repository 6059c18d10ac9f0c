/*
 * Completion callback for a ListSaver task that takes no action, whatever the task's result.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ListSaveCompleteListener implements OnCompleteListener<Void> {
    final ListSaver owner;

    ListSaveCompleteListener(ListSaver listSaver) {
        this.owner = listSaver;
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
