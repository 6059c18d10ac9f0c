/*
 * Advances the owner's pager through pages 0 to 4 and back to 0, using resendCount as the page
 * index.
 */
package ar.welnorix.plax.auth;

class PagerAutoScrollRunnable implements Runnable {

    final VerifyDelete.ResendTickTask parent;

    PagerAutoScrollRunnable(VerifyDelete.ResendTickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.owner.resendCount > 4) {
            parent.owner.resendCount = 0;
        }
        parent.owner.pager.setCurrentItem(parent.owner.resendCount++);
    }
}
