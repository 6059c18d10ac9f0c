/*
 * Group.notifyMembers creates one instance per other member and attaches it to that member's
 * Tokens entry. The same object then acts as the Retrofit callback for the push it enqueues, so
 * each read and send stays paired with its member id and text.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.notify.FcmMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one member's Tokens entry and sends them the group message push
 * (title "<info>#<gid>#<group name>#<group avatar>#group"); the response is ignored.
 */
class MemberNotifyListener implements ValueEventListener, Callback<Object> {
    final Group group;
    final String memberId;
    final String text;

    MemberNotifyListener(Group group, String memberId, String text) {
        this.group = group;
        this.memberId = memberId;
        this.text = text;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ChatRoomInfo info = snapshot.getValue(ChatRoomInfo.class);
        // A member without a readable Tokens entry gets no push.
        if (info == null) return;
        Map<String, String> data = new HashMap<>();
        // The title uses info's string form and the group fields as they are when the read
        // returns, not when notifyMembers ran.
        data.put("title", info + "#" + group.groupId + "#" + group.groupName + "#" + group.groupAvatar + "#group");
        data.put("to", memberId);
        data.put("message", text);
        // enqueue sends asynchronously and reports to this object's onResponse or onFailure, both
        // of which ignore the outcome.
        group.notifier.send(new FcmMessage(info.getToken(), data)).enqueue(this);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
