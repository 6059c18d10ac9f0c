package ar.welnorix.plax;

import java.util.Comparator;

import ar.welnorix.plax.model.ContactItem;

/**
 * The order of ContactComparator for the pass where the last lookup found no user; the list may
 * then hold saved items, so a missing name is compared as "null" instead of throwing.
 */
class ContactFallbackComparator implements Comparator<ContactItem> {
    ContactFallbackComparator(ContactsValueListener listener) {
    }

    @Override
    public int compare(ContactItem first, ContactItem second) {
        return String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));
    }
}
