/*
 * On a phone shake, rewrites the message held in AppGlobals.currentUser, but only when it is set,
 * the network is up, and its getMessageId contains this groupId. The new map encrypts the text,
 * sets deleted to false and copies the type. It is sent under
 * groupsRef.e(groupId).e("messages").e(messageId), and any NullPointerException is swallowed.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

import safety.com.br.android_shake_detector.core.ShakeCallback;

class ShakeSendMessageListener implements ShakeCallback {final Group  group;  ShakeSendMessageListener(Group  group){this.group=group;}public  void  onShake  (){if  (AppGlobals.currentUser  !=  null  &&  AppGlobals.isNetworkAvailable  (group)&&AppGlobals.currentUser.getMessageId  ().contains  (group.groupId)){try  {Map<String,  Object>  messageSet  =  new  HashMap<>  ();messageSet.put  ("deleted",  false);messageSet.put  ("message",  group.cipher.encrypt  (AppGlobals.currentUser.getText  ()));messageSet.put  ("type",  AppGlobals.currentUser.getType  ());group.groupsRef.e  (group.groupId).e  ("messages").e  (AppGlobals.currentUser.getMessageId  ()).a     (messageSet).addOnSuccessListener  (new  ShakeMessageSavedListener(this));}catch  (NullPointerException ignored){}}}}
