package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

/**
 * Clears the selection after the last-message write, whatever the task's outcome, since the task
 * is never checked.
 */
class ResetSelectionListener implements c.e.b.a.f.e_2<Void> {
    final MessageValueListener parent;

    ResetSelectionListener(MessageValueListener messageValueListener) {
        this.parent = messageValueListener;
    }

    @Override
    public void a(c.e.b.a.f.k_2<Void> task) {
        AppGlobals.currentUser = null;
        Chat.resetSelection();
    }
}
