/*
 * Click handler that, only when chat.ready is true, closes the attach dialog, sets dialogShown and
 * calls sendPending; otherwise it shows the wait toast.
 */
package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ReadyClickListener implements View.OnClickListener {
  final Chat chat;
  ReadyClickListener(Chat chat) { this.chat = chat; }
	@Override
	public void onClick(View view) {
		if (chat.ready) {
			chat.attachDialog.dismiss();
			chat.dialogShown = true;
			chat.sendPending();
		}
		else Toast.makeText(chat, R.string.wait, Toast.LENGTH_SHORT).show();
	}
}
