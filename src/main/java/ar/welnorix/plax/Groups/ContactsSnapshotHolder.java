package ar.welnorix.plax.Groups;

import java.util.Map;

/**
 * What ContactsNotifyListener reads: the LastMessageMapListener and the last-message values.
 * Nothing in the app creates one.
 */
class ContactsSnapshotHolder {
    LastMessageMapListener holder;
    Map values;
}
