/*
 * Opens EditStory on top of the StoryPlayer it was built with, leaving the player below it in the
 * back stack.
 */
package ar.welnorix.plax.story;

import android.content.Intent;
import android.view.View;

class EditStoryClickListener implements View.OnClickListener {
    final StoryPlayer player;

    EditStoryClickListener(StoryPlayer storyPlayer) {
        this.player = storyPlayer;
    }

    @Override
    public void onClick(View view) {
        player.startActivity(new Intent(player, EditStory.class));
    }
}
