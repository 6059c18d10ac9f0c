/*
 * Fills AddUserGroup's candidate list from a member snapshot by turning each child into a
 * ContactItem. Phone-contact data is preferred where a number matches, and only users not already
 * in AppGlobals.tempIds are added to AppGlobals.activeChats. The count label, the empty view and
 * the loading dialog follow loadedCount, which counts the non-empty snapshots received, compared
 * with phoneContacts and activeChats.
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

class MembersValueListener implements ValueEventListener {
  final AddUserGroup activity;
  
  MembersValueListener(AddUserGroup activity) {
    this.activity=activity;
  }
  
  @Override
  public void onCancelled(DatabaseError error) { activity.loadingDialog.dismiss(); }
  
  @Override
  public void onDataChange(DataSnapshot snapshot) {
    // Nothing is done while no user is signed in, because the current uid is needed below to skip
    // oneself.
    if (activity.auth.getCurrentUser() != null) {
      if (snapshot.exists()) {
        // loadedCount rises once per non-empty snapshot; when it reaches the number of phone
        // contacts, every lookup has answered and the dialog is closed.
        activity.loadedCount++;
        if (activity.loadedCount == activity.phoneContacts.size())
          activity.loadingDialog.dismiss(); 
        // Declared outside the loop and reset for each child, so a child missing a field gets the
        // default value.
        String phone = "";
        String avatar = "";
        String status = "";
        String name = "";
        boolean online = false;
        boolean screen = false;
        for (DataSnapshot child : snapshot.getChildren()) {
          phone = ""; avatar = ""; status = ""; name = ""; online = false; screen = false;
          if (child.child("phone").getValue() != null) {
            phone = child.child("phone").getValue().toString();
            activity.loadingDialog.dismiss();
          } 
          // The contact name comes from the phone number just read, and an empty phone is looked
          // up as it stands.
          String contactName = activity.getContactName(phone, activity);
          // Without a saved contact name the profile name is used instead of the number
          if ((TextUtils.isEmpty(contactName) || contactName == null) && child.child("name").getValue() != null)
            phone = child.child("name").getValue().toString(); 
          if (child.child("name").getValue() != null)
            name = child.child("name").getValue().toString(); 
          if (child.child("avatar").getValue() != null)
            avatar = child.child("avatar").getValue().toString(); 
          // The status is stored under the key "statue", and that spelling must match the
          // database.
          if (child.child("statue").getValue() != null)
            status = child.child("statue").getValue().toString(); 
          // online and screen are cast straight to Boolean, so these fields must hold booleans in
          // the database.
          if (child.child("online").getValue() != null)
            online = ((Boolean)child.child("online").getValue()).booleanValue(); 
          if (child.child("screen").getValue() != null)
            screen = ((Boolean)child.child("screen").getValue()).booleanValue(); 
          // Only the signed-in user and one fixed phone value are left out of the list.
          if (!child.getKey().equals(activity.auth.getCurrentUser().getUid()) && !phone.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
            ContactItem contactItem = new ContactItem(child.getKey(), avatar, contactName, status, phone, online, screen, name);
            // When the contact name equals the phone, the matching phone-contact entry supplies
            // the name, avatar, status, profile name and online flag.
            if (contactName.equals(phone))
              for (ContactItem contact : activity.phoneContacts) {
                if (contact.getPhone().equals(contactItem.getPhone())) {
                  contactItem.setContactName(activity.getContactName(contactItem.getPhone(), activity));
                  contactItem.setAvatar(contact.getAvatar());
                  contactItem.setStatus(contact.getStatus());
                  contactItem.setName(contact.getName());
                  contactItem.setOnline(contact.isOnline());
                } 
              }  
            // Users already in tempIds are existing group members, so they are not offered again;
            // each added item is saved and the adapter refreshed.
            if (!AppGlobals.tempIds.contains(contactItem.getId())) {
              AppGlobals.activeChats.add(contactItem);
              ((AppBack)activity.getApplication()).saveContacts();
              activity.adapter.notifyDataSetChanged();
            } 
            // Picks the singular or plural label, for example "1 contact" or "3 contacts".
            if (AppGlobals.activeChats.size() == 1) {
              activity.countView.setText(AppGlobals.activeChats.size() + " " + activity.getResources().getString(R.string.contact));
            } else {
              activity.countView.setText(AppGlobals.activeChats.size() + " " + activity.getResources().getString(R.string.contacts));
            } 
            activity.emptyView.setVisibility(View.GONE);
            activity.countView.setVisibility(View.VISIBLE);
            activity.contactsView.setVisibility(View.VISIBLE);
          } 
        } 
        // The dialog closes after the loop only when loadedCount equals the number of listed
        // chats.
        if (activity.loadedCount != AppGlobals.activeChats.size())
          return; 
      } else {
        // The empty view shows only when no chats are listed and loadedCount is 0, meaning no
        // earlier snapshot had any members.
        if (AppGlobals.activeChats.size() != 0 || activity.loadedCount != AppGlobals.activeChats.size())
          return; 
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.countView.setVisibility(View.GONE);
        activity.contactsView.setVisibility(View.GONE);
      } 
      activity.loadingDialog.dismiss();
    } 
  }
}
