/*
 * Starts the AddStory activity on click, building the Intent from the held ChatsFragment's context
 * field and launching it through that fragment.
 */
package ar.welnorix.plax.chat2;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.story.AddStory;

class AddStoryClickListener implements View.OnClickListener {
    final ChatsFragment outer;

    AddStoryClickListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.startActivity(new Intent(outer.context, AddStory.class));
    }
}
