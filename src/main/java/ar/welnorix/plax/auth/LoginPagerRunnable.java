/*
 * Advances Login's pager one page per run. currentPage wraps to 0 once it passes 4, so the five
 * pages cycle from 0 to 4.
 */
package ar.welnorix.plax.auth;

class LoginPagerRunnable implements Runnable {
    final Login.SliderTask owner;
    LoginPagerRunnable(Login.SliderTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.outer.currentPage > 4) {
            this.owner.outer.currentPage = 0;
        }
        // The post-increment shows the current page, then stores the next one; after page 4 it
        // holds 5, which the next run resets.
        this.owner.outer.pager.setCurrentItem(this.owner.outer.currentPage++);
    }
}
