/*
 * Refreshes the contact list of the group-creation screen. When online, it wraps each id in
 * contactIds as a ContactItem, adds it to contacts if not already there, and passes it to
 * addContact. When offline, it reloads stored contacts, drops active chats whose phone is not in
 * contactIds, and updates the empty, count and bottom views.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.meetnewpeople.chatonline.R;

/**
 * addContact is called for every id, even ones already in contacts. The removal loop steps i back
 * after each remove so the shifted next chat is not skipped, and it saves after every removal. One
 * chat uses the singular string, as in 1 contact; any other count uses the plural, as in 3
 * contacts.
 */
class   ContactsRefreshTask   implements  Runnable  {final AddGroup  loader;  ContactsRefreshTask(AddGroup  loader){this.loader=loader;}public  void  run  (){if  (AppGlobals.isNetworkAvailable  (loader))  {for(int  y  =  0;y<loader.contactIds.size  ();y++){ContactItem  cu  =  new  ContactItem  ("","","",  "",  loader.contactIds.get  (y),false,  false,"");if  (!loader.contacts.contains  (cu)){loader.contacts.add  (cu);}loader.addContact  (cu);}}else  {((AppBack)loader.getApplication  ()).loadContacts  ();for(int  i  =  0;  i  <  AppGlobals.activeChats.size  ();  i++){int  index  =  loader.contactIds.indexOf  (AppGlobals.activeChats.get  (i).getPhone  ());if  (index  ==  -1){AppGlobals.activeChats.remove  (i);i--;((AppBack)loader.getApplication  ()).saveContacts  ();}}loader.loadingDialog.dismiss  ();if  (AppGlobals.activeChats.size  ()==0){loader.emptyView.setVisibility  (View.VISIBLE);loader.countView.setVisibility  (View.GONE);loader.bottomView.setVisibility  (View.GONE);}else{loader.emptyView.setVisibility  (View.GONE);loader.countView.setVisibility  (View.VISIBLE);loader.bottomView.setVisibility  (View.VISIBLE);if  (AppGlobals.activeChats.size  ()==1){loader.countView.setText  (AppGlobals.activeChats.size()+" "+  loader.getResources  ().getString  (R.string.contact));}else{loader.countView.setText  (AppGlobals.activeChats.size()+" "+  loader.getResources  ().getString  (R.string.contacts));}}loader.adapter.notifyDataSetChanged  ();}}}
