/*
 * Binds an incoming image message into the chatkit holder after the base bind has run. It shows or
 * hides the reply strip, call and forward icons, avatar and reaction badge from the message flags
 * and from AppGlobals state. It sizes the image, avatar and badge as fractions of the screen
 * width, writes a 12-hour time, and attaches the click and long-press listeners. Views are looked
 * up again on every bind, so the fields always point at the views of the item being shown.
 */
package ar.welnorix.plax.holders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageImpl;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomIncomingImageMessageViewHolder
        extends MessageHolders.IncomingImageMessageViewHolder<MessageImpl> {

    RoundedImageView avatar;
    ImageView forwardButton;
    ImageView callButton;
    LinearLayout replyLayout;
    private AutoLinkTextView replyText;

    public CustomIncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(MessageImpl message) {
        super.onBind(message);
        replyLayout = (LinearLayout) itemView.findViewById(R.id.replyb);
        replyText = (AutoLinkTextView) itemView.findViewById(R.id.replytext);

        // A null subject throws NullPointerException from isEmpty, and the catch below hides the
        // strip for it; an empty subject or an edited message hides it directly.
        try {
            if (message.getSubject().isEmpty() || message.isEdited()) {
                replyLayout.setVisibility(GONE);

            } else {
                replyLayout.setVisibility(VISIBLE);
                // Turns on phone, URL and e-mail detection and colors each link type, and its
                // pressed state, white. Taps on the links go to LinkClickListener.
                replyText.a(b_2.MODE_PHONE, b_2.MODE_URL, b_2.MODE_EMAIL);
                replyText.l();
                replyText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));

                if (message.getSubject() != null) {
                    replyText.setAutoLinkText(message.getSubject());
                    replyText.setAutoLinkOnClickListener(new LinkClickListener(this));
                }
            }
        } catch (NullPointerException n) {
            replyLayout.setVisibility(GONE);
        }

        avatar = (RoundedImageView) itemView.findViewById(R.id.messAva);
        forwardButton = (ImageView) itemView.findViewById(R.id.forward);
        callButton = (ImageView) itemView.findViewById(R.id.call);
        // An edited message hides both icons. Otherwise isPinned alone controls the call icon and
        // isDeleted alone controls the forward icon.
        if (!message.isEdited()) {
            if (message.isPinned()){
                callButton.setVisibility(VISIBLE);
            }else {
                    callButton.setVisibility(GONE);
            }
            if (message.isDeleted()){
                forwardButton.setVisibility(VISIBLE);
            }else {
                forwardButton.setVisibility(GONE);
            }

        }  else {

                forwardButton.setVisibility(GONE);
                callButton.setVisibility(GONE);
        }

        RequestCreator request;
        // Read messages load AppGlobals.chatAvatar unless it is "no", which falls back to the
        // bundled profile image.
        if (message.isRead()) {
            if (!String.valueOf(AppGlobals.chatAvatar).equals("no")) {
                request = Picasso.get().load(AppGlobals.chatAvatar);
            } else {
                request = Picasso.get().load(R.drawable.profile);
            }
            request.placeholder(R.drawable.placeholder_gray);
            request.error(R.drawable.errorimg);
            request.into(avatar);
        } else {
            // For an unread message the avatar is loaded only when both favoriteIds and tempIds
            // are non-empty; otherwise this bind leaves it untouched, so a recycled view keeps the
            // image it had.
            if (AppGlobals.favoriteIds.size() > 0 && AppGlobals.tempIds.size() > 0) {
                // The group id is loaded as an image path unless it equals "no", which selects the
                // bundled profile image. A null group id throws here, because nothing inside this
                // branch catches it.
                if (!message.getGroupId().equals("no")) {
                    // The old image is cleared before the new load starts.
                    avatar.setImageResource(0);
                    request = Picasso.get().load(message.getGroupId());
                } else {
                    request = Picasso.get().load(R.drawable.profile);
                }
                request.placeholder(R.drawable.placeholder_gray);
                request.error(R.drawable.errorimg);
                request.into(avatar);
            }
        }

        ImageView reaction = (ImageView) itemView.findViewById(R.id.react);
        // The reaction badge shows only for unedited, read messages while blockedPerPeerList and
        // blockedPerMyList are both false.
        if (!message.isEdited()&& message.isRead()&& !AppGlobals.blockedPerPeerList&& !AppGlobals.blockedPerMyList){
            reaction.setVisibility(VISIBLE);
        }else {
            reaction.setVisibility(GONE);
        }



        DisplayMetrics displayMetrics = new DisplayMetrics();
        //create a screen display metrics object
        AppGlobals.storyActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // With a 1080-pixel-wide screen, the image is round(734.4) = 734 pixels wide and round(734
        // * 0.60) = 440 pixels tall; these writes take effect on the next layout pass.
        int width = (int) Math.round(displayMetrics.widthPixels * 0.68);

        int height = (int) Math.round(width * 0.60);

        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;

        // Continuing the 1080-pixel example, the avatar is round(118.8) = 119 pixels square, and
        // the badge below is round(74.52) = 75 pixels square.
        int messHeight = (int) Math.round(displayMetrics.widthPixels * 0.11);
        avatar.getLayoutParams().width = messHeight;
        avatar.getLayoutParams().height = messHeight;


        int reactions = (int) Math.round(displayMetrics.widthPixels * 0.069);

        reaction.getLayoutParams().width = reactions;
        reaction.getLayoutParams().height = reactions;




        // The caption picks the badge drawable. A caption not listed keeps the drawable the
        // recycled view already had, and a null caption makes the String switch throw
        // NullPointerException.
        switch (message.getCaption()) {
            case "like":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.like));
                break;
            case "funny":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.funny));
                break;
            case "love":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.love));
                break;
            case "sad":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.sad));
                break;
            case "angry":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.angry));
                break;
            case "no":

                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.emoji_blue));
                break;
        }

        // A tap on the badge goes to MessageInfoClickListener and a long press goes to
        // MessageTextLongClickListener, both given this holder and the message.
        reaction.setOnClickListener(new MessageInfoClickListener(this, message));

        reaction.setOnLongClickListener(new MessageTextLongClickListener(this, message));

        Date date = message.getCreatedAt();
        // With "hh:mm aa", 14:05 becomes "02:05 PM" under the default locale, and it is shown
        // after two leading spaces.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        String dateFormatted = formatter.format(date);
        time.setText("  " + dateFormatted);
        time.setTextSize(10);
        time.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.mess_time));

        // A long press on the reply strip opens ImageMenuLongClickListener, a long press on the
        // image opens ImageDialogLongClickListener, and a tap on the image goes to
        // ImagePermissionClickListener.
        replyLayout.setOnLongClickListener(new ImageMenuLongClickListener(this, message));

        image.setOnLongClickListener(new ImageDialogLongClickListener(this, message));

        image.setOnClickListener(new ImagePermissionClickListener(this, message));
    }
}
