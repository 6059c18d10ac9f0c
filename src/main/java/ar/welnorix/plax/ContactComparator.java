package ar.welnorix.plax;

import java.util.Comparator;

import ar.welnorix.plax.model.ContactItem;

/**
 * Orders the contacts by name, ignoring case, so the letter index of the list finds each letter
 * once.
 */
class ContactComparator implements Comparator<ContactItem> {
    ContactComparator(ContactsValueListener listener) {
    }

    @Override
    public int compare(ContactItem first, ContactItem second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
