/*
 * Failure callback paired with a StickerSummaryListener; onFailure takes no action, so the
 * exception is dropped.
 */
package ar.welnorix.plax;

class MessageSaveFailure implements com.google.android.gms.tasks.OnFailureListener {
    final StickerSummaryListener parent;

    MessageSaveFailure(StickerSummaryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
