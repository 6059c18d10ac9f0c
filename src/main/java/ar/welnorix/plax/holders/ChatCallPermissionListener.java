package ar.welnorix.plax.holders;

/** PhonePermissionListener for the phone links of ChatLinkHandler. */
class ChatCallPermissionListener extends PhonePermissionListener {
    ChatCallPermissionListener(ChatLinkHandler handler, String phone) {
        super(handler, phone);
    }
}
