/*
 * Dialog button handler that finishes the AddStory activity when any of its buttons is pressed.
 */
package ar.welnorix.plax.story;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final AddStory story;

    FinishClickListener(AddStory story) {

        this.story = story;

    }


    @Override

    public void onClick(DialogInterface dialog, int which) {

        story.finish();

    }


}
