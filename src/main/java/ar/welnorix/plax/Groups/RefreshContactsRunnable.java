/*
 * Runnable that fills the AddUserGroup contact list. With a network, it wraps each id in
 * contactIds in a ContactItem holding only that id, adds it to phoneContacts and passes it to
 * AddUserGroup.addContactItem. Without one, it loads saved contacts, drops any active chat whose
 * phone is not in contactIds, then updates the dialog, empty view, count text and adapter.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.meetnewpeople.chatonline.R;

class RefreshContactsRunnable implements Runnable {
    final AddUserGroup group;

    RefreshContactsRunnable(AddUserGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (AppGlobals.isNetworkAvailable(group)) {
            for (int x = 0; x < group.contactIds.size(); x++) {
                // Only the fifth argument, the id, is filled; the other strings are empty and both
                // flags false.
                ContactItem contactItem = new ContactItem("", "", "", "", group.contactIds.get(x), false, false, "");
                group.phoneContacts.add(contactItem);
                AddUserGroup.addContactItem(group, contactItem);
            }
        } else {
            ((AppBack) group.getApplication()).loadContacts();

            // For example, with activeChats A, B, C and only B's phone missing from contactIds, B
            // is removed at s = 1 and C moves to index 1. The step back plus the loop's increment
            // then checks index 1 again.
            for (int s = 0; s < AppGlobals.activeChats.size(); s++) {
                if (group.contactIds.indexOf(AppGlobals.activeChats.get(s).getPhone()) == -1) {
                    AppGlobals.activeChats.remove(s);
                    ((AppBack) group.getApplication()).saveContacts();
                    // The next entry moved into this index; check it too.
                    s--;
                }
            }

            // The loading dialog is dismissed only in this offline branch; the network branch
            // leaves it as it is.
            group.loadingDialog.dismiss();

            if (AppGlobals.activeChats.size() == 0) {
                group.emptyView.setVisibility(View.VISIBLE);
                group.countView.setVisibility(View.GONE);
                group.contactsView.setVisibility(View.GONE);
            } else {
                group.emptyView.setVisibility(View.GONE);
                group.countView.setVisibility(View.VISIBLE);
                group.contactsView.setVisibility(View.VISIBLE);
                // A size of 1 shows "1 " plus the contact string; any larger size uses the
                // contacts string.
                if (AppGlobals.activeChats.size() == 1) {
                    group.countView.setText(AppGlobals.activeChats.size() + " " + group.getResources().getString(R.string.contact));
                } else {
                    group.countView.setText(AppGlobals.activeChats.size() + " " + group.getResources().getString(R.string.contacts));
                }
            }
        
            group.adapter.notifyDataSetChanged();
        }
    }
}
