/*
 * Receives one member record per call while ProfileGroup walks AppGlobals.tempIds with groupIndex.
 * Each record goes into AppGlobals.friendList. Before the last id it triggers the next
 * loadMembers; after the last id it saves the members, refreshes admins and list, and closes the
 * dialog.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class GroupDataListener implements ValueEventListener {
  final ProfileGroup profile;
  
  GroupDataListener(ProfileGroup profile) {
    this.profile=profile;
  }
  
  @Override
  public void onCancelled(DatabaseError error) {}
  
  @Override
  public void onDataChange(DataSnapshot snapshot) {
    ContactItem member = snapshot.getValue(ContactItem.class);
    // Whether a reloaded member counts as already present depends on ContactItem's equality.
    if (!AppGlobals.friendList.contains(member))
      AppGlobals.friendList.add(member); 
    if (profile.groupIndex < AppGlobals.tempIds.size() - 1) {
      this.profile.groupIndex++;
      this.profile.loadMembers();
    } else {
      ((AppBack)this.profile.getApplication()).saveGroupMembers(this.profile.groupId);
      profile.refreshAdminsList();
      profile.contactsAdapter.notifyDataSetChanged();
      // Resetting groupIndex lets the next refresh walk tempIds from the first id again.
      this.profile.groupIndex = 0;
      this.profile.loadingDialog.dismiss();
    } 
  }
}
