/*
 * Callback attached to each file download by FileDownloadPermissionListener. Its a(progress) body
 * is empty, so the value passed in is ignored and nothing is shown.
 */
package ar.welnorix.plax.holders;

class SilentDownloadListener implements c.c.e_2 {
    final FileDownloadPermissionListener listener;

    SilentDownloadListener(FileDownloadPermissionListener fileDownloadPermissionListener) {
        this.listener = fileDownloadPermissionListener;
    }

    @Override
    public void a(c.c.k_2 progress) {
    }
}
