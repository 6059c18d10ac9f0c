/*
 * Turns a contacts snapshot into entries of AppGlobals.activeChats for the group-creation screen.
 * For each child it reads phone, name, avatar, statue, online and screen, then builds a
 * ContactItem. When the matched name equals the phone, it merges in stored local details. It then
 * adds the item if absent, saves contacts, and refreshes the adapter and count views.
 * processedCount counts handled snapshots and is compared with contacts.size() and
 * activeChats.size() to decide when the loading dialog closes.
 */
package ar.welnorix.plax.Groups;

import android.text.TextUtils;
import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class   ContactsValueListener   implements  ValueEventListener  {
    final AddGroup  loader;
    ContactsValueListener(AddGroup  loader){this.loader=loader;}
    public  void  onDataChange  (DataSnapshot ds){
        if  (loader.auth.a()  !=  null){
            if(ds.a()){
                // processedCount grows once per snapshot for which ds.a() is true, not once per
                // child; the dialog closes when it reaches contacts.size().
                loader.processedCount++;
                if  (loader.processedCount==loader.contacts.size  ()){loader.loadingDialog.dismiss  ();}
                String  phone  =  "";
                String  avatarUrl  =  "";
                String  status  =  "";
                String  currentContactName  =  "";
                boolean  online  =  false;
                boolean  screenLock  =  false;
                // Fields are declared outside the loop and reset for each child, so a child
                // missing a field gets the default value.
                for  (DataSnapshot data  :  ds.getChildren  ())   {
                    phone  =  "";avatarUrl  =  "";status  =  "";currentContactName  =  "";online  =  false;screenLock  =  false;
                    if  (data.child  ("phone").f()  !=  null){phone  =  data.child  ("phone").f().toString  ();loader.loadingDialog.dismiss  ();}
                    // matchContact runs on the stored phone before the fallback. When it yields an
                    // empty name and the child has a name, phone is overwritten with that name,
                    // which also changes what is compared with the excluded value below.
                    String  contName  =  loader.matchContact  (phone,  loader);
                    if  ((TextUtils.isEmpty  (contName)||  contName  ==  null)  &&  data.child  ("name").f()  !=  null){phone  =  data.child  ("name").f().toString  ();}
                    if  (data.child  ("name").f()  !=  null){currentContactName  =  data.child  ("name").f().toString  ();}
                    if  (data.child  ("avatar").f()  !=  null){avatarUrl  =  data.child  ("avatar").f().toString  ();}
                    if  (data.child  ("statue").f()  !=  null){status  =  data.child  ("statue").f().toString  ();}
                    if  (data.child  ("online").f()  !=  null){online  =  (Boolean)  data.child  ("online").f  ();}
                    if  (data.child  ("screen").f()  !=  null){screenLock  =  (Boolean)  data.child  ("screen").f  ();}
                    // the signed-in user and placeholder accounts are not listed
                    if  (!data.getKey().equals  (loader.auth.a()  .u  ())  &&  !phone.equals  ("t88848992hisuseri9483828snothereri9949ghtnow009933")){
                        ContactItem  up  =  new  ContactItem  (data.getKey  (),  avatarUrl,  contName,  status,  phone,online,screenLock,currentContactName);
                        if  (contName.equals  (phone)){
                            // When a stored contact has the same phone, its name and status
                            // replace the new item's. setPhone is called twice, so the local phone
                            // wins over the contact phone.
                            for  (ContactItem  u  :  loader.contacts){if  (u.getPhone  ().equals  (up.getPhone  ())){up.setAvatar  (avatarUrl);up.setName  (u.getName  ());up.setPhone  (u.getContactPhone  ());up.setStatus  (u.getStatus  ());up.setPhone  (u.getLocalPhone  ());}}
                        }
                        // Duplicates, as judged by ContactItem.equals, are not added again, but
                        // contacts are still saved and the views refreshed for every child that
                        // passes the filter.
                        if  (!AppGlobals.activeChats.contains  (up))AppGlobals.activeChats.add  (up);
                        ((AppBack)loader.getApplication  ()).saveContacts  ();
                        loader.adapter.notifyDataSetChanged  ();
                        if  (AppGlobals.activeChats.size  ()==1){loader.countView.setText  (AppGlobals.activeChats.size()   +" "+  loader.getResources  ().getString  (R.string.contact));}else  {loader.countView.setText  (AppGlobals.activeChats.size()   +" "+  loader.getResources  ().getString  (R.string.contacts));}
                        loader.emptyView.setVisibility  (View.GONE);
                        loader.countView.setVisibility  (View.VISIBLE);
                        loader.bottomView.setVisibility  (View.VISIBLE);
                    }
                }
                // Returns early, leaving the dialog open, unless processedCount equals the number
                // of active chats.
                if  (loader.processedCount  !=  AppGlobals.activeChats.size  ())return;
            }  else{
                // When ds.a() is false, the empty view is shown only if there are no active chats
                // and processedCount is also zero. Any other case returns without changing the
                // views.
                if  (AppGlobals.activeChats.size  ()  !=  0  ||  loader.processedCount  !=  AppGlobals.activeChats.size  ())return;
                loader.emptyView.setVisibility  (View.VISIBLE);
                loader.countView.setVisibility  (View.GONE);
                loader.bottomView.setVisibility  (View.GONE);
            }
            loader.loadingDialog.dismiss  ();
        }
    }
    /**
     * Cancellation is ignored, so the loading dialog and views stay as they are.
     */
    public  void  onCancelled  (DatabaseError error){}
}
