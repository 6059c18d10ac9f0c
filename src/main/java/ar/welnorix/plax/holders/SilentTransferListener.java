/*
 * Attached to each file download, it overrides nothing and only keeps a reference to its creator.
 */
package ar.welnorix.plax.holders;

class SilentTransferListener implements c.c.b_2 {
    final FileDownloadPermissionListener listener;

    SilentTransferListener(FileDownloadPermissionListener fileDownloadPermissionListener) {
        this.listener = fileDownloadPermissionListener;
    }
}
