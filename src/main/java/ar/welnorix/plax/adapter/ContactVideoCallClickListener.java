package ar.welnorix.plax.adapter;

/**
 * The video icon of a contacts row (ContactsAdapter names it VideoCallClickListener, a name the
 * call-log adapter's listener already has): a VoiceCallClickListener that opens CallingActivityVideo.
 */
class ContactVideoCallClickListener extends VoiceCallClickListener {
    ContactVideoCallClickListener(ContactsAdapter adapter, ContactsAdapter.ContactViewHolder holder, int position) {
        super(adapter, holder, position);
        video = true;
    }
}
