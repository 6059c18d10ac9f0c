/*
 * Long-press handler for a message that opens a ReactMenuDialog over the global story activity
 * when a network is available, and otherwise shows the check_int toast. The dialog gets the
 * message id, thumbnail and text, with a transparent window background and custom animation
 * applied before it is shown. The press is consumed in both cases.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.ReactMenuDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class MessageTextLongClickListener implements View.OnLongClickListener {
    final CustomIncomingImageMessageViewHolder holder;
    final MessageImpl message;

    MessageTextLongClickListener(CustomIncomingImageMessageViewHolder holder, MessageImpl message){
                        this.holder = holder;
                        this.message = message;
                    }

                @Override
                public boolean onLongClick(View v) {
                    // Connectivity is checked at press time; when offline, no dialog is built and
                    // only the toast appears.
                    if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
                        // The text falls back to an empty string when getText() returns null or
                        // throws NullPointerException, so the dialog never receives null text.
                        String text = "";
                        try {
                            if (message.getText() != null) {
                                text = message.getText();
                            }
                        } catch (NullPointerException e) {
                        }
                        // The id and thumbnail are passed without a null check, unlike the text.
                        Dialog dialog = new ReactMenuDialog(AppGlobals.storyActivity, message.getId(),
                                message.getThumbnail(), text);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                        dialog.show();
                    } else {
                        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().
                                getString(R.string.check_int), Toast.LENGTH_SHORT).show();
                    }
                    // Returning true in both branches keeps Android from also delivering a click
                    // for this press.
                    return true;
                }
            }
