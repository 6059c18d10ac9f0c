/*
 * Maps the snapshot to a UserInfo, copies its fields into AppGlobals, and then calls the chat's
 * applyUserInfo and refreshUi, in that order. Nothing happens while auth.a() is null, and
 * cancellation is ignored.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.models.UserInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class UserProfileListener implements ValueEventListener {
  final Chat chat;
  UserProfileListener(Chat chat) { this.chat = chat; }
	@Override
	public void onDataChange(DataSnapshot snapshot) {
		if (Chat.auth.a() != null) {
                chat.userInfo = snapshot.getValue(UserInfo.class);
                // Each global takes the getter as written: chatName comes from getLastMessageText,
                // chatAvatar from getStatusText, and chatScreen from getLocked.
                AppGlobals.chatName = chat.userInfo.getLastMessageText();
                AppGlobals.chatAvatar = chat.userInfo.getStatusText();
                AppGlobals.premium = chat.userInfo.getPremium();
                AppGlobals.lastSeenTime = chat.userInfo.getLastSeenTime();
                AppGlobals.lastDeviceId = chat.userInfo.getLastDeviceId();
                AppGlobals.chatPhone = chat.userInfo.getPendingPhone();
                AppGlobals.chatScreen = chat.userInfo.getLocked();
			chat.applyUserInfo();
			chat.refreshUi();
		}
	}
	@Override
	public void onCancelled(DatabaseError error) {
	}
}
