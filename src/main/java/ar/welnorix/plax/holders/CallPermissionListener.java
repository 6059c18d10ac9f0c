package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of LinkClickHandler2. */
class CallPermissionListener extends PhonePermissionListener {
    CallPermissionListener(LinkClickHandler2 handler, String phone) {
        super(handler, phone);
    }
}
