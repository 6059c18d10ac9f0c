/*
 * Once the task it is attached to succeeds, builds the group's last-message summary from Group's
 * lastMessage and messageDate, the auth.a().u() value and AppGlobals.myAvatar. It passes the
 * summary to groupsRef.e(groupId).a(...) and, on success, hands the same map to
 * GroupUpdateSavedListener.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

class   GroupDataWriteListener   implements  OnSuccessListener<Void>  {
    final Group  loader;
    GroupDataWriteListener(Group  loader){
        this.loader=loader;
    }
    public  void  onSuccess  (Void  aVoid){
        Map<String,Object>   data  =  new  HashMap<>();
        data.put  ("lastmessage",  loader.lastMessage);
        data.put  ("lastsender",  Group.auth.a()  .u  ());
        data.put  ("lastsenderava",  AppGlobals.myAvatar);
        data.put  ("messDate",  loader.messageDate);
        loader.groupsRef.e  (loader.groupId).a  (data).addOnSuccessListener  (new  GroupUpdateSavedListener(this,data));
    }}
