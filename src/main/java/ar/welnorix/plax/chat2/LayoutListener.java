package ar.welnorix.plax.chat2;

import android.view.ViewTreeObserver;

import com.meetnewpeople.chatonline.R;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatsFragment outer;

    LayoutListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the hint is built on one layout pass only, not on
        // every later layout.
        outer.anchorView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        // The hint is attached to the view with id fab.
        t.a.a.a.n_2.b_2 hinterBuilder = new t.a.a.a.n_2.b_2(outer.context)
                .c(R.id.fab)
                .b(androidx.core.content.b_2.a(outer.t(), R.color.colorPrimary))
                .a(outer.a(R.string.contacts))
                .b(outer.a(R.string.you_can_hint))
                .a(new HinterListener(this));
        hinterBuilder.L();
    }
}
