/*
 * Click handler that closes the chat's attach dialog, sets its dialogShown flag, then opens the
 * gallery picker with chat.mediaParams applied.
 */
package ar.welnorix.plax;

import android.view.View;

class AttachClickListener implements View.OnClickListener {
  final Chat chat;
  AttachClickListener(Chat chat) { this.chat = chat; }
	@Override
	public void onClick(View view) {
		chat.attachDialog.dismiss();
		chat.dialogShown = true;
		app.mediapicker.MediaPicker picker = chat.mediaPicker;
		picker.setParams(chat.mediaParams);
		picker.openGallery();
	}
}
