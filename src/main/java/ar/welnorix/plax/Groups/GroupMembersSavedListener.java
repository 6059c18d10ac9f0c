/*
 * Last link of the summary chain. It calls updateLastMessage with Group's lastMessage and
 * messageDate. Then, for each id in AppGlobals.tempIds except the auth.a().u() value (handled by
 * GroupUpdateSavedListener), it passes the same values to
 * usersRef.e(id).e("Groups").e(groupId).a(...).
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnSuccessListener;

class   GroupMembersSavedListener   implements  OnSuccessListener<Void>  {final GroupUpdateSavedListener  listener;  GroupMembersSavedListener(GroupUpdateSavedListener  listener){this.listener=listener;}public  void  onSuccess  (Void  aVoid)  {listener.parent.loader.updateLastMessage  (listener.parent.loader.lastMessage,  listener.parent.loader.messageDate);for(int  i  =  0;  i  <  AppGlobals.tempIds.size  ();  i++){if  (!AppGlobals.tempIds.get  (i).equals  (Group.auth.a()  .u  ())){listener.parent.loader.usersRef.e  (AppGlobals.tempIds.get  (i)).e  ("Groups")  .e  (listener.parent.loader.groupId)  .a  (listener.values).addOnSuccessListener  (new  MemberGroupSavedListener(this));}}}}
