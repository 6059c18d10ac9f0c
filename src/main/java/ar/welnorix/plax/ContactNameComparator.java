/*
 * Orders contacts by name with String.compareTo, which is case-sensitive, so "Zoe" sorts before
 * "adam"; ContactsLoadTask uses it to sort the invite list.
 */
package ar.welnorix.plax;

import java.util.Comparator;

import ar.welnorix.plax.model.ContactItem;

class ContactNameComparator implements Comparator<ContactItem> {
    final ContactsLoadTask loadTask;

    ContactNameComparator(ContactsLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public int compare(ContactItem contactObj, ContactItem anotherContactObj) {
        return contactObj.getName().compareTo(anotherContactObj.getName());
    }
}
