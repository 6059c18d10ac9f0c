package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class AvatarPropagationListener implements OnCompleteListener<Void> {
    final AvatarUrlListener host;
    private final Uri uri;
    private final Map values;

    AvatarPropagationListener(AvatarUrlListener host, Uri uri, Map values) {
        this.host = host;
        this.uri = uri;
        this.values = values;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            RequestCreator requestCreator;
            // The string "no" stands for having no uploaded picture, so the built-in profile
            // drawable is loaded instead.
            if (String.valueOf(uri).equals("no")) {
                requestCreator = Picasso.get().load(R.drawable.profile);
            } else {
                requestCreator = Picasso.get().load(uri);
            }
            requestCreator.placeholder(R.drawable.placeholder_gray);
            requestCreator.error(R.drawable.errorimg);
            requestCreator.transform(host.activity.avatarTransform);
            host.activity.editor.putString("ava_" + host.activity.auth.a().u(), String.valueOf(uri));
            host.activity.editor.apply();

            // The dialog closes before the copy loops run, so it is already gone whether they
            // finish or throw.
            host.activity.progressDialog.dismiss();
            // A NullPointerException anywhere in the copy steps skips the rest of them and shows
            // image_fail instead of the success toast.
            try {
                // Each list is skipped when null, so a list that has not loaded yet skips only its
                // own step, not the whole update.
                if (AppGlobals.chatList != null) {
                    for (int i = 0; i < AppGlobals.chatList.size(); i++) {
                        host.activity.userRoomsRef.e(AppGlobals.chatList.get(i).getEmail())
                                .e(host.activity.auth.a().u())
                                .a(values)
                                .addOnSuccessListener(new UserRoomAvatarSuccessListener(this))
                                .addOnFailureListener(new ErrorFailureListener(this));
                    }
                }
                Map<String, Object> cData = new HashMap<>();
                cData.put("ava", String.valueOf(uri));
                if (AppGlobals.callLogs != null) {
                    for (int i = 0; i < AppGlobals.callLogs.size(); i++) {
                        // The peer is the call log's other party. For example, with from "A", to
                        // "B" and me "B", the peer is "A". peerId is a shared field on the
                        // activity and is overwritten on each pass.
                        if (!AppGlobals.callLogs.get(i).getFrom().equals(host.activity.auth.a().u())) {
                            host.activity.peerId =  AppGlobals.callLogs.get(i).getFrom();
                        } else {
                            host.activity.peerId = AppGlobals.callLogs.get(i).getTo();
                        }
                        host.activity.chatsRef
                                .e(host.activity.peerId)
                                .e(host.activity.auth.a().u())
                                .a(new AvatarUpdateListener(this, cData));
                    }
                }
                Map<String, Object> roomData = new HashMap<>();
                roomData.put("lastsenderava", String.valueOf(uri));
                if (AppGlobals.groupList != null) {
                    for (int i = 0; i < AppGlobals.groupList.size(); i++) {
                        if (AppGlobals.groupList.get(i).getLastSender().equals(host.activity.auth.a().u())) {
                            host.activity.roomsRef
                                    .e(AppGlobals.groupList.get(i).getAvatar())
                                    .a(roomData)
                                    .addOnSuccessListener(new ProfileVoidListener(this))
                                    .addOnFailureListener(new DismissErrorListener(this));

                        }
                    }
                }
                Map<String, Object> avatarData = new HashMap<>();
                // The stored avatar value goes through avatarResolver.resolve first, unlike the
                // raw Uri string used in the other maps.
                avatarData.put("avatar", host.activity.avatarResolver.resolve(String.valueOf(uri)));
                if (AppGlobals.groupList != null) {
                    for (int i = 0; i < AppGlobals.groupList.size(); i++) {
                        // Every group's messages child gets the same map, and
                        // FilteredChildUpdateListener decides which of its children to change.
                        host.activity.roomsRef.e(AppGlobals.groupList.get(i).getAvatar())
                                .e("messages")
                                .a(new FilteredChildUpdateListener(this, avatarData));
                    }
                }
            } catch (NullPointerException e) {
                    host.activity.progressDialog.dismiss();
                    Toast.makeText(host.activity, R.string.image_fail, Toast.LENGTH_SHORT).show();
                    return;
            }
            // This toast shows as soon as the writes have been started; it does not wait for them
            // to finish.
            Toast.makeText(host.activity, R.string.image_update, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(host.activity, R.string.image_fail, Toast.LENGTH_SHORT).show();
            host.activity.progressDialog.dismiss();
        }
    }
}
