package ar.welnorix.plax.Groups;

import java.util.Map;

class UserUpdateListener implements c.e.b.a.f.g_2<Void> {

    final LastMessageListener parent;
    final Map values;

    UserUpdateListener(LastMessageListener parent, Map values) {
        this.parent = parent;
        this.values = values;
    }

    @Override
    public void a(Void aVoid) {
        parent.group.usersRef.e(Group.firebaseAuth.a().u()).e("Groups").e(parent.group.groupKey).a(values).a(new MembersUpdateListener(this));
    }

}
