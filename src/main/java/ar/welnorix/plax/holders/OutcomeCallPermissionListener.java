package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of OutcomeLinkListener. */
class OutcomeCallPermissionListener extends PhonePermissionListener {
    OutcomeCallPermissionListener(OutcomeLinkListener handler, String phone) {
        super(handler, phone);
    }
}
