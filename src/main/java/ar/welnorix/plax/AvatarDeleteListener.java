/*
 * Runs when an avatar-delete task completes and, on success, pushes the cleared avatar to stored
 * records that mention the current user. It walks the AppGlobals chat, call log and group lists in
 * turn and issues each write without waiting for the others. It then resets the global avatar and
 * loads default images. A NullPointerException inside the loops stops the method with an error
 * toast before that local reset.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class AvatarDeleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
  final EditProfile profile;
  final Map avatarValues;

  AvatarDeleteListener(EditProfile profile0, Map avatarValues0) {
    profile = profile0;
    avatarValues = avatarValues0;
  }

  @Override
  public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
    if(task.isSuccessful()) {

      try {

      Map<String, Object> values;

      for (int i = 0; i < AppGlobals.chatList.size(); i++) {

        profile.chatsRef
            .e(AppGlobals.chatList.get(i).getEmail())
            .e(profile.mAuth.a().u())
            .a(avatarValues)
            .addOnSuccessListener(new EditProfileVoidListener(this))
            .addOnFailureListener(new AvatarDeleteFailureListener(this));
      }

      values = new HashMap<>();
      values.put("ava", "no");

      if(AppGlobals.callLogs != null) {

        for(int i=0; i < AppGlobals.callLogs.size(); i++) {

          // Each call log picks the other party: the from side unless it equals the mAuth value,
          // else the to side. The choice is stored on profile.otherUserId, so each iteration
          // overwrites it.
          if (!AppGlobals.callLogs.get(i).getFrom().equals(profile.mAuth.a().u())) {
            profile.otherUserId = AppGlobals.callLogs.get(i).getFrom();
          } else {
            profile.otherUserId = AppGlobals.callLogs.get(i).getTo();
          }

          profile.callsRef
              .e(profile.otherUserId)
              .e(profile.mAuth.a().u())
              .a(new ChildValueUpdateListener(this, values));
        }
      }

      // A new map is made instead of reusing the previous one, which was handed to the call-log
      // listeners.
      values = new HashMap<>();
      values.put("lastsenderava", "no");

      if(AppGlobals.groupList != null) {

        for(int i=0; i < AppGlobals.groupList.size(); i++) {

          // Only groups whose last sender equals the mAuth value get the lastsenderava marker.
          if(AppGlobals.groupList.get(i).getLastSender().equals(profile.mAuth.a().u())) {
            profile.groupsRef
                .e(AppGlobals.groupList.get(i).getAvatar())
                .a(values)
                .addOnSuccessListener(new DcVoidListener(this))
                .addOnFailureListener(new ErrorDismissListener(this));
            }
          }
        }

        values = new HashMap<>();

        // The group message avatar value goes through profile.encryption.d rather than being
        // stored as plain text.
        values.put("avatar", profile.encryption.d("no"));

        if(AppGlobals.groupList != null) {

          for(int i=0; i < AppGlobals.groupList.size(); i++) {
            profile.groupsRef.e(AppGlobals.groupList.get(i).getAvatar())
                .e("messages")
                .a(new UserChildUpdateListener(this, values));
          }
        }

      } catch(NullPointerException e) {
        Toast.makeText(profile, R.string.error, Toast.LENGTH_SHORT).show();
        return;
      }

      // This runs only once every remote update above has been issued.
      AppGlobals.myAvatar = "no";

      // Two loads follow, with the same placeholder and error images: the default profile drawable
      // into the avatar view, then the bg drawable into a BackgroundBitmapTarget.
      com.squareup.picasso.RequestCreator o = com.squareup.picasso.Picasso
                    .get()
                    .load(R.drawable.profile);
                o.placeholder(R.drawable.placeholder_gray);
                o.error(R.drawable.errorimg);
                o.into(profile.avatarView);

            o = com.squareup.picasso.Picasso
                    .get()
                    .load(R.drawable.bg);
                o.placeholder(R.drawable.placeholder_gray);
                o.error(R.drawable.errorimg);
                o.into(new BackgroundBitmapTarget(this));

      Toast.makeText(profile, R.string.photo_dlete, Toast.LENGTH_SHORT).show();
    } else {
      // An unsuccessful delete task only shows the error toast; no remote or local state changes.
      Toast.makeText(profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
  }
}
