/*
 * Loads a group's record into AppGlobals for the group profile screen, then asks ProfileGroup to
 * redraw. The decrypted getName value goes to chatAvatar and getId goes to chatName; getAdmins and
 * getUsers become groupIds and tempIds.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.UserImpl;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ProfileValueListener
        implements ValueEventListener {
    final ProfileGroup  profile;
    ProfileValueListener(ProfileGroup  group){
        this.profile=group;
    }
    public  void  onDataChange  (DataSnapshot ds){
        if  (profile.auth.a()  !=  null   ){
            UserImpl user;
            try  {
                user  =  ds.getValue  (UserImpl.class);
                String  tempText  =  profile.cipher.decrypt  (user.getName());
                String  tempLast  =  user.getId();
                AppGlobals.chatAvatar  =  tempText;
                AppGlobals.chatName  =  tempLast;
                // All four lists are cleared before groupIds and tempIds are replaced by the
                // record's lists. friendList and searchResults stay empty afterwards. Because
                // clear acts on the previous list objects, any other holder of those lists sees
                // them emptied too.
                AppGlobals.groupIds.clear  ();
                AppGlobals.tempIds.clear  ();
                AppGlobals.friendList.clear  ();
                AppGlobals.searchResults.clear  ();
                AppGlobals.groupIds  =  user.getAdmins();
                AppGlobals.tempIds  =  user.getUsers();
                // The add-member button is shown only to admins. A null field throws, and the
                // catch skips the rest of this block; the UI is still updated after it.
                if  (AppGlobals.groupIds.contains  (profile.auth.a()  .u  ()))profile.addContactButton   .setVisibility  (View.VISIBLE);else  profile.addContactButton.setVisibility  (View.GONE);   }   catch  (NullPointerException ignored){}
            // If updateHeader or refreshUi throws NullPointerException, the loading dialog is
            // closed instead.
            try  {profile.updateHeader  ();  profile.refreshUi();   }   catch  (NullPointerException ignored){profile.loadingDialog.dismiss  ();}
        }}public void onCancelled(DatabaseError error) {}}
