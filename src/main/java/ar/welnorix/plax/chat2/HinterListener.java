package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppBack;

class HinterListener implements t.a.a.a.n_2.c_2 {
    final LayoutListener layoutListener;

    HinterListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void a(t.a.a.a.n_2 hinterHelper, int state) {
        // Only state 3 stores the flag.
        if (state == 3) {
            // The key is "hinter" followed by a value read from auth, so each value keeps its own
            // flag.
            hinterHelper.e();
            ((AppBack) layoutListener.outer.context.getApplication()).getEditor()
                    .putBoolean("hinter" + layoutListener.outer.auth.a().u(), false);
            ((AppBack) layoutListener.outer.context.getApplication()).getEditor()
                    .apply();
        }
    }
}
