/*
 * Fills or prunes the Forward screen's contacts, depending on whether a network is available.
 * Online, it wraps each phoneNumbers entry in a ContactItem that has only the phone set, adds it
 * to forward.contacts and passes it to Forward.addContactRow. Offline, it reloads the saved active
 * chats and drops any whose phone is not in phoneNumbers. It then closes the progress dialog and
 * sets the empty view, count label and send button from the number left.
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.meetnewpeople.chatonline.R;

class ContactsUpdater implements Runnable {
  final Forward forward;
  ContactsUpdater(Forward forward) { this.forward = forward; }
	@Override
	public void run() {
		if (AppGlobals.isNetworkAvailable(forward)) {
                int i=0;
                while(i<forward.phoneNumbers.size()){
                    ContactItem c = new ContactItem("","","","",forward.phoneNumbers.get(i),false,false,"");
                    forward.contacts.add(c);
                    Forward.addContactRow(forward,c);
                    i++;
                }
		}
		else {
                    ((AppBack)forward.getApplication()).loadContacts();
                    int i=0;

                    while(i<AppGlobals.activeChats.size()){
                        // A phone missing from phoneNumbers gives -1; that chat is removed, and
                        // contacts are saved again after each removal.
                        int z = forward.phoneNumbers.indexOf(AppGlobals.activeChats.get(i).getPhone());
                        if(z==-1){
                            AppGlobals.activeChats.remove(i);
                            ((AppBack)forward.getApplication()).saveContacts();
                            // the next item has moved into this index
                            i--;
                        }

                        i++;
                    }

			forward.progressDialog.dismiss();

			if (AppGlobals.activeChats.size() == 0) {

				forward.emptyView.setVisibility(View.VISIBLE);
				forward.countView.setVisibility(View.GONE);
				forward.sendButton.setVisibility(View.GONE);
			}
			else {

				forward.emptyView.setVisibility(View.GONE);
				forward.countView.setVisibility(View.VISIBLE);
				forward.sendButton.setVisibility(View.VISIBLE);
				if (AppGlobals.activeChats.size() == 1)
					forward.countView.setText(AppGlobals.activeChats.size() + " " + forward.getResources().getString(R.string.contact));
				else
					forward.countView.setText(AppGlobals.activeChats.size() + " " + forward.getResources().getString(R.string.contacts));
			}

			forward.contactAdapter.notifyDataSetChanged();
		}
	}
}
