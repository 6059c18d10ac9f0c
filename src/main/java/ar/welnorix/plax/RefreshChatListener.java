/*
 * Success callback of the location summary write; it reloads the Chat activity through
 * refreshChat.
 */
package ar.welnorix.plax;

class RefreshChatListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final LocationPermissionListener parent;

    RefreshChatListener(LocationPermissionListener locationPermissionListener) {
        this.parent = locationPermissionListener;
    }

    @Override
    public void onSuccess(Void result) {
        this.parent.parent.chat.refreshChat();
    }
}
