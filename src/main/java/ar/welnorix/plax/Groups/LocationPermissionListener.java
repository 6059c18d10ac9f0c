/*
 * Sends a map message once both location permissions are granted. It joins two values from the
 * group's location helper and passes them, together with a label, through the group's cipher. It
 * then builds a message record, adds it to the pending list and saves it. Next it fills the shared
 * AppGlobals fields before calling GroupMessenger.send. Afterwards it reloads the message list,
 * scrolls it and calls the group's sent hook. If any permission is refused, it only shows a toast.
 */
package ar.welnorix.plax.Groups;

import android.widget.Toast;

import ar.welnorix.plax.chat2.GroupMessenger;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.MessageLoader;

import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.List;

class LocationPermissionListener implements MultiplePermissionsListener {

    final LocationPermissionClickListener parent;

    LocationPermissionListener(LocationPermissionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // A new helper is built on each grant. When its c() check returns false, only the
            // static a_2.a call runs with the group, and no message is sent.
            parent.group.locationHelper = new e.a.a.a.a_2(parent.group);
            if (!parent.group.locationHelper.c()) {
                e.a.a.a.a_2.a(parent.group);
            } else {
                // The helper's a() and b() results are joined with a comma, e.g. "1.5,2.5", before
                // going through the cipher; the map label gets the same treatment.
                parent.group.locationCoords = parent.group.locationHelper.a() + "," + parent.group.locationHelper.b();
                parent.group.locationCoords = parent.group.cipher.d(parent.group.locationCoords);
                parent.group.locationName = parent.group.getString(R.string.map_location);
                parent.group.locationName = parent.group.cipher.d(parent.group.locationName);
                // ServerValue.TIMESTAMP is a placeholder that the database replaces with the
                // server's time when the value is written.
                parent.group.messageDate = com.google.firebase.database.ServerValue.TIMESTAMP;
                // The id joins the user id, group id and local milliseconds with underscores, e.g.
                // "uid_g1_123".
                parent.group.messageId = Group.auth.a().u() + "_" + parent.group.groupId + "_" + System.currentTimeMillis();
                Group.auth = FirebaseAuth.getInstance();
                Group.messageAdapter.d();
                parent.group.mapMessage = new chat.model.MessageRecord(parent.group.locationCoords, "..", Group.auth.a().u(), System.currentTimeMillis(), false,
                        "no", false, parent.group.messageId, "map", parent.group.cipher.d(AppGlobals.myAvatar), false, false, false, "");

                // A NullPointerException here is treated as a missing pending list. The list is
                // then created, and the add and save are repeated.
                try {
                    AppGlobals.pendingMessages.add(parent.group.mapMessage);
                    ((AppBack) parent.group.getApplication()).saveGroupMessages(parent.group.groupId);
                } catch (NullPointerException e) {
                    AppGlobals.pendingMessages = new ArrayList<>();
                    AppGlobals.pendingMessages.add(parent.group.mapMessage);
                    ((AppBack) parent.group.getApplication()).saveGroupMessages(parent.group.groupId);
                }
                GroupMessenger groupMessenger = new GroupMessenger();

                // Carries the chat's name and avatar, the group id, the ciphered label and the
                // sender; the last argument is 0.
                chat.model.UserImpl userImpl = new chat.model.UserImpl(AppGlobals.chatName, AppGlobals.chatAvatar, parent.group.groupId, parent.group.locationName, Group.auth.a().u(),
                        AppGlobals.myAvatar, parent.group.mapMessage.getTimestamp(), 0);
                ArrayList<chat.model.UserImpl> userImpls = new ArrayList<>();
                userImpls.clear();
                userImpls.add(userImpl);
                // GroupMessenger.send receives only the activity, so the author, the one-item
                // author list, the selected id and the draft must be placed in AppGlobals before
                // it is called.
                AppGlobals.selectedAuthor = userImpl;
                AppGlobals.recentAuthors = userImpls;

                AppGlobals.selectedMessageId = parent.group.groupId;
                AppGlobals.draftMessage = parent.group.mapMessage;

                groupMessenger.send(parent.group);
                // After sending, the adapter is refilled from MessageLoader.loadReceivedMessages
                // and refreshed, and the list scrolls to position 0.
                Group.messageAdapter.a(MessageLoader.loadReceivedMessages(), true);
                Group.messageAdapter.notifyDataSetChanged();
                parent.group.messageList.getLayoutManager().smoothScrollToPosition(parent.group.messageList, null, 0);
                parent.group.onMessageSent();

            }

        } else {
            // Shown when either location permission is refused; nothing is sent.
            Toast.makeText(parent.group, parent.group.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // No explanation is shown; the request goes straight on to the system prompt.
        token.continuePermissionRequest();
    }

}
