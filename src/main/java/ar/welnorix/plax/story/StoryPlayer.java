/*
 * Shows one row of story pictures in turn under a segmented progress bar. onCreate picks the row
 * from the "position" extra, sets one bar per story and calls onStory(0). The progress view's
 * listener callbacks then move to later indices through onStory and close the screen through
 * onFinished. Pictures are loaded by Glide with StoryImageLoadListener, and touches on the picture
 * go to StoryTouchListener.
 */
package ar.welnorix.plax.story;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.bumptech.glide.Glide;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;

import xute.storyview.StoryPlayerProgressView;
import xute.storyview.c_2;

/**
 * Plays a row of stories: mine ("position" -1, AppGlobals.statusStories) or a contact's (its
 * position in AppGlobals.mediaItems). Each picture shows until its bar fills (started once it has
 * loaded, StoryImageLoadListener); a tap skips, a hold pauses (StoryTouchListener). On my own
 * stories the edit button opens EditStory.
 */
public class StoryPlayer extends AppCompatActivity implements StoryPlayerProgressView.Listener {
    StoryPlayerProgressView progressView;
    ImageView storyImage;
    TextView nameView, timeView;
    ArrayList<c_2> stories;
    float downX, downY, upX, upY;
    long downTime, upTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_player);
        // -1 is both the default and the value for my own stories, so an intent without the extra
        // plays mine. An index past the end of mediaItems, or a null mediaItems, leaves stories
        // null.
        int position = getIntent().getIntExtra("position", -1);
        if (position < 0) stories = AppGlobals.statusStories;
        else if (AppGlobals.mediaItems != null && position < AppGlobals.mediaItems.size())
            stories = AppGlobals.mediaItems.get(position).stories;
        // A missing or empty row closes the player before any view is wired, so the rest of the
        // code can count on at least one story.
        if (stories == null || stories.isEmpty()) {
            finish();
            return;
        }
        progressView = findViewById(R.id.progressView);
        storyImage = findViewById(R.id.storyImage);
        nameView = findViewById(R.id.storyName);
        timeView = findViewById(R.id.storyTime);
        View edit = findViewById(R.id.editStory);
        // The edit button is offered only on my own row.
        edit.setVisibility(position < 0 ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(new EditStoryClickListener(this));
        storyImage.setOnTouchListener(new StoryTouchListener(this));
        // One bar per story: with 3 stories the view gets a count of 3, and playback starts at
        // index 0.
        progressView.setCount(stories.size());
        progressView.setListener(this);
        onStory(0);
    }

    /** Shows the story at index; its bar waits for the picture. */
    @Override
    public void onStory(int index) {
        // progressView.a() is called first, before Glide starts the next load.
        progressView.a();
        c_2 story = stories.get(index);
        nameView.setText(story.name);
        timeView.setText(story.time);
        // Glide loads imageUri asynchronously, and StoryImageLoadListener is told when the load
        // ends.
        Glide.with(this).load(story.imageUri).listener(new StoryImageLoadListener(this)).into(storyImage);
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // progressView is still null when onCreate finished early on an empty row, hence the
        // check.
        if (progressView != null) progressView.a();
        ((AppBack) getApplication()).activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppBack app = (AppBack) getApplication();
        // After a return from the background, checkLock gets the lock pref before activityResumed
        // is reported.
        if (app.wasInBackground) app.checkLock(app.getPrefs().getBoolean("lock", false));
        app.activityResumed();
    }
}
