/*
 * Dialog button handler that closes the dialog it belongs to and leaves the AddStory screen open.
 */
package ar.welnorix.plax.story;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AddStory story;

    DismissClickListener(AddStory story) {

        this.story = story;

    }


    @Override

    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }


}
