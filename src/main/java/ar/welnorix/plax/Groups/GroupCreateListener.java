/*
 * Value listener that continues the add-users flow. It reads one snapshot as a UserImpl, copies
 * three of its fields onto the AddUserGroup and writes the participant lists under groupId:
 * tempIds as users and groupIds as admins. Once that write succeeds, GroupCreateSuccessListener
 * hands a map of the group's details to saveGroup.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.UserImpl;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class GroupCreateListener implements ValueEventListener {
    final AddUsersClickListener owner;

    GroupCreateListener(AddUsersClickListener owner) {
        this.owner = owner;
    }

    /**
     * Reads the group under groupId, writes the participant lists, then saves the group details.
     */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        UserImpl group = snapshot.getValue(UserImpl.class);
        // Fields are read crosswise: groupId comes from getAvatar, groupName from getId and the
        // avatar from getName. groupInfo below keeps the same pairing for "id", "name" and
        // "avatar".
        owner.group.groupId = group.getAvatar();
        // groupAvatar holds decryptor.b of the avatar, while groupInfo keeps the stored value
        // unchanged.
        owner.group.groupAvatar = owner.group.decryptor.b(group.getName());
        owner.group.groupName = group.getId();
        
        Map<String, Object> participants = new HashMap<>();
        participants.put("users", AppGlobals.tempIds);
        participants.put("admins", AppGlobals.groupIds);

        Map<String, Object> groupInfo = new HashMap<>();
        groupInfo.put("name", group.getId());
        groupInfo.put("id", group.getAvatar());
        groupInfo.put("avatar", group.getName());
        groupInfo.put("created", group.getCreated());
        groupInfo.put("messDate", group.getMessDate());
        groupInfo.put("lastmessage", group.getLastMessage());
        groupInfo.put("lastsenderava", group.getLastSenderAvatar());
        groupInfo.put("lastsender", group.getLastSender());
        // noOfUnread starts at 0, while every other detail is copied from the snapshot.
        groupInfo.put("noOfUnread", 0);
        
        // groupId must be set above before this write, since it picks the target node; groupInfo
        // is saved only after the participant write succeeds.
        owner.group.groupsRef.e(owner.group.groupId).a(participants).addOnSuccessListener(new GroupCreateSuccessListener(this, groupInfo));
    }

    /**
     * A cancelled read is not handled, so no later step of the chain runs.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
