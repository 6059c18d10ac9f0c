/*
 * Send-button handler that calls chat.sendMessage only while chat.canSend is true, and otherwise
 * shows a short wait toast.
 */
package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class SendClickListener implements View.OnClickListener {
    final Chat chat;

    SendClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        if (chat.canSend) {
            chat.sendMessage();
        } else
            Toast.makeText(chat, R.string.wait, Toast.LENGTH_SHORT).show();
    }
}
