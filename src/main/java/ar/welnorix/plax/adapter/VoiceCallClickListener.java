/*
 * One instance serves as click, permission and database listener, carrying a single tap through
 * three asynchronous steps. The Dexter check calls back onPermissionsChecked, which starts the
 * Block/<id> read with this object as listener, and onDataChange then starts the call screen. The
 * later steps read the contact from adapter.contacts at the stored position each time.
 */
package ar.welnorix.plax.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.calls.CallingActivity;
import ar.welnorix.plax.calls.CallingActivityVideo;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

/**
 * Calls the contact of a row: asks for the call permissions, reads the contact's block list
 * (Block/<id>) and, unless either side blocked the other, opens the outgoing call screen with the
 * extras every call entry passes (name, ava, out, channel_id, UserId; id too for video).
 */
class VoiceCallClickListener implements View.OnClickListener, MultiplePermissionsListener, ValueEventListener {
    final ContactsAdapter adapter;
    final int position;
    // Set by ContactVideoCallClickListener, the row's video icon.
    boolean video;

    VoiceCallClickListener(ContactsAdapter adapter, ContactsAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Camera and microphone are both requested for voice calls too; the result arrives in
        // onPermissionsChecked.
        Dexter.withActivity((Activity) adapter.context).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).withListener(this).check();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!report.areAllPermissionsGranted()) {
            Toast.makeText(adapter.context, R.string.acc_per, Toast.LENGTH_SHORT).show();
        } else if (!AppGlobals.isNetworkAvailable(adapter.context)) {
            Toast.makeText(adapter.context, R.string.check_int, Toast.LENGTH_SHORT).show();
        } else {
            adapter.blockRef.child(adapter.contacts.get(position).getId()).a(this);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets the system permission dialog appear again.
        token.continuePermissionRequest();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String id = adapter.contacts.get(position).getId();
        ContactList blocks = snapshot.a() ? snapshot.getValue(ContactList.class) : new ContactList();
        // The call is refused when the contact's list holds my id from adapter.auth.a().u() or my
        // own blockedIds holds the contact; a null blockedIds counts as empty.
        if (blocks.getIds().contains(adapter.auth.a().u()) || (AppGlobals.blockedIds != null && AppGlobals.blockedIds.contains(id))) {
            Toast.makeText(adapter.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(adapter.context, video ? CallingActivityVideo.class : CallingActivity.class);
        intent.putExtra("name", adapter.contacts.get(position).getName());
        intent.putExtra("ava", adapter.contacts.get(position).getAvatar());
        intent.putExtra("out", true);
        // The channel is my id followed by the current milliseconds, so uid "u1" at 5000 ms gives
        // "u15000", a new channel for each call.
        intent.putExtra("channel_id", adapter.auth.a().u() + System.currentTimeMillis());
        intent.putExtra("UserId", id);
        // UserId and id carry the same contact id and are put for voice and video calls alike.
        intent.putExtra("id", id);
        adapter.context.startActivity(intent);
    }

    /**
     * A failed read opens no screen and shows no message.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
