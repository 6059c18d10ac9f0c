/*
 * Click handler that closes the attach dialog, sets dialogShown, and starts FilePickerActivity for
 * a result with request code 1023. It passes under the CONFIGS extra what a builder returns after
 * being set with fixed flags and AppGlobals.sortMode.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;

class FilePickerClickListener implements View.OnClickListener {
  final Chat chat;
  FilePickerClickListener(Chat chat) { this.chat = chat; }
	@Override
	public void onClick(View view) {
		chat.attachDialog.dismiss();
		chat.dialogShown = true;
		Intent intent = new Intent(chat, FilePickerActivity.class);
		c.g.a.b.b_2.a_2 builder = new c.g.a.b.b_2.a_2();
		builder.b(true);
		builder.d(false);
		builder.a(false);
		builder.a(AppGlobals.sortMode);
		builder.e(false);
		builder.c(true);
		builder.f(false);
		intent.putExtra("CONFIGS", builder.a());
		chat.startActivityForResult(intent, 1023);
	}
}
