/*
 * Timer task that passes typing=false to typingRef.e(groupId).a(...), but only while
 * AppGlobals.pendingMessages has at least one entry. With an empty list, a run writes nothing.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

class TypingStatusTask  extends  TimerTask  {
    final Group  loader;
    TypingStatusTask(Group  loader){this.loader=loader;}

    // clears the typing flag of the group
    @Override
    public  void  run(){
        if  (AppGlobals.pendingMessages.size  ()  >  0){
            Map<String,
                    Object>   online2  =  new  HashMap<>();
            online2.put  ("typing",  false);
            if(AppGlobals.pendingMessages   ==  null)return;if(AppGlobals.pendingMessages.size  ()  ==  0)return;loader.typingRef.e  (loader.groupId).a  (online2);                        }
    }
}
