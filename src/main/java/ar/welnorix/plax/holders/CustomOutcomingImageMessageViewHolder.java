/*
 * Binds an outgoing image message into the chatkit holder after the base bind has run. Reply
 * strip, call and forward icons follow the same flag rules as incoming images, and the image is
 * sized from the screen width. The reaction badge comes from the caption. The getUrl string is
 * used as a delivery status: it chooses between a retry icon and a progress spinner, and it is
 * appended to the time once the message is read. Listeners for long press and tap are attached
 * last.
 */
package ar.welnorix.plax.holders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomOutcomingImageMessageViewHolder
        extends MessageHolders.OutcomingImageMessageViewHolder<MessageImpl> {

    private ImageView retryButton;
    private ProgressBar sendingProgress;
    ImageView forwardButton;
    ImageView callButton;
    LinearLayout replyLayout;
    private AutoLinkTextView replyText;


    public CustomOutcomingImageMessageViewHolder(View itemView, Object payload) {

        super(itemView, payload);
    }

    @Override
    protected Object getPayloadForImageLoader(MessageImpl message) {
        // The image loader gets a fixed 100 by 100 pair for every message, whatever the image.
        return new Pair<>(100, 100);
    }

    @Override
    public void onBind(MessageImpl message) {
        super.onBind(message);

        replyLayout = (LinearLayout) itemView.findViewById(R.id.replyb);
        replyText = (AutoLinkTextView) itemView.findViewById(R.id.replytext);

        // A null subject throws NullPointerException and lands in the catch, which hides the
        // strip. Link taps in the reply go to OutcomingImageReplyLinkHandler.
        try {
            if (message.getSubject().isEmpty() || message.isEdited()) {
                replyLayout.setVisibility(GONE);

            } else {
                replyLayout.setVisibility(VISIBLE);
                replyText.a(b_2.MODE_PHONE, b_2.MODE_URL, b_2.MODE_EMAIL);
                replyText.l();
                replyText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));

                if (message.getSubject() != null) {
                    replyText.setAutoLinkText(message.getSubject());
                    replyText.setAutoLinkOnClickListener(new OutcomingImageReplyLinkHandler(this));
                }
            }
        } catch (NullPointerException n) {
            replyLayout.setVisibility(GONE);
        }
        forwardButton = (ImageView) itemView.findViewById(R.id.forward);
        callButton = (ImageView) itemView.findViewById(R.id.call);
        // Edited messages hide both icons. Otherwise isPinned shows the call icon and isDeleted
        // shows the forward icon.
        if (!message.isEdited()) {
            if (message.isPinned()) {
                callButton.setVisibility(VISIBLE);
            } else {
                callButton.setVisibility(GONE);
            }
            if (message.isDeleted()) {
                forwardButton.setVisibility(VISIBLE);
            } else {
                forwardButton.setVisibility(GONE);
            }

        } else {

            forwardButton.setVisibility(GONE);
            callButton.setVisibility(GONE);
        }


        ImageView reaction = (ImageView) itemView.findViewById(R.id.react);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        //create a screen display metrics object
        AppGlobals.storyActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // On a 1080-pixel-wide screen this gives 734 by round(440.4) = 440 pixels.
        int width = (int) Math.round(displayMetrics.widthPixels * 0.68);
        int height = (int) Math.round(width * 0.60);

        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;

        // This edited-based visibility holds only for captions not listed below. A known reaction
        // shows the badge even on an edited message, and "no" hides it. A null caption throws from
        // the switch.
        if (message.isEdited()) {
            reaction.setVisibility(GONE);
        } else {
            reaction.setVisibility(VISIBLE);
        }

        switch (message.getCaption()) {
            case "like":
                reaction.setVisibility(VISIBLE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.like));
                break;
            case "funny":
                reaction.setVisibility(VISIBLE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.funny));
                break;
            case "love":
                reaction.setVisibility(VISIBLE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.love));
                break;
            case "sad":
                reaction.setVisibility(VISIBLE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.sad));
                break;
            case "angry":
                reaction.setVisibility(VISIBLE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.angry));
                break;
            case "no":
                reaction.setVisibility(GONE);
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.emoji_blue));
                break;
            default:
                break;
        }


        Date date = message.getCreatedAt();
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        String dateFormatted = formatter.format(date);

        // A read message appends getUrl in parentheses; for example, "10:30 AM" with status ".."
        // shows " 10:30 AM (..)".
        if (!message.isRead()) {
            this.time.setText("  " + dateFormatted);
        } else {
            this.time.setText(" " + dateFormatted + " (" + message.getUrl() + ")");
        }
        this.time.setTextSize(10);
        retryButton = (ImageView) itemView.findViewById(R.id.retry);
        sendingProgress = (ProgressBar) itemView.findViewById(R.id.sending);

        // "X" shows the retry icon and ".." shows the progress spinner; any other value hides
        // both. The checks compare exact strings, so case matters.
        if (message.getUrl().equals("X")) {
            retryButton.setVisibility(VISIBLE);
            sendingProgress.setVisibility(GONE);
        } else if (message.getUrl().equals("..")) {
            this.retryButton.setVisibility(GONE);
            sendingProgress.setVisibility(VISIBLE);

        } else {
            this.retryButton.setVisibility(GONE);
            sendingProgress.setVisibility(GONE);
        }

        // A long press on the reply strip goes to OutcomingImageReplyLongClickListener, a long
        // press on the image goes to OutcomingImageDialogListener, and a tap on the image goes to
        // ImageClickListener.
        replyLayout.setOnLongClickListener(new OutcomingImageReplyLongClickListener(this, message));

        image.setOnLongClickListener(new OutcomingImageDialogListener(this, message));

        image.setOnClickListener(new ImageClickListener(this, message));
    }
}
