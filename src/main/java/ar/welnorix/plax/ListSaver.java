package ar.welnorix.plax;

/**
 * The owner type of ListSaveCompleteListener; nothing in the app creates one.
 */
class ListSaver {
}
