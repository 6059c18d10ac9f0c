/*
 * On a value event, compares the snapshot's title with the title of the groupList entry that has
 * the same avatar. If they differ, it writes the title under "lastsenderava" to a reference built
 * from "Users", session.a().u(), "Groups" and the avatar, and stores that reference in
 * chat.groupRef. On success, a SendMessageCallback takes this updater and the snapshot's UserImpl
 * to update the local list.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.UserImpl;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;
import com.google.firebase.database.l_2;

import java.util.HashMap;

class LastSenderUpdater implements C {

    @Override
    public void a(d_2 snapshot) {

        UserImpl useradapter = snapshot.a(UserImpl.class);

        try {

            // No match (-1), a null snapshot value or a null title each end the handler quietly;
            // the null cases do so through the swallowed NullPointerException.
            if (chat.indexOfGroup(AppGlobals.groupList,useradapter.getAvatar()) != -1) {

                if (!useradapter.getTitle().equals(AppGlobals.groupList.get(chat.indexOfGroup(AppGlobals.groupList,useradapter.getAvatar())).getTitle())) {

                    HashMap<String,Object> messageMap = new HashMap();

                    messageMap.put("lastsenderava",useradapter.getTitle());

                    chat.groupRef = l_2.a().a("Users").e(chat.session.a().u()).e("Groups").e(useradapter.getAvatar());

                    chat.groupRef.a(messageMap).addOnSuccessListener(new SendMessageCallback(this,useradapter));
                }
            }
        } catch (NullPointerException np) {

            // no code
        }
    }

    @Override
    public void a(e_2 databaseError) {

        // no code
    }

    final GroupMessenger chat;

    /**
     * The groupList position this updater was made for. SendMessageCallback rebuilds the screen
     * only when it equals the last index.
     */
    final int index;

    LastSenderUpdater(GroupMessenger groupmessenger, int i) {

        this.chat = groupmessenger;

        this.index = i;
    }
}
