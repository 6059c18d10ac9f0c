/*
 * Long-pressing an outgoing image reply opens MessageOptionsDialog for the stored message at the
 * holder's current adapter position, with a transparent background and the custom dialog
 * animation.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

 class OutcomingImageReplyLongClickListener implements View.OnLongClickListener {

     final MessageImpl message;
     final CustomOutcomingImageMessageViewHolder holder;

     OutcomingImageReplyLongClickListener(final CustomOutcomingImageMessageViewHolder holder,
                                   final MessageImpl message) {
         this.holder = holder;
         this.message = message;
     }

     @Override
     public boolean onLongClick(View v) {

         // Unlike the incoming reply listener, this one passes AppGlobals.homeActivity rather than
         // storyActivity, and AppGlobals.serviceContext and 0 as the third and fourth arguments.
         Dialog dialog = new MessageOptionsDialog(AppGlobals.homeActivity,
                 message, AppGlobals.serviceContext, 0, holder.getAdapterPosition());
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
         dialog.show();


         return true;
     }
 }
