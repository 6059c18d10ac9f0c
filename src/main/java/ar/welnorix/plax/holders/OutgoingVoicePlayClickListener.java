/*
 * Click handler for playing an outgoing voice note. It stores the clicked view's tag on the
 * holder, then asks Dexter for storage read and write access and hands the result to
 * VoiceNotePermissionListener.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class OutgoingVoicePlayClickListener implements View.OnClickListener{
    final MessageViewHolder holder;
    final MessageImpl item;

    OutgoingVoicePlayClickListener(MessageViewHolder holder, MessageImpl item){
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {

        // The tag is saved before the asynchronous check so that the later callback can read it
        // from the holder.
        holder.downloadTag = (String) v.getTag();
        Dexter.withActivity(AppGlobals.storyActivity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new VoiceNotePermissionListener(this)).check();
    }
}
