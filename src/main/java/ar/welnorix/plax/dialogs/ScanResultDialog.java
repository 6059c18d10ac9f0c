/*
 * Shows the person named by a scanned QR code in a dialog with no title bar and turns its two
 * buttons into navigation. The chat button opens Chat with the person's details, and the profile
 * button opens Profile with the uid. The constructor only stores the values, and onCreate binds
 * them to the views, so they are fixed before show().
 */
package ar.welnorix.plax.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.Profile;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

/**
 * The person a scanned QR code names (name, avatar, uid, phone, screen flag): opens a chat with
 * them or their profile.
 */
public class ScanResultDialog extends Dialog implements View.OnClickListener {
    final Context context;
    final String name, avatar, uid, phone;
    final boolean screen;

    public ScanResultDialog(Context context, String name, String avatar, String uid, String phone, boolean screen) {
        super(context);
        this.context = context;
        this.name = name;
        this.avatar = avatar;
        this.uid = uid;
        this.phone = phone;
        this.screen = screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_result);
        ((TextView) findViewById(R.id.nameS)).setText(name);
        ((TextView) findViewById(R.id.phoneS)).setText(phone);
        (avatar == null || avatar.equals("no") ? Picasso.get().load(R.drawable.profile) : Picasso.get().load(avatar))
                .placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into((ImageView) findViewById(R.id.avaS));
        // getCurrentUser() is dereferenced without a check and uid.equals is called on the stored
        // uid, so this needs a signed-in user and a non-null uid.
        View chat = findViewById(R.id.chatS);
        // No chat with oneself: my own code only offers the profile.
        chat.setVisibility(uid.equals(FirebaseAuth.getInstance().getCurrentUser().getUid()) ? View.GONE : View.VISIBLE);
        chat.setOnClickListener(this);
        findViewById(R.id.profileS).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only chatS and profileS get this listener, so any id other than chatS here means the
        // profile button.
        if (view.getId() == R.id.chatS) {
            intent = new Intent(context, Chat.class);
            intent.putExtra("id", uid);
            intent.putExtra("name", name);
            intent.putExtra("ava", avatar);
            intent.putExtra("phone", phone);
            intent.putExtra("ccode", 1);
            intent.putExtra("screen", screen);
        } else {
            intent = new Intent(context, Profile.class);
            intent.putExtra("idP", uid);
        }
        // The dialog is closed before the new screen starts, so it is not left open behind that
        // screen.
        dismiss();
        context.startActivity(intent);
    }
}
