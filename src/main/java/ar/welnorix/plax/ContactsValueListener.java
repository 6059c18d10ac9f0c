/*
 * Turns the contact data it receives into ContactItem objects for the Contacts screen. New items
 * go into the shared AppGlobals.activeChats list, then the contacts are saved and the adapter and
 * count text are refreshed. Each call where dataSnapshot.a() is true adds one to
 * Contacts.loadedCount. Once that count equals activeChats.size(), the list is sorted and the
 * empty view, count text and list are shown or hidden. The progress dialog is dismissed on several
 * paths, and also at the end of every call that does not return early.
 */
package ar.welnorix.plax;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;
import com.meetnewpeople.chatonline.R;

import java.util.Collections;

class ContactsValueListener implements C {
    final Contacts contacts;

    ContactsValueListener(Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        String cntname;
        String lastMessageText;
        String photoUrl;
        String lastMessage;
        boolean isOnline;
        boolean isLocked;
        if (this.contacts.auth.a() != null) {
            Contacts contacts;
            TextView textView;
            StringBuilder stringBuilder;
            Resources resources;
            int i;
            if (dataSnapshot.a()) {
                contacts = this.contacts;
                // Here loadedCount is compared with contactItems.size(), while the check after the
                // loop compares it with activeChats.size(), so the two can be met on different
                // calls.
                contacts.loadedCount++;
                if (contacts.loadedCount == this.contacts.contactItems.size()) {
                    this.contacts.progressDialog.dismiss();
                }
                // These start empty or false for each entry; only fields that are present
                // overwrite them.
                for (d_2 snapshot : dataSnapshot.b()) {
                    cntname = "";
                    lastMessageText = "";
                    photoUrl = "";
                    lastMessage = photoUrl;
                    isOnline = false;
                    isLocked = false;
                    if (snapshot.a((String) "phone").f() != null) {
                        cntname = snapshot.a((String) "phone").f().toString();
                        // The dialog closes as soon as any entry has a phone value.
                        this.contacts.progressDialog.dismiss();
                    }
                    // For an entry without a phone field the lookup runs with an empty string.
                    String lookupContactName = this.contacts.getContactName(cntname, this.contacts);
                    // The stored name replaces cntname only when the lookup gave nothing
                    // (TextUtils.isEmpty is true for null or empty) and the entry has a name.
                    // Otherwise cntname keeps the phone value.
                    if ((TextUtils.isEmpty(lookupContactName) || lookupContactName == null) && snapshot.a((String) "name").f() != null) {
                        cntname = snapshot.a((String) "name").f().toString();
                    }
                    // lastMessageText is filled from the name field, not from a message field.
                    if (snapshot.a((String) "name").f() != null) {
                        lastMessageText = snapshot.a("name").f().toString();
                    }
                    if (snapshot.a((String) "avatar").f() != null) {
                        photoUrl = snapshot.a((String) "avatar").f().toString();
                    }
                    if (snapshot.a((String) "statue").f() != null) {
                        lastMessage = snapshot.a((String) "statue").f().toString();
                    }
                    if (snapshot.a((String) "online").f() != null) {
                        // online and screen are cast to Boolean, so these fields must hold
                        // booleans when present.
                        isOnline = (Boolean) snapshot.a((String) "online").f();
                    }
                    if (snapshot.a((String) "screen").f() != null) {
                        isLocked = (Boolean) snapshot.a((String) "screen").f();
                    }
                    // An entry is skipped entirely, adding no item, when its key from snapshot.d()
                    // equals Contacts.auth.a().u() or when cntname equals the fixed string
                    // literal.
                    if (!(snapshot.d().equals(this.contacts.auth.a().u()) || cntname.equals("t88848992hisuseri9483828snothereri9949ghtnow009933"))) {
                        // Argument order: key, photoUrl, looked-up name, lastMessage (from
                        // statue), cntname, flags, then lastMessageText (from name).
                        ContactItem cnt = new ContactItem(snapshot.d(), photoUrl, lookupContactName, lastMessage, cntname, isOnline, isLocked, lastMessageText);
                        // When the looked-up name equals cntname, each older item with the same
                        // phone copies its avatar, id, statue and online flag into the new item,
                        // and the name is looked up again. With several matches the last one wins.
                        if (lookupContactName.equals(cntname)) {
                            for (ContactItem oldc : this.contacts.contactItems) {
                                if (oldc.getPhone().equals(cnt.getPhone())) {
                                    cnt.setName(this.contacts.getContactName(cnt.getPhone(), this.contacts));
                                    cnt.setAvatar(oldc.getAvatar());
                                    cnt.setId(oldc.getId());
                                    cnt.setStatue(oldc.getStatue());
                                    cnt.setOnline(oldc.isOnline());
                                }
                            }
                        }
                        // If an equal item is already in activeChats, the new item is dropped, so
                        // its fresh values are not kept.
                        if (!AppGlobals.activeChats.contains(cnt)) {
                            AppGlobals.activeChats.add(cnt);
                        }
                        ((AppBack) this.contacts.getApplication()).saveContacts();
                        this.contacts.adapter.notifyDataSetChanged();
                        // Exactly one item picks the singular string; any other count picks the
                        // plural, e.g. 3 items give "3 " followed by the contacts string.
                        if (AppGlobals.activeChats.size() == 1) {
                            textView = this.contacts.countText;
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(AppGlobals.activeChats.size());
                            stringBuilder.append(" ");
                            resources = this.contacts.getResources();
                            i = R.string.contact;
                        } else {
                            textView = this.contacts.countText;
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(AppGlobals.activeChats.size());
                            stringBuilder.append(" ");
                            resources = this.contacts.getResources();
                            i = R.string.contacts;
                        }
                        stringBuilder.append(resources.getString(i));
                        textView.setText(stringBuilder.toString());
                    }
                }
                // Sorting and the visibility switch happen only when loadedCount equals
                // activeChats.size(); otherwise the call returns and skips the final dismiss too.
                if (this.contacts.loadedCount != AppGlobals.activeChats.size()) {
                    return;
                }
                this.contacts.progressDialog.dismiss();
                Collections.sort(AppGlobals.activeChats, new ContactComparator(this));
                this.contacts.adapter.notifyDataSetChanged();
                this.contacts.countText.setVisibility(View.VISIBLE);
                // An empty list shows the empty view and hides the count text and list, overriding
                // the VISIBLE set just above.
                if (AppGlobals.activeChats.size() != 0) {
                    this.contacts.emptyView.setVisibility(View.GONE);
                    this.contacts.countText.setVisibility(View.VISIBLE);
                    this.contacts.contactList.setVisibility(View.VISIBLE);
                } else {
                    this.contacts.emptyView.setVisibility(View.VISIBLE);
                    this.contacts.countText.setVisibility(View.GONE);
                    this.contacts.contactList.setVisibility(View.GONE);
                }
            } else if (this.contacts.loadedCount != AppGlobals.activeChats.size()) {
                return;
            } else {
                this.contacts.progressDialog.dismiss();
                Collections.sort(AppGlobals.activeChats, new ContactFallbackComparator(this));
                this.contacts.adapter.notifyDataSetChanged();
                this.contacts.countText.setVisibility(View.VISIBLE);
                if (AppGlobals.activeChats.size() != 0) {
                    this.contacts.emptyView.setVisibility(View.GONE);
                    this.contacts.countText.setVisibility(View.VISIBLE);
                    this.contacts.contactList.setVisibility(View.VISIBLE);
                } else {
                    this.contacts.emptyView.setVisibility(View.VISIBLE);
                    this.contacts.countText.setVisibility(View.GONE);
                    this.contacts.contactList.setVisibility(View.GONE);
                }
            }
            // Reached only when neither early return fired.
            this.contacts.progressDialog.dismiss();
        }
    }

    /**
     * On a database error the dialog is closed and the views show what is already loaded.
     */
    @Override
    public void a(e_2 databaseError) {
        this.contacts.progressDialog.dismiss();
        if (AppGlobals.activeChats.size() != 0) {
            this.contacts.emptyView.setVisibility(View.GONE);
            this.contacts.countText.setVisibility(View.VISIBLE);
            this.contacts.contactList.setVisibility(View.VISIBLE);
        } else {
            this.contacts.emptyView.setVisibility(View.VISIBLE);
            this.contacts.countText.setVisibility(View.GONE);
            this.contacts.contactList.setVisibility(View.GONE);
        }
    }
}
