/*
 * Handles one contact lookup result for the Forward screen. For each child it builds a ContactItem
 * from the phone, name, avatar, statue, online and screen fields, adds it to
 * AppGlobals.activeChats, saves contacts, and refreshes the list, count label and buttons.
 * Forward.checkedCount counts the lookups that take the snapshot.a() branch, and the progress
 * dialog closes once that count matches the contact total. A cancelled lookup closes the dialog
 * and logs the error.
 */
package ar.welnorix.plax;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class ContactsListener implements ValueEventListener {
  final Forward forward;
  ContactsListener(Forward forward) { this.forward = forward; }
	@Override
	public void onDataChange(DataSnapshot snapshot) {
		if (forward.auth.a() != null) {
			if (snapshot.a()) {

				// With three entries in forward.contacts, the dialog is dismissed when the third
				// result reaching this branch raises checkedCount to 3.
				forward.checkedCount++;

				if (forward.checkedCount == forward.contacts.size()) {

					forward.progressDialog.dismiss();
				}

                // These are declared inside the loop. A child lacking a field gets the default
                // value.
                for (DataSnapshot data : snapshot.b()) {
                String contactName = "", profileImage = "",
					statue = "", phoneName = "";
                boolean online = false, screen = false;

					// The progress dialog is also dismissed here, each time a child has a phone
					// value.
					if(data.a("phone").f() != null) {

                        phoneName = data.a("phone").f().toString();
						forward.progressDialog.dismiss();
					}

                    // lookupContactName maps the phone to c; when c is empty or null, phoneName
                    // takes the child's name value instead, if it has one.
                    String c = forward.lookupContactName(phoneName, forward);

                    if (TextUtils.isEmpty(c) || c == null) {
                        if (data.a("name").f() != null) {

                            phoneName = data.a("name").f().toString();
                        }
                    }

                    if (data.a("name").f() != null) {

                        contactName = data.a("name").f().toString();
                    }

                    if (data.a("avatar").f() != null) {

                        profileImage = data.a("avatar").f().toString();
                    }

                    if (data.a("statue").f() != null) {

                        statue = data.a("statue").f().toString();
                    }

                    if (data.a("online").f() != null) {

                        // The online and screen values are cast to Boolean, so a stored value of
                        // another type throws ClassCastException.
                        online = (Boolean) data.a("online").f();
                    }

                    if (data.a("screen").f() != null) {

                        screen = (Boolean) data.a("screen").f();
					}

                    // Skips the child whose key equals auth.a().u(), and any child whose phoneName
                    // equals the fixed string on the next line.
                    if (!data.d().equals(forward.auth.a().u())
						&& !phoneName.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
                        ContactItem contactItem
							= new ContactItem(data.d(),
							profileImage, c, statue, phoneName, online, screen, contactName);

						// When c equals phoneName, any forward.contacts entry with the same id
						// supplies avatar, status, phone and screen, and the display name is
						// looked up again by id.
						if (c.equals(phoneName)) {
							for (ContactItem contactItem1 : forward.contacts) {
								if (contactItem1.getId().equals(contactItem.getId())) {
                                    contactItem.setDisplayName(forward.lookupContactName(contactItem.getId(),forward));
                                    contactItem.setAvatar(contactItem1.getAvatar());
                                    contactItem.setStatus(contactItem1.getStatus());
                                    contactItem.setPhone(contactItem1.getPhone());
                                    contactItem.setScreen(contactItem1.isScreen());
                                }
                            }
                        }

							// Each accepted child is appended and saved at once. The label uses
							// the singular string only for a count of exactly 1: 1 gives "1 " plus
							// contact, 2 gives "2 " plus contacts.
							AppGlobals.activeChats.add(contactItem);
							((AppBack) forward.getApplication()).saveContacts();

							forward.contactAdapter.notifyDataSetChanged();

							if (AppGlobals.activeChats.size() == 1)
								forward.countView.setText(AppGlobals.activeChats.size() + " " + forward.getResources().getString(R.string.contact));
							else forward.countView.setText(AppGlobals.activeChats.size() + " " + forward.getResources().getString(R.string.contacts));

							forward.emptyView.setVisibility(View.GONE);
							forward.countView.setVisibility(View.VISIBLE);
							forward.sendButton.setVisibility(View.VISIBLE);
					}
				}
				// After the loop, the dialog is dismissed below only when checkedCount equals the
				// active chat count; otherwise the method returns here.
				if (!(forward.checkedCount == AppGlobals.activeChats.size())) return;
			}
			else {
				// With no data, the empty state is shown only when there are no active chats and
				// checkedCount is also 0.
				if (!(AppGlobals.activeChats.size() == 0 && forward.checkedCount == AppGlobals.activeChats.size()))
					return;

				forward.emptyView.setVisibility(View.VISIBLE);
				forward.countView.setVisibility(View.GONE);
				forward.sendButton.setVisibility(View.GONE);
			}

			forward.progressDialog.dismiss();
		}
	}
    @Override
	public void onCancelled(DatabaseError error) {
			forward.progressDialog.dismiss();
			Log.w("ContactsListener", "Contact lookup cancelled: " + error);
	}
}
