package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of OutcomeReplyLinkListener. */
class PhoneCallPermissionListener extends PhonePermissionListener {
    PhoneCallPermissionListener(OutcomeReplyLinkListener handler, String phone) {
        super(handler, phone);
    }
}
