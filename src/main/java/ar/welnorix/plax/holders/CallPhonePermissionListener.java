package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of LinkClickHandler. */
class CallPhonePermissionListener extends PhonePermissionListener {
    CallPhonePermissionListener(LinkClickHandler handler, String phone) {
        super(handler, phone);
    }
}
