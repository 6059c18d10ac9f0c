/*
 * Looks up a new member's ChatRoomInfo and sends a push about the group through
 * activity.apiService. SendNotificationCallback then continues the member-adding chain in
 * AddUserGroup, whether the send succeeds or fails. The fields keep who sent it, who receives it,
 * the text and the group data for the next addMember call.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.notify.FcmMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class NotifyUsersListener implements ValueEventListener {
  final AddUserGroup activity;
  
  final String senderId;
  
  final String receiverId;
  
  final String message;
  
  final Map groupData;
  
  NotifyUsersListener(AddUserGroup activity, String senderId, String receiverId, String message, Map groupData) {
    this.activity=activity;
    this.senderId=senderId;
    this.receiverId=receiverId;
    this.message=message;
    this.groupData=groupData;
  }
  
  @Override
  public void onCancelled(DatabaseError error) {}
  
  @Override
  public void onDataChange(DataSnapshot snapshot) {
    ChatRoomInfo chatRoomInfo = snapshot.getValue(ChatRoomInfo.class);
    if (chatRoomInfo == null) {
      // No token to push to: the member-adding chain moves on as after a sent push.
      new SendNotificationCallback(this).onResponse(null, null);
      return;
    }
    Map hashMap = new HashMap<>();
    // The title packs the ChatRoomInfo's string form, group id, group name, group avatar, sender
    // id and the literal "add" into one string joined by "#".
    hashMap.put("title", chatRoomInfo + "#" + activity.groupId + "#" + activity.groupName + "#" + activity.groupAvatar + "#" + this.senderId + "#" + "add");
    hashMap.put("to", this.receiverId);
    hashMap.put("message", this.message);
    // The push is addressed by the receiver's stored token, and the map becomes its data.
    FcmMessage fcmMessage = new FcmMessage(chatRoomInfo.getToken(), hashMap);
    activity.apiService.send(fcmMessage).enqueue(new SendNotificationCallback(this));
  }
}
