package ar.welnorix.plax.chat;

import java.util.Map;

class ProfileUpdateSuccessListener implements c.e.b.a.f.g_2<Void> {
    final SaveNameClickListener parent;
    final Map data;

    ProfileUpdateSuccessListener(SaveNameClickListener parent, Map data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * The group name is saved. The same map now goes to updateUser, which NameLoopListener repeats
     * for each id.
     */
    @Override
    public void a(Void result) {
        parent.activity.updateUser(data);
    }
}
