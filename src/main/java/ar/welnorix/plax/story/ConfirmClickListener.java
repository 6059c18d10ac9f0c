/*
 * Dialog button handler that starts AddStory.uploadStory when pressed, whichever button index is
 * reported.
 */
package ar.welnorix.plax.story;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final AddStory story;

    ConfirmClickListener(AddStory story) {

        this.story = story;

    }


    @Override

    public void onClick(DialogInterface dialog, int which) {

        story.uploadStory();

    }


}
