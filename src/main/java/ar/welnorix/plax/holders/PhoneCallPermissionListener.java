package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of LinkClickListener2. */
class PhoneCallPermissionListener extends PhonePermissionListener {
    PhoneCallPermissionListener(LinkClickListener2 handler, String phone) {
        super(handler, phone);
    }
}
