/*
 * Binds an incoming chat message to its list row. b runs the adapter's base binding, then looks up
 * each view by id and sets the reply preview, forward and call icons, avatar, reaction icon,
 * bubble style, link handling on the text, and the time string. Choices come from flags on the
 * MessageImpl and from shared AppGlobals state such as chatAvatar, favoriteIds, tempIds, the two
 * block flags and inCall. Listener classes in this package receive this holder and the message, so
 * they can act on the row.
 */
package ar.welnorix.plax.holders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IncomeHolder
        extends MessagesListAdapter.IncomingMessageViewHolder<MessageImpl> {
    /**
     * These are looked up again on every bind, not in the constructor. They are package-visible so
     * listeners built with this holder can reach them.
     */
    AutoLinkTextView messageText;
    RoundedImageView avatar;
    ImageView forwardIcon, callIcon;
    LinearLayout replyContainer;
    private AutoLinkTextView replyText;

    /**
     * The payload argument is not used.
     */
    public IncomeHolder(View itemView, Object payload) {
        super(itemView);

    }

    @Override
    public void b(MessageImpl message) {
        // Base binding runs first, and the row-specific setup below builds on it.
        super.b(message);
        replyContainer = itemView.findViewById(R.id.replyb);
        replyText = itemView.findViewById(R.id.replytext);
        // A null subject throws at isEmpty, and the catch below hides the reply box for that case.
        try {
            // The reply preview shows only when the subject is non-empty and the message is not
            // edited.
            if (!message.getSubject().isEmpty() && !message.isEdited()) {
                replyContainer.setVisibility(View.VISIBLE);
                // The reply preview detects phone, URL and email links, all drawn in white, and
                // its link clicks go to IncomeLinkListener.
                replyText.a(b_2.MODE_PHONE,
                        b_2.MODE_URL,
                        b_2.MODE_EMAIL);
                replyText.l();
                replyText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                if (message.getSubject() != null) {
                    replyText.setAutoLinkText(message.getSubject());
                    replyText.setAutoLinkOnClickListener(new IncomeLinkListener(this));
                }
            } else {
                replyContainer.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            replyContainer.setVisibility(View.GONE);


        }
        forwardIcon = itemView.findViewById(R.id.forward);
        callIcon = itemView.findViewById(R.id.call);


        // Edited messages hide both icons. Otherwise the call icon follows isPinned and the
        // forward icon follows isDeleted, each on its own.
        if (message.isEdited()) {
            forwardIcon.setVisibility(View.GONE);
            callIcon.setVisibility(View.GONE);
        } else {
            if (message.isPinned()) {
                callIcon.setVisibility(View.VISIBLE);
            } else {
                callIcon.setVisibility(View.GONE);
            }
            if (message.isDeleted()) {
                forwardIcon.setVisibility(View.VISIBLE);
            } else {
                forwardIcon.setVisibility(View.GONE);
            }
        }

        avatar = itemView.findViewById(R.id.messAva);
        // Read messages take the avatar from chatAvatar, or from the profile drawable when it is
        // "no". String.valueOf keeps a null chatAvatar from throwing here.
        if (message.isRead()) {
            RequestCreator picassoAvatar;
            if (!String.valueOf(AppGlobals.chatAvatar).equals("no")) {
                picassoAvatar = Picasso.get().load(AppGlobals.chatAvatar);
            } else {
                picassoAvatar = Picasso.get().load(com.meetnewpeople.chatonline.R.drawable.profile);
            }

            picassoAvatar.placeholder(com.meetnewpeople.chatonline.R.drawable.placeholder_gray);
            picassoAvatar.error(com.meetnewpeople.chatonline.R.drawable.errorimg);
            picassoAvatar.into(avatar);
        } else {
            RequestCreator picassoAvatar;
            // For unread messages, an image is loaded only when favoriteIds and tempIds are both
            // non-empty. If either is empty, no image is set, so a recycled row keeps its previous
            // one.
            if (AppGlobals.favoriteIds.size() > 0) {
                if (AppGlobals.tempIds.size() > 0) {
                    // getGroupId is loaded as the image source unless it equals "no", in which
                    // case the profile drawable is used.
                    if (!message.getGroupId().equals("no")) {
                        // Clears the old bitmap before the new request, so a recycled image is not
                        // shown while it loads.
                        avatar.setImageResource(0);
                        picassoAvatar = Picasso.get().load(message.getGroupId());

                    } else {
                        picassoAvatar = Picasso.get().load(R.drawable.profile);
                    }

                    picassoAvatar.placeholder(com.meetnewpeople.chatonline.R.drawable.placeholder_gray);
                    picassoAvatar.error(R.drawable.errorimg);
                    picassoAvatar.into(avatar);

                }

            }
        }

        ImageView react = itemView.findViewById(R.id.react);
        // The reaction icon shows only for read, non-edited messages while blockedPerPeerList
        // and blockedPerMyList are both false.
        if (!message.isEdited() && message.isRead() && !AppGlobals.blockedPerPeerList && !AppGlobals.blockedPerMyList) {
            react.setVisibility(View.VISIBLE);
        } else {
            react.setVisibility(View.GONE);
        }
        // The caption picks the reaction drawable. A caption other than these six leaves the
        // current drawable in place, and a null caption throws, as any Java string switch does.
        switch (message.getCaption()) {
            case "like":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.like));
                break;
            case "funny":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.funny));
                break;
            case "love":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.love));
                break;
            case "sad":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.sad));
                break;
            case "angry":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.angry));
                break;
            case "no":
                react.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(com.meetnewpeople.chatonline.R.drawable.emoji_blue));
                break;
        }
        // Both click kinds on the reaction icon go to listeners holding this holder and this
        // message.
        react.setOnClickListener(new IncomeClickListener(this, message));
        react.setOnLongClickListener(new IncomeLongClickListener(this, message));

        messageText = itemView.findViewById(R.id.messageText);
        // Edited messages hide w, set the deleted incoming background on y_2 and white text on z.
        // Other messages pick their palette by AppGlobals.inCall.
        if (message.isEdited()) {
            w.setVisibility(View.GONE);
            this.y_2.setBackground(ContextCompat.getDrawable(
                    AppGlobals.appContext, com.meetnewpeople.chatonline.R.drawable.shape_incoming_deleted));
            z.setTextColor(AppGlobals.appContext.getResources().
                    getColor(com.meetnewpeople.chatonline.R.color.white));
        } else {
            w.setVisibility(View.VISIBLE);
            // inCall false gives black link and text colors with shape_incoming_message. True
            // gives white with shape_incoming_message_d.
            if (!AppGlobals.inCall) {
                messageText.l();
                messageText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.black));
                messageText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.black));
                messageText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.black));
                messageText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.black));
                this.y_2.setBackground(ContextCompat.getDrawable(
                        AppGlobals.appContext, com.meetnewpeople.chatonline.R.drawable.shape_incoming_message));
                z.setTextColor(AppGlobals.appContext.getResources().
                        getColor(com.meetnewpeople.chatonline.R.color.black));
            } else {
                messageText.l();
                messageText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                messageText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                messageText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                messageText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, com.meetnewpeople.chatonline.R.color.white));
                this.y_2.setBackground(ContextCompat.getDrawable(
                        AppGlobals.appContext, com.meetnewpeople.chatonline.R.drawable.shape_incoming_message_d));
                z.setTextColor(AppGlobals.appContext.getResources().
                        getColor(com.meetnewpeople.chatonline.R.color.white));
            }
        }


        // Long-press handlers go on three views (reply box, y_2 and message text), each built with
        // this holder and message.
        replyContainer.setOnLongClickListener(new IncomeReplyLongClickListener(this, message));
        this.y_2.setOnLongClickListener(new IncomeDialogLongClickListener(this, message));

        messageText.setOnLongClickListener(new IncomeMenuLongClickListener(this, message));
        // The message text gets the same three link modes as the reply preview, with clicks going
        // to IncomeLinkHandler.
        messageText.a(b_2.MODE_PHONE,
                b_2.MODE_URL,
                b_2.MODE_EMAIL);
        messageText.setAutoLinkText(message.getText());
        messageText.setAutoLinkOnClickListener(new IncomeLinkHandler(this));

        Date firstDate = message.getCreatedAt();

        // "hh:mm aa" gives 12-hour time with a marker. For example, 14:05 shows as "02:05 PM" in
        // an English locale, and the setText call then adds two leading spaces.
        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("hh:mm aa");
        String time = formatter.format(firstDate);
        w.setText("  " + time);
        w.setTextSize(10f);
        w.setTextColor(AppGlobals.appContext.getResources().getColor(com.meetnewpeople.chatonline.R.color.mess_time));


    }

}
