/*
 * Completion callback for the avatar write chained in AvatarUploadListener. On success it loads
 * the image into the profile's avatarView with Picasso, then writes the new URL across the user's
 * data listed in AppGlobals: chat entries, call logs, groups where this user sent the last
 * message, and group messages. Each list is skipped when it is null. A NullPointerException during
 * that work switches the toast to the failure string. The toast and the dialog dismiss run on
 * every path that reaches the end.
 */
package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class ImageUpdateCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final AvatarUploadListener parent;
    /**
     * Its string form goes into every map below; the literal "no" selects the bundled profile
     * drawable.
     */
    final Uri imageUri;
    /**
     * The same "avatar" map that AvatarUploadListener wrote; it is reused unchanged for every chat
     * entry.
     */
    final Map userData;

    ImageUpdateCompleteListener(AvatarUploadListener parent, Uri uri, Map map) {
        this.parent = parent;
        this.imageUri = uri;
        this.userData = map;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        EditProfile editProfile;
        int i;
        if (task.isSuccessful()) {
            com.squareup.picasso.RequestCreator rq;
            // A Uri whose string is exactly "no" loads R.drawable.profile. Any other value, for
            // example a download URL, is loaded as given.
            if (String.valueOf(imageUri).equals("no")) { rq = com.squareup.picasso.Picasso.get().load(R.drawable.profile); }
            else { rq = com.squareup.picasso.Picasso.get().load(imageUri); }

            // The placeholder shows while the image loads, and the error drawable replaces it if
            // the load fails.
            rq.placeholder(R.drawable.placeholder_gray);
            rq.error(R.drawable.errorimg);
            rq.into(parent.profile.avatarView);
            try {
                // Each AppGlobals list has its own null check, so a missing list skips only its
                // own loop.
                if (ar.welnorix.plax.global.AppGlobals.chatList != null) {
                    for (int i2 = 0; i2 < ar.welnorix.plax.global.AppGlobals.chatList.size(); i2++) {
                        // For each chat entry, userData goes to chatsRef.e(entry email).e(own
                        // id).a(...). Success is ignored; failure goes to
                        // DismissAndToastOnFailureListener.
                        parent.profile.chatsRef
                                .e(ar.welnorix.plax.global.AppGlobals.chatList.get(i2).getEmail())
                                .e(parent.profile.mAuth.a().u())
                                .a(userData)
                                .addOnSuccessListener(new NoOpSuccessListener(this))
                                .addOnFailureListener(new DismissAndToastOnFailureListener(this));
                    }
                }

                // A single "ava" map is built once and shared by every call-log listener
                // registered below.
                Map<String, Object> avaMap = new HashMap<>();
                avaMap.put("ava", String.valueOf(imageUri));
                if (ar.welnorix.plax.global.AppGlobals.callLogs != null) {
                    for (int i3 = 0; i3 < ar.welnorix.plax.global.AppGlobals.callLogs.size(); i3++) {
                        // Picks the other party. If the log's from is not this user, from is the
                        // peer; otherwise to is. Example: from=A, to=B, user B gives A.
                        if (!ar.welnorix.plax.global.AppGlobals.callLogs.get(i3).getFrom().equals(parent.profile.mAuth.a().u())) {
                            // otherUserId is a field on the profile that is overwritten on each
                            // pass and read right away on the same pass.
                            parent.profile.otherUserId = ar.welnorix.plax.global.AppGlobals.callLogs.get(i3).getFrom();
                        } else {
                            parent.profile.otherUserId = ar.welnorix.plax.global.AppGlobals.callLogs.get(i3).getTo();
                        }
                        parent.profile.callsRef
                                .e(parent.profile.otherUserId)
                                .e(parent.profile.mAuth.a().u())
                                .a(new CallLogAvatarUpdateListener(this, avaMap));
                    }
                }

                // Holds the value for "lastsenderava" and is shared by every group that matches
                // below.
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("lastsenderava", String.valueOf(imageUri));
                if (ar.welnorix.plax.global.AppGlobals.groupList != null) {
                    for (int i4 = 0; i4 < ar.welnorix.plax.global.AppGlobals.groupList.size(); i4++) {
                        // Only groups whose last sender is this user get lastsenderava;
                        // getAvatar() is the value handed to groupsRef.e(...).
                        if (ar.welnorix.plax.global.AppGlobals.groupList.get(i4).getLastSender().equals(parent.profile.mAuth.a().u())) {
                            parent.profile.groupsRef
                                    .e(ar.welnorix.plax.global.AppGlobals.groupList.get(i4).getAvatar())
                                    .a(updateMap)
                                    .addOnSuccessListener(new UpdateSuccessListener(this))
                                    .addOnFailureListener(new UpdateFailureListener(this));
                        }
                    }
                }

                // Only this map stores the URL encrypted by profile.encryption; every other map
                // holds the plain string.
                HashMap<String, Object> NBMap = new HashMap<>();
                NBMap.put("avatar", parent.profile.encryption.encrypt(String.valueOf(imageUri)));
                if (ar.welnorix.plax.global.AppGlobals.groupList != null) {
                    for (int i5 = 0; i5 < ar.welnorix.plax.global.AppGlobals.groupList.size(); i5++) {
                        // Every group, not only those where this user sent last, gets a
                        // ChildUpdateListener on "messages", and that listener filters records by
                        // createdAt.
                        parent.profile.groupsRef
                                .e(ar.welnorix.plax.global.AppGlobals.groupList.get(i5).getAvatar())
                                .e("messages")
                                .a(new ChildUpdateListener(this, NBMap));
                    }
                }
                // Reached only when no NullPointerException was thrown above, which picks the
                // success message.
                editProfile = parent.profile;
                i = R.string.image_update;
            } catch (NullPointerException e) {
                editProfile = parent.profile;
                i = R.string.image_fail;
            }
        } else {
            // On a failed task there is no image load and no propagation, only the failure toast.
            editProfile = parent.profile;
            i = R.string.image_fail;
        }
        // Shows image_update if task.e() held and propagation finished, otherwise image_fail.
        Toast.makeText(editProfile, i, Toast.LENGTH_SHORT).show();
        // Runs right after the toast while the writes started above may still be pending, so
        // UpdateFailureListener can dismiss again later.
        parent.profile.progressDialog.dismiss();
    }
}
