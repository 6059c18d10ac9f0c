/*
 * Second link of the chain begun by GroupDataWriteListener. Once the group summary is saved, it
 * passes the same values to usersRef under the auth.a().u() id, "Groups" and groupId, then lets
 * GroupMembersSavedListener repeat this for the other members.
 */
package ar.welnorix.plax.Groups;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

class GroupUpdateSavedListener  implements OnSuccessListener<Void> {
    final GroupDataWriteListener parent;
    final Map values;
    GroupUpdateSavedListener(GroupDataWriteListener parent,Map values){
        this.values=values;
        this.parent=parent;
    }
    public  void  onSuccess  (Void  aVoid)  {
        parent.loader.usersRef.e  (Group.auth.a()  .u  ())  .e  ("Groups")  .e  (parent.loader.groupId).a  (values)
                .addOnSuccessListener  (new  GroupMembersSavedListener(this));}}
