/*
 * Mirrors a group's message children into AppGlobals.pendingMessages and rebuilds
 * Group.messageAdapter from it. Messages are matched by getImageUrl through indexOfMessage: b adds
 * or replaces, a replaces, and onChildRemoved deletes. Each then saves the group's messages and
 * reloads the adapter from MessageLoader.loadReceivedMessages. The one-element arrays handled,
 * total and firstLoad are counters shared with the creator; b uses them to hold back the rebuild
 * until the expected number of messages has arrived.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.messages.MessageLoader;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageRecord;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

class MessageChildListener
        implements ChildEventListener {
    final Group  loader;
    final   long[]  total;
    final int[]   firstLoad;
    final  int[]  handled;
    MessageChildListener(Group  loader,int[]  handled,long[]  total,int []firstLoad){
        this.loader=loader;
        this.firstLoad=firstLoad;
        this.handled=handled;
        this.total=total;
    }
    public  void  onChildRemoved  (DataSnapshot ds) {
        MessageRecord messageRecord  =  ds.getValue  (MessageRecord.class);
        // indexOfMessage runs twice, once to test for a match and once for the position;
        // remove(int) then deletes by that position.
        if  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()   )!=  -1){
            AppGlobals.pendingMessages.remove  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()));
        }
        ((AppBack)loader.getApplication  ()).saveGroupMessages  (loader.groupId);
        Group.messageAdapter.clearMessages  ();
        Group.messageAdapter.addMessages  (MessageLoader.loadReceivedMessages  (),  true);
        Group.messageAdapter.refresh  ();
        loader.messageList.scrollBy  (0, 0);
    }
    public  void  a  (DataSnapshot ds,  String  prev){
        MessageRecord messageRecord  =  ds.getValue  (MessageRecord.class);
        if  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()   )!=  -1){
            AppGlobals.pendingMessages.set  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()),  messageRecord);
        }
        ((AppBack)loader.getApplication  ()).saveGroupMessages  (loader.groupId);
        // refresh is called both before clearing and after reloading the adapter.
        Group.messageAdapter.refresh  ();
        Group.messageAdapter.clearMessages  ();
        Group.messageAdapter.addMessages  (MessageLoader.loadReceivedMessages  (),  true);
        Group.messageAdapter.refresh  ();
        loader.messageList.scrollBy  (0, 0);
    }
    public void onCancelled(DatabaseError error) {}
    public  void  b  (DataSnapshot ds, String  prev){
        // Only snapshots for which ds.a() is true are handled; others leave the counters
        // unchanged.
        if  (ds.a  ()){
            try  {
                MessageRecord messageRecord  =  ds.getValue  (MessageRecord.class);
                if  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()) ==  -1){
                    AppGlobals.pendingMessages.add  (messageRecord);
                }   else{
                    AppGlobals.pendingMessages.set  (Group.messageAdapter.indexOfMessage  (AppGlobals.pendingMessages,  messageRecord.getImageUrl()),  messageRecord);
                }
                // The button appears only for messages whose getCreatedAt differs from
                // auth.a().u(), and only while atBottom is true, which ScrollVisibilityListener
                // sets while the list can still scroll down.
                if  (!messageRecord.getCreatedAt().equals  (Group.auth.a()  .u  ())   &&  loader.atBottom){
                    loader.scrollDownButton.setVisibility  (View.VISIBLE);
                }
                // the list is rebuilt only once the expected batch of messages has arrived
                if  (handled[0]  >=  total[0]  -  1){
                    ((AppBack)loader.getApplication  ()).saveGroupMessages  (loader.groupId);
                    Group.messageAdapter.clearMessages  ();
                    Group.messageAdapter.addMessages  (MessageLoader.loadReceivedMessages  (),  true);
                    Group.messageAdapter.refresh  ();
                    loader.messageList.scrollBy  (0, 0);
                    // Worked case: with total 5 the first rebuild happens at handled 4. While
                    // firstLoad[0] is 0, total then becomes 6 and handled 5, so the next message
                    // passes the test too and every later one rebuilds again.
                    if  (firstLoad[0]   ==  0){
                        total[0]++;
                    }
                }      handled[0]++;
            }   catch  (NullPointerException ignored){
                // A message that throws NullPointerException still counts, so the threshold can
                // still be reached.
                handled[0]++;
            }
        }
    }
    public void c(DataSnapshot ds, String prev) {}
}
