package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of OutcomingImageReplyLinkHandler. */
class CallPermissionListener extends PhonePermissionListener {
    CallPermissionListener(OutcomingImageReplyLinkHandler handler, String phone) {
        super(handler, phone);
    }
}
