/*
 * Opens the audio picker from the chat's attach dialog. It closes the dialog, marks that media
 * picking is under way, and starts AudioPickActivity for a result with request code 768, with
 * AppGlobals.currentPage passed as MaxNumber.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.view.View;

import com.vincent.filepicker.activity.AudioPickActivity;

import ar.welnorix.plax.global.AppGlobals;

class AudioPickClickListener implements View.OnClickListener {
    final Chat chat;

    AudioPickClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        this.chat.attachDialog.dismiss();
        this.chat.pickingMedia = true;
        Intent i = new Intent(this.chat, AudioPickActivity.class);
        i.putExtra("IsNeedRecorder", true);
        i.putExtra("isNeedFolderList", true);
        i.putExtra("MaxNumber", AppGlobals.currentPage);
        this.chat.startActivityForResult(i, 768);
    }
}
