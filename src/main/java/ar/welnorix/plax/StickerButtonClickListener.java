package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class StickerButtonClickListener implements View.OnClickListener {
  final Chat chat;
  StickerButtonClickListener(Chat chat) { this.chat = chat; }
	@Override
	public void onClick(View v) {

		try {

			// stickerSheetClosed is cleared before startCall, so further taps do nothing until it is set
			// again. An IllegalStateException after the reset leaves it false.
			if (AppGlobals.stickerSheetClosed) {

				if (chat.ready) {

					AppGlobals.stickerSheetClosed = false;
					chat.callHandler.show(chat.getSupportFragmentManager(), chat.callHandler.getTag());
				}
				else Toast.makeText(chat, R.string.wait, Toast.LENGTH_SHORT).show();
			}
		}
		catch (IllegalStateException e){

		}
	}
}
