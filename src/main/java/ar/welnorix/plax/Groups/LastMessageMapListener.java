/*
 * Builds the same last-message summary map as LastMessageListener and writes it to this group's
 * node. On success it hands the map to LastMessageUpdateListener. It carries no key, so later
 * steps use group.messageId.
 */
package ar.welnorix.plax.Groups;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class LastMessageMapListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final Group group;

    LastMessageMapListener(Group group) {
        this.group = group;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Map values = new HashMap();
        values.put("lastmessage", group.lastMessage);
        values.put("lastsender", Group.auth.a().u());
        values.put("lastsenderava", AppGlobals.myAvatar);
        values.put("messDate", group.messageDate);

        group.groupsRef.e(group.groupId).a(values).addOnSuccessListener(new LastMessageUpdateListener(this, values));
    }

}
