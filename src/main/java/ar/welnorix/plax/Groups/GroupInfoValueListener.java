/*
 * Keeps Group.groupProfile in step with the observed snapshot, replacing it with the mapped
 * UserProfile on every change; cancellation is ignored.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.model.UserProfile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class GroupInfoValueListener     implements ValueEventListener {
     final Group  loader;
     GroupInfoValueListener(Group  loader){
         this.loader=loader;
     }
     public  void  onDataChange  (DataSnapshot ds){
         loader.groupProfile  =  ds.getValue  (UserProfile.class);
     }
    public void onCancelled(DatabaseError error) {}
}
