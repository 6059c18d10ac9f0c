/*
 * Copies a profile snapshot into AppGlobals and shows the group's picture. myName takes
 * getDeviceToken, myAvatar takes getUserName, myScreen takes getRefreshing and syncing takes
 * getSyncing. The avatar value then picks the image: "no" loads the bundled group drawable, and
 * anything else is given to Picasso. A gray placeholder shows while loading, and errorimg shows on
 * failure.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.UserProfile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class GroupAvatarValueListener     implements ValueEventListener {
     final Group  loader;
     GroupAvatarValueListener(Group  loader){
         this.loader=loader;
     }
     public  void  onDataChange  (DataSnapshot ds){
         UserProfile  profile  =  ds.getValue  (UserProfile.class);
         AppGlobals.myName  =  profile.getDeviceToken();
         AppGlobals.myAvatar  =  profile.getUserName();
         AppGlobals.myScreen  =  profile.getRefreshing();
         AppGlobals.syncing  =  profile.getSyncing();
         RequestCreator  createOptions;
         // "no" means the group has no avatar of its own
         if(String.valueOf  (AppGlobals.myAvatar).equals  ("no")){
             createOptions  =  Picasso.get  ().load  (R.drawable.group);
         }else{
             createOptions  =  Picasso.get  ().load  (AppGlobals.myAvatar);
         }
         createOptions.placeholder(R.drawable.placeholder_gray);
         createOptions.error(R.drawable.errorimg);
         createOptions.into  (loader.avatarView);
     }
    @Override
    public void onCancelled(DatabaseError error) {}
}
