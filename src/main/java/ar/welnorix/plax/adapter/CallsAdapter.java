/*
 * Renders the shared AppGlobals.callLogs list as call history rows: contact name, formatted time,
 * avatar, a call-direction icon, audio and video call buttons and an ad per row.
 * onCreateViewHolder inflates the row and sets the context and FirebaseAuth fields that
 * onBindViewHolder then reads. This works because RecyclerView always creates a holder before
 * binding it. Binding also depends on AppGlobals.logoutActivity and AppGlobals.serviceContext
 * being set. Each bind attaches fresh click and ad listeners that carry that bind's position.
 */
package ar.welnorix.plax.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

public class CallsAdapter extends RecyclerView.Adapter<CallsAdapter.CallViewHolder> {


    // Reference to Firebase
    DatabaseReference callsRef, blockRef, usersRef;
    FirebaseAuth auth;

    Context context;

    String filterText = "";

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_row, null, false);
        // Kept for AppBack.formatTime in onBindViewHolder; each new holder overwrites it with the
        // parent's application context.
        context = parent.getContext().getApplicationContext();

        auth = FirebaseAuth.getInstance();
        callsRef = FirebaseDatabase.getInstance().getReference("Calls");
        blockRef = FirebaseDatabase.getInstance().getReference("Block");
        usersRef = FirebaseDatabase.getInstance().getReference("Users");


        return new CallViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, final int position) {
        // The dark flag is stored per user under "dark" plus auth.a().u() and defaults to false,
        // so a missing key gives the light colors; when auth.a() is null neither branch runs and
        // the name and time keep whatever colors the row already had.
        if (auth.a() != null) {
            // Preferences are read through logoutActivity's Application, which must be an AppBack
            // or the cast throws.
            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                holder.timeView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                holder.timeView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }
        holder.nameView.setText(AppGlobals.callLogs.get(position).getName());
        holder.timeView.setText(AppBack.formatTime(AppGlobals.callLogs.get(position).getTime(), context));
        try {
            // An empty avatar or "no" loads the bundled profile drawable. A null avatar throws
            // here, and the catch below loads the profile drawable.
            if (!AppGlobals.callLogs.get(position).getAvatar().isEmpty()) {
                RequestCreator picassoRequest;
                if (String.valueOf(AppGlobals.callLogs.get(position).getAvatar()).equals("no")) {
                    picassoRequest = Picasso.get()
                            .load(R.drawable.profile);
                    picassoRequest
                            .placeholder(R.drawable.placeholder_gray)
                            .error(R.drawable.errorimg);
                } else {
                    picassoRequest = Picasso.get()
                            .load(AppGlobals.callLogs.get(position).getAvatar());
                    picassoRequest
                            .placeholder(R.drawable.placeholder_gray)
                            .error(R.drawable.errorimg);
                }

                // Picasso loads asynchronously and cancels any earlier request on the same
                // ImageView, so a recycled row does not later receive the previous row's image.
                picassoRequest
                        .into(holder.avatarView);
            } else {
                Picasso.get()
                        .load(R.drawable.profile)
                        .placeholder(R.drawable.placeholder_gray)
                        .error(R.drawable.errorimg)
                        .into(holder.avatarView);
            }
        } catch (NullPointerException ex) {
            RequestCreator picassoRequest = Picasso.get()
                    .load(R.drawable.profile);
            picassoRequest
                    .placeholder(R.drawable.placeholder_gray)
                    .error(R.drawable.errorimg);

            picassoRequest
                    .into(holder.avatarView);
        }

        // Without a value from auth.a() the direction check is skipped and stateView keeps its
        // previous icon.
        if (auth.a() != null) {
            try {
                // A null caller id is caught by the outer catch, which clears the icon.
                if (AppGlobals.callLogs.get(position).getCallerId().equals(auth.a().u())) {
                    holder.stateView.setImageResource(R.drawable.ic_outc);
                } else {
                    try {
                        // When the caller id differs from auth.a().u(), duration 0 gives ic_miss
                        // and any other value, such as 42, gives ic_in.
                        if (AppGlobals.callLogs.get(position).getDuration() == 0) {
                            holder.stateView.setImageResource(R.drawable.ic_miss);
                        } else {
                            holder.stateView.setImageResource(R.drawable.ic_in);
                        }
                    } catch (NullPointerException ignored) {
                        // Resource id 0 clears the icon.
                        holder.stateView.setImageResource(0);
                    }
                }
            } catch (NullPointerException ignored) {
                holder.stateView.setImageResource(0);
            }
        }

        // A view focusable in touch mode takes focus on its first tap and only fires its click on
        // the next one; turning both off makes a single tap start the call.
        holder.callVideoView.setFocusableInTouchMode(false);
        holder.callVideoView.setFocusable(false);
        // The listener is replaced on every bind, so it always holds the position this holder was
        // last bound to.
        holder.callVideoView.setOnClickListener(new VideoCallClickListener(this, holder, position));

        holder.callAudioView.setFocusableInTouchMode(false);
        holder.callAudioView.setFocusable(false);
        holder.callAudioView.setOnClickListener(new CallPermissionListener(this, holder, position));

        // Load the row's native express ad
        holder.adView.loadAd(new AdRequest.Builder().build());
        // CallAdListener uses this bind's position to choose the ad's visibility when its events
        // arrive.
        holder.adView.setAdListener(new CallAdListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // The row count follows AppGlobals.callLogs directly, so any change to that list needs a
        // notify call on this adapter before the view matches it.
        return AppGlobals.callLogs.size();
    }

    /**
     * Looks each row view up once per inflated layout, so binds reuse the references.
     */
    class CallViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView, timeView;
        ImageView callAudioView, callVideoView, stateView;
        RoundedImageView avatarView;
        NativeExpressAdView adView;

        CallViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.nameC);
            avatarView = v.findViewById(R.id.avaC);
            timeView = v.findViewById(R.id.time);
            callAudioView = v.findViewById(R.id.callA);
            callVideoView = v.findViewById(R.id.callV);
            stateView = v.findViewById(R.id.state);
            adView = v.findViewById(R.id.adView);
        }
    }
}
