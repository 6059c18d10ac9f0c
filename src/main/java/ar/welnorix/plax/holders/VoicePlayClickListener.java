/*
 * Handles a tap on a voice-note play control: it copies the view's tag into the media holder's
 * messageText and asks for storage read and write permissions, leaving the rest to
 * VoicePermissionListener.
 */
package ar.welnorix.plax.holders;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.view.View;

import com.karumi.dexter.Dexter;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class VoicePlayClickListener implements View.OnClickListener {
   final MediaMessageHolder holder;
   final MessageImpl message;

   VoicePlayClickListener(MediaMessageHolder bViewHolder, MessageImpl message) {
      this.holder = bViewHolder;
      this.message = message;
   }

   @Override
   public void onClick(View v) {

      // The tag must be a String or null; any other type throws ClassCastException.
      holder.messageText = (String) v.getTag();
      Dexter.withActivity(AppGlobals.homeActivity)
              .withPermissions(
                      WRITE_EXTERNAL_STORAGE,
                      READ_EXTERNAL_STORAGE)
              .withListener(new VoicePermissionListener(this)).check();


   }
}
