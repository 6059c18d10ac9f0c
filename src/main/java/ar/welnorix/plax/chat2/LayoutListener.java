/*
 * Waits for a global layout of the fragment's anchorView, then shows a MaterialTapTargetPrompt
 * over the fab. The prompt uses the primary colour, the contacts title and the you_can_hint text,
 * and HinterListener handles its state changes.
 */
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
        // The listener removes itself first, so the prompt is built once and not again on every
        // later layout pass.
        outer.anchorView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder hinterBuilder = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(outer.context)
                .setTarget(R.id.fab)
                .setBackgroundColour(androidx.core.content.ContextCompat.getColor(outer.getContext(), R.color.colorPrimary))
                .setPrimaryText(outer.getString(R.string.contacts))
                .setSecondaryText(outer.getString(R.string.you_can_hint))
                .setPromptStateChangeListener(new HinterListener(this));
        hinterBuilder.show();
    }
}
