/*
 * Reacts to state changes of the tap-target prompt built by LayoutListener. On state 3 it finishes
 * the prompt, puts false under a "hinter" key suffixed with auth.a().u() in AppBack's editor, and
 * applies the change.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppBack;

class HinterListener implements uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener {
    final LayoutListener layoutListener;

    HinterListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onPromptStateChanged(uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt hinterHelper, int state) {
        // Other states are ignored. auth.a() must be non-null here, or building the key throws
        // NullPointerException.
        if (state == 3) {
            hinterHelper.finish();
            ((AppBack) layoutListener.outer.context.getApplication()).getEditor()
                    .putBoolean("hinter" + layoutListener.outer.auth.a().u(), false);
            ((AppBack) layoutListener.outer.context.getApplication()).getEditor()
                    .apply();
        }
    }
}
