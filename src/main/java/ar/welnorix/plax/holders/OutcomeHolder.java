/*
 * Binds an outgoing chat message into its list row. On each bind, b looks up the row's views and
 * then sets the reply block, the action buttons, the reaction icon, the send state, the linked
 * message text, the time text and the bubble background from the message. It also attaches a row
 * click that opens MessageOptionsDialog and three long-click listeners. An edited message hides
 * the reply, buttons, time and reaction and uses the deleted bubble shape, though a named reaction
 * caption still shows its icon. Views are looked up again on every bind rather than once in the
 * constructor.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.chat.MessageOptionsDialog;

import com.meetnewpeople.chatonline.R;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chat.model.MessageImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.searchText;
import static ar.welnorix.plax.global.AppGlobals.storyActivity;

public class OutcomeHolder extends MessagesListAdapter.OutcomingMessageViewHolder<MessageImpl> {
    private ProgressBar sendingProgress;
    private LinearLayout contentLayout;
    private AutoLinkTextView messageText;
    ImageView forwardButton;
    ImageView callButton;
    LinearLayout replyLayout;
    private AutoLinkTextView replyText;
    private ImageView retryButton;

    /**
     * The payload argument is not used.
     */
    public OutcomeHolder(View itemView, Object payload) {
        super(itemView);
    }

    @Override
    public void b(MessageImpl message) {
        super.b(message);

        forwardButton = itemView.findViewById(R.id.forward);
        callButton = itemView.findViewById(R.id.call);
        replyLayout = itemView.findViewById(R.id.replyb);
        replyText = itemView.findViewById(R.id.replytext);

        // A null subject throws on isEmpty and lands in the catch, which hides the reply block
        // just as an empty subject does.
        try {
            // The reply block shows only for a non-empty subject on a message that is not edited.
            if(!message.getSubject().isEmpty() && !message.isEdited()){

                replyLayout.setVisibility(View.VISIBLE);

                replyText.a(b_2.MODE_PHONE, b_2.MODE_URL, b_2.MODE_EMAIL);
                replyText.l();

                // Every link kind and the selected state are drawn in white.
                replyText.setPhoneModeColor(ContextCompat.getColor(appContext, R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(appContext, R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(appContext, R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(appContext, R.color.white));
                if (message.getSubject() != null) {
                    replyText.setAutoLinkText(message.getSubject());

                    // Taps on links inside the quoted reply go to OutcomeReplyLinkListener.
                    replyText.setAutoLinkOnClickListener(new OutcomeReplyLinkListener(this));

                }
            } else {
                replyLayout.setVisibility(View.GONE);
            }

        } catch (NullPointerException e){
            replyLayout.setVisibility(View.GONE);
        }

        // For messages that are not edited, isPinned drives the call button and isDeleted the
        // forward button; edited messages hide both.
        if(!message.isEdited()) {
            if (message.isPinned()) {
                callButton.setVisibility(View.VISIBLE);
            } else {
                callButton.setVisibility(View.GONE);
            }

            if (message.isDeleted()) {
                forwardButton.setVisibility(View.VISIBLE);
            } else {
                forwardButton.setVisibility(View.GONE);
            }
        } else {
            forwardButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }

        ImageView reaction = itemView.findViewById(R.id.react);
        contentLayout = itemView.findViewById(R.id.all);


        // Edited messages hide the reaction icon by default; the switch below can show it again.
        if(message.isEdited()){
            reaction.setVisibility(View.GONE);
        } else {
            reaction.setVisibility(View.VISIBLE);
        }

        // Each named reaction sets its icon and shows it, even on an edited message. "no" hides
        // it. Any other caption keeps the visibility chosen above and the icon already in the
        // view.
        switch (message.getCaption()){
            case "like":
                reaction.setVisibility(View.VISIBLE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.like));
                break;

            case "funny":
                reaction.setVisibility(View.VISIBLE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.funny));
                break;

            case "love":
                reaction.setVisibility(View.VISIBLE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.love));
                break;

            case "sad":
                reaction.setVisibility(View.VISIBLE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.sad));
                break;

            case "angry":
                reaction.setVisibility(View.VISIBLE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.angry));
                break;

            case "no":
                reaction.setVisibility(View.GONE);
                reaction.setImageDrawable(appContext.getResources().getDrawable(R.drawable.emoji_blue));

                break;
        }

        retryButton = itemView.findViewById(R.id.retry);
        sendingProgress = itemView.findViewById(R.id.sending);

        // "X" shows the retry button, ".." the sending progress
        if(message.getUrl().equals("X")){
            retryButton.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        } else if(message.getUrl().equals("..")){

            retryButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        }

        messageText = itemView.findViewById(R.id.messageText);

        messageText.a(b_2.MODE_PHONE, b_2.MODE_URL, b_2.MODE_EMAIL);
        messageText.l();

        // Uses the same white link colors as the reply text.
        messageText.setPhoneModeColor(ContextCompat.getColor(appContext, R.color.white));
        messageText.setUrlModeColor(ContextCompat.getColor(appContext, R.color.white));
        messageText.setEmailModeColor(ContextCompat.getColor(appContext, R.color.white));
        messageText.setSelectedStateColor(ContextCompat.getColor(appContext, R.color.white));
        // Everything below, including the time text, the background and all listeners, runs only
        // when the text is non-null.
        if (message.getText() != null) {
            messageText.setAutoLinkText(message.getText());

            messageText.setAutoLinkOnClickListener(new OutcomeLinkListener(this));

            Date date = message.getCreatedAt();
            // "hh:mm aa" gives 12-hour time with an AM/PM marker; in an English locale, a message
            // created at 21:05 shows "09:05 PM".
            SimpleDateFormat df = new SimpleDateFormat("hh:mm aa");
            String dateText = df.format(date);

            // Unread messages get two leading spaces and the time only. Read ones add the url
            // value in brackets, e.g. " 09:05 PM (abc)" for url "abc".
            if (!message.isRead()) {
                w.setText("  " + dateText);
            } else {
                w.setText(" " +dateText + " " + "(" + message.getUrl() + ")");
            }

            w.setTextSize(10);

            // Edited messages hide the time and switch the bubble to the deleted shape; others
            // show the time with the normal outgoing shape.
            if(message.isEdited()){
                w.setVisibility(View.GONE);
                // setBackground exists only from API 16; older devices fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    x.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_outcoming_deleted));
                } else {
                    x.setBackgroundDrawable(ContextCompat.getDrawable(appContext, R.drawable.shape_outcoming_deleted));
                }
            } else {
                w.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 16) {
                    x.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_outcoming_message));
                } else {
                    x.setBackgroundDrawable(ContextCompat.getDrawable(appContext, R.drawable.shape_outcoming_message));
                }
            }

            // Long presses go to three listeners, each built with this message: the reply block
            // uses OutcomeMessageLongClickListener, the bubble OutcomeMessageMenuLongClickListener
            // and the text OutcomeMessageActionLongClickListener.
            replyLayout.setOnLongClickListener(new OutcomeMessageLongClickListener(this, message));

            x.setOnLongClickListener(new OutcomeMessageMenuLongClickListener(this, message));

            // A plain tap on the row opens the options dialog with 0 and the adapter position.
            // That position is read at tap time, so it still matches the row if items shift.
            contentLayout.setOnClickListener(view -> {
                Dialog messageOptionsDialog = new MessageOptionsDialog(storyActivity, message, searchText, 0, this.getAdapterPosition());
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout shows,
                // with the custom window animation.
                messageOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                messageOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                messageOptionsDialog.show();

            });

            messageText.setOnLongClickListener(new OutcomeMessageActionLongClickListener(this, message));
        }
    }
}
