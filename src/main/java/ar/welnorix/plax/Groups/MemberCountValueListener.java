/*
 * Stores the child count of the observed snapshot in count[0]. The one-element array lets whoever
 * created this listener read the latest count after each change.
 */
package ar.welnorix.plax.Groups;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MemberCountValueListener    implements ValueEventListener {
     final Group  loader;
     final long[]  count;
     MemberCountValueListener(Group  loader,long[]  count){
         this.loader=loader;
         this.count=count;
     }
     public  void  onDataChange  (DataSnapshot ds){
         count[0]  =  ds.getChildrenCount  ();
     }
    public void onCancelled(DatabaseError error) {}
}
