/*
 * On each scroll, canScrollVertically with a positive value tests downward scrolling. When the
 * list cannot go further down, atBottom becomes false and the button hides; otherwise atBottom is
 * true and the button shows.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

class ScrollVisibilityListener   implements  View.OnScrollChangeListener {
    final Group  loader;
    ScrollVisibilityListener(Group  loader) {
        this.loader = loader;
    }

    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loader.messageList.canScrollVertically(5))   {
            loader.atBottom  =  false;
            loader.scrollDownButton.setVisibility  (View.GONE);
        }else{
            loader.atBottom  =  true;
            loader.scrollDownButton.setVisibility  (View.VISIBLE);
        }}}
