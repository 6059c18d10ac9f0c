/*
 * Closes the chat hint: it clears the static hintVisible flag and hides the static hint view.
 */
package ar.welnorix.plax;

import android.view.View;

class HintCloseClickListener implements View.OnClickListener {
    final Chat chat;
    HintCloseClickListener(Chat chat) { this.chat = chat; }
	@Override
	public void onClick(View v) {
		Chat.hintVisible = false;
		Chat.hintView.setVisibility(View.GONE);
		}
}
