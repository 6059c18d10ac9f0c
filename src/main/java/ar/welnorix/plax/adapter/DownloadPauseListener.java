/*
 * Pause callback attached to each file download; a pause triggers no action here.
 */
package ar.welnorix.plax.adapter;

class DownloadPauseListener implements c.c.d_2{
    final FilePermissionListener parent;

    DownloadPauseListener(FilePermissionListener parent){
        this.parent = parent;
    }

    @Override
    public void onPause() {

    }
}
