/*
 * Handles the send button of the group-creation screen. It first checks the network, then either
 * shows a snackbar saying why nothing was sent or builds the new group's field map and hands it to
 * AddGroup.saveGroup with the chosen image URI. The map holds AppGlobals.pendingIds itself as the
 * member list, so the value from filter.auth.a().u() that is appended to that shared list also
 * ends up among the users.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ServerValue;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An empty pendingIds shows the choose-people message, and a blank trimmed name shows the other
 * one. Only when both are filled does it return early without a snackbar. The group id is
 * "groups-" plus auth.a().u() plus the current milliseconds, so value ab at time 1700 gives
 * groups-ab1700. created and messDate are left to ServerValue.TIMESTAMP, and the same map is
 * passed twice to saveGroup. Any NullPointerException raised inside becomes the generic error
 * snackbar.
 */
class AddGroupSendListener implements View.OnClickListener {final AddGroup  filter;  AddGroupSendListener(AddGroup filter){this.filter=filter;}public void  onClick  (View  view){if  (AppGlobals.isNetworkAvailable  (filter))  {try  {Snackbar   snackbar;if  (AppGlobals.pendingIds.size  ()==0){snackbar  =  Snackbar.make  (view,  filter.getString  (R.string.plz_chs_per),  Snackbar.LENGTH_LONG);}else  if(!filter.nameInput.getText  ().toString  ().trim  ().isEmpty  ())  {AppGlobals.pendingIds.add  (filter.auth.a()  .u  ());ArrayList<String>  adminLi  =  new  ArrayList<>  ();adminLi.add  (filter.auth.a()  .u  ());filter.groupId  =  "groups-"  +  filter.auth.a()  .u  ()+  System.currentTimeMillis  ();filter.groupName  =  filter.nameInput.getText  ().toString  ().trim  ();Map<String,  Object>  details  =  new  HashMap<>  ();details.put  ("name",  filter.nameInput.getText  ().toString  ().trim  ());details.put  ("id",  filter.groupId);details.put  ("created",  ServerValue.TIMESTAMP);details.put  ("messDate",  ServerValue.TIMESTAMP);details.put  ("users",  AppGlobals.pendingIds);details.put  ("lastmessage",  filter.cipher.encrypt  ("777default099////ar.welnorix.plax//"));details.put  ("admins",  adminLi);details.put  ("lastsenderava",  AppGlobals.myAvatar);details.put  ("lastsender",  filter.auth.a()  .u  ());details.put  ("noOfUnread",  0);filter.saveGroup  (Uri.parse  (filter.imageUri),  details,  details);return;}else  {snackbar  =  Snackbar.make  (view,  filter.getString  (R.string.cannot_l_g),  Snackbar.LENGTH_LONG);}snackbar.setAction  ("Action",  null);snackbar.show  ();}catch  (NullPointerException  ignored){Snackbar  snackbar  =  Snackbar.make  (view,  filter.getString  (R.string.error),  Snackbar.LENGTH_LONG);snackbar.setAction  ("Action",  null);snackbar.show  ();}}else  {Snackbar  snackbar  =  Snackbar.make  (view,  filter.getString  (R.string.check_int),  Snackbar.LENGTH_LONG);                snackbar.setAction("Action", null);                snackbar.show();            }        }}
