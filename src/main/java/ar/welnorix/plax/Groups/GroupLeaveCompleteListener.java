/*
 * Runs as each write completes, whether it succeeded or failed. Only the listener made for the
 * last index of AppGlobals.tempIds clears currentUser and calls Group.finishLeave, regardless of
 * whether the other writes have completed.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class GroupLeaveCompleteListener   implements  OnCompleteListener<Void>  {
    final Group  loader;
    final   int  index;
    GroupLeaveCompleteListener(Group  loader,  int  index){
        this.index=index;
        this.loader=loader;
    }
    public  void  onComplete  (Task<Void>  task){
        if  (index==AppGlobals.tempIds.size  ()-1){
            AppGlobals.currentUser=null;
            Group.finishLeave  ();
        }}}
