package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of IncomeLinkHandler and IncomeLinkListener. */
class IncomeCallPermissionListener extends PhonePermissionListener {
    IncomeCallPermissionListener(IncomeLinkHandler handler, String phone) {
        super(handler, phone);
    }

    IncomeCallPermissionListener(IncomeLinkListener handler, String phone) {
        super(handler, phone);
    }
}
