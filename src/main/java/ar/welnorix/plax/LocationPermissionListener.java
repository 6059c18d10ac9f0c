/*
 * Sends the user's location as a map message once every requested permission is granted. When
 * locationTracker.c() is true, it builds the location text and label, a message key and a chat
 * summary map. It appends a local MessageRecord to the shared message list and resets the dialog
 * globals. It reloads the adapter, scrolls to position 0, and writes the summary under
 * chatsRef/friendId/myUid; RefreshChatListener refreshes the chat after a successful write. When
 * c() is false, the tracker class's static a(chat) runs instead. Any denied permission shows a
 * short toast.
 */
package ar.welnorix.plax;

import android.app.Activity;
import android.widget.Toast;

import ar.welnorix.plax.messages.MessageLoader;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.chat2.ChatDataCleaner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LocationPermissionListener implements MultiplePermissionsListener {
    final LocationPermissionClickListener parent;

    LocationPermissionListener(LocationPermissionClickListener outer) {
        this.parent = outer;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.parent.chat.locationTracker = new e.a.a.a.a_2(this.parent.chat);
            if (this.parent.chat.locationTracker.c()) {
                // location joins the tracker's a() and b() with a comma before going through
                // encryption.d. For example, 1.5 and 2.5 give "1.5,2.5".
                this.parent.chat.location = this.parent.chat.locationTracker.a() + "," + this.parent.chat.locationTracker.b();
                this.parent.chat.location = this.parent.chat.encryption.d(this.parent.chat.location);
                this.parent.chat.locationMessage = this.parent.chat.getString(R.string.map_location);
                this.parent.chat.locationMessage = this.parent.chat.encryption.d(this.parent.chat.locationMessage);
                // ServerValue.TIMESTAMP is filled in by the database with server time on write,
                // while the local record below uses device time.
                this.parent.chat.messageDate = ServerValue.TIMESTAMP;
                Chat chat = this.parent.chat;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Chat.auth.getCurrentUser().getUid());
                stringBuilder.append("_");
                stringBuilder.append(this.parent.chat.friendId);
                stringBuilder.append("_");
                // For example, uid "u1", friend "f2" and 42 ms give the key "u1_f2_42".
                stringBuilder.append(String.valueOf(System.currentTimeMillis()));
                chat.messageKey = stringBuilder.toString();
                // Chat.auth is set to the default FirebaseAuth instance before the map and the
                // record read the uid.
                Chat.auth = FirebaseAuth.getInstance();
                Map<String, Object> taskMap = new HashMap<>();
                taskMap.put("avatar", AppGlobals.myAvatar);
                taskMap.put("name", AppGlobals.myName);
                taskMap.put("nameL", AppGlobals.myName);
                taskMap.put("phone", AppGlobals.myPhone);
                taskMap.put("id", Chat.auth.getCurrentUser().getUid());
                taskMap.put("screen", AppGlobals.myScreen);
                taskMap.put("lastmessage", this.parent.chat.locationMessage);
                taskMap.put("lastsender", Chat.auth.getCurrentUser().getUid());
                taskMap.put("lastsenderava", AppGlobals.myAvatar);
                taskMap.put("messDate", this.parent.chat.messageDate);
                Chat.messagesAdapter.d();
                Chat chat2 = this.parent.chat;
                String str = this.parent.chat.location;
                // The local record carries location as its text, the key above and type "map",
                // timestamped with device time.
                chat2.sentMessage = new chat.model.MessageRecord(str, "..", Chat.auth.getCurrentUser().getUid(), System.currentTimeMillis(), false, "no", false, this.parent.chat.messageKey, "map", this.parent.chat.encryption.d(AppGlobals.myAvatar), false, true, false, "");
                try {
                    AppGlobals.messageList.add(this.parent.chat.sentMessage);
                    ((AppBack) this.parent.chat.getApplication()).saveMessages(this.parent.chat.friendId);
                } catch (NullPointerException e) {
                    AppGlobals.messageList = new ArrayList();
                    AppGlobals.messageList.add(this.parent.chat.sentMessage);
                    ((AppBack) this.parent.chat.getApplication()).saveMessages(this.parent.chat.friendId);
                }
                ChatDataCleaner chatDataCleaner = new ChatDataCleaner();
                // The dialog-list entry combines the friend's chat globals, the location label as
                // last message, our uid and avatar, and device time.
                chat.model.AuthorImpl recentUsers = new chat.model.AuthorImpl(AppGlobals.chatName, AppGlobals.lastDeviceId, AppGlobals.chatAvatar, AppGlobals.chatPhone, this.parent.chat.friendId, this.parent.chat.locationMessage, Chat.auth.getCurrentUser().getUid(), AppGlobals.myAvatar, System.currentTimeMillis(), 0, AppGlobals.chatScreen);
                ArrayList<chat.model.AuthorImpl> items = new ArrayList<>();
                items.clear();
                items.add(recentUsers);
                AppGlobals.currentDialog = recentUsers;
                AppGlobals.dialogUsers = items;
                AppGlobals.selectedMessageId = this.parent.chat.friendId;
                AppGlobals.draftMessage = this.parent.chat.sentMessage;
                chatDataCleaner.clean(this.parent.chat);
                // The adapter is refilled from MessageLoader.loadSentMessages() only after the
                // globals above are set and chatDataCleaner.clean has run.
                Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);
                Chat.messagesAdapter.notifyDataSetChanged();
                this.parent.chat.messagesView.getLayoutManager().smoothScrollToPosition(this.parent.chat.messagesView, null, 0);
                // The summary goes to the friend's side of the chat. Only a successful write
                // triggers RefreshChatListener, so after a failure the local record stays shown
                // without a refresh.
                this.parent.chat.chatsRef.child(this.parent.chat.friendId).child(Chat.auth.getCurrentUser().getUid()).updateChildren(taskMap).addOnSuccessListener(new RefreshChatListener(this));
                return;
            }
            e.a.a.a.a_2.a(this.parent.chat);
            return;
        }
        Activity activity = this.parent.chat;
        Toast.makeText(activity, activity.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing the token lets the permission request proceed without showing a rationale
        // first.
        token.continuePermissionRequest();
    }
}
