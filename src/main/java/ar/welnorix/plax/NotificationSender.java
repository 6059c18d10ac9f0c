/*
 * Reads a ChatRoomInfo from a snapshot and sends one push message to its token through
 * chat.notifyService, with NotifyCallback taking the result. Nothing is sent while Chat.auth.a()
 * returns null or when the snapshot gives no ChatRoomInfo.
 */
package ar.welnorix.plax;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.notify.FcmMessage;

class NotificationSender implements C {
    private final String title;
    private final String message;
    final Chat chat;

    NotificationSender(Chat chat, String title, String message) {
        this.chat = chat;
        this.title = title;
        this.message = message;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        if (Chat.auth.a() != null) {

            ChatRoomInfo c = dataSnapshot.a(ChatRoomInfo.class);
            if (c == null) {
                return;
            }
            Map<String, String> data = new HashMap<>();
            // The title field joins five pieces with "#": the ChatRoomInfo's string form, the auth
            // a().u() value, myName, myAvatar and title. A "#" inside any piece adds a part for
            // any reader that splits on it.
            data.put("title", c + "#" + Chat.auth.a().u() + "#" + AppGlobals.myName + "#" + AppGlobals.myAvatar + "#" + title);
            data.put("to", chat.friendId);
            data.put("message", message);
            FcmMessage notification = new FcmMessage(c.getToken(), data);
            // Retrofit's enqueue runs the call asynchronously, so this method returns before any
            // response arrives.
            chat.notifyService.send(notification).enqueue(new NotifyCallback(this));
        }

    }

    @Override
    public void a(e_2 databaseError) {

    }

}
