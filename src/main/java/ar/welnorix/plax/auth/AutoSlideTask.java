package ar.welnorix.plax.auth;

class AutoSlideTask implements Runnable {
    final Verify.ResendTickTask owner;
    AutoSlideTask(Verify.ResendTickTask owner) {
        this.owner=owner;
    }
    @Override
    public void run() {
        // Wraps back to the first page after the fifth one.
        if (owner.outer.resendCount > 4) owner.outer.resendCount = 0;
        owner.outer.pager.setCurrentItem(owner.outer.resendCount++);
    }
}
