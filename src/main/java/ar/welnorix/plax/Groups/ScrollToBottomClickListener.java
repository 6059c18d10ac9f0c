/*
 * Hides the button, smoothly scrolls messageList to position 0, and sets atBottom to false. This
 * stops MessageChildListener from showing the button for new messages until a scroll sets atBottom
 * again.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

class   ScrollToBottomClickListener   implements  View.OnClickListener  {
    final Group  loader;

    ScrollToBottomClickListener(Group  loader){
        this.loader=loader;
    }
    public  void  onClick  (View  v)  {
        loader.scrollDownButton.setVisibility  (View.GONE);
        loader.messageList.getLayoutManager  ().smoothScrollToPosition  (loader.messageList,
                null,  0);
        loader.atBottom  =  false;}}
