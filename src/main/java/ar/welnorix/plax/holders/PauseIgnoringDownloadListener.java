/*
 * Pause callback attached to each file download; onPause is empty, so pausing triggers nothing
 * here.
 */
package ar.welnorix.plax.holders;

class PauseIgnoringDownloadListener implements c.c.d_2 {
    final FileDownloadPermissionListener holder;

    PauseIgnoringDownloadListener(FileDownloadPermissionListener fileDownloadPermissionListener) {
        this.holder = fileDownloadPermissionListener;
    }

    @Override
    public void onPause() {
    }
}
