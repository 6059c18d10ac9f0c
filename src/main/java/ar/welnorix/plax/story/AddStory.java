/*
 * Lets the user compose a story picture and publish it to their contacts. onCreate builds the
 * PhotoEditor over photoEditorView and routes the tool buttons to onClick. onClick either starts a
 * picker, undoes, or opens a sheet or dialog whose callbacks (onDone, onItemSelected,
 * onStickerSelected and the brush callbacks) draw on the editor. Save and Back both go through
 * confirm, whose publish choice leads to uploadStory. From there the permission and upload
 * listeners take over, using storyId, usersRef and the loading dialog helpers, and storeStory fans
 * the finished entry out to the ids that contactIds returns.
 */
package ar.welnorix.plax.story;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import chat.model.AuthorImpl;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Posts a story: a picked or taken photo, edited with text, emoji, stickers and the brush, is saved
 * (StoryPermissionsListener), uploaded to Stories/<me>/ and written to Users/<me>/MyStories
 * (ImageSaveListener, StoryUrlListener); storeStory then copies it to each contact.
 */
public class AddStory extends AppCompatActivity implements View.OnClickListener, TextEditorDialog.TextEditor,
        PropertiesBottomSheet.PropertiesListener, StickerEmojiBottomSheet.StickerSelectionListener,
        StoryOptionsSheet.ItemListener {

    /**
     * The request code of the camera intent, told apart from the gallery picker's code in
     * onActivityResult.
     */
    static final int CAMERA_REQUEST = 52;

    FirebaseAuth auth;
    /**
     * The Users root; storeStory writes every contact copy relative to it.
     */
    DatabaseReference usersRef;
    r.a.a.b_2 crypter;
    PhotoEditorView photoEditorView;
    PhotoEditor photoEditor;
    /**
     * storeStory reads it for each copy path, so it has to hold the new story's key by the time
     * that call runs.
     */
    String storyId;
    /**
     * At most one progress dialog exists at a time, because showProgress dismisses the old one
     * before building the next.
     */
    AlertDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_story);
        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        crypter = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        photoEditorView = findViewById(R.id.photoEditorView);
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();
        // The tool buttons share this activity as their click listener, and onClick tells them
        // apart by view id.
        for (int id : new int[]{R.id.imgGallery, R.id.imgCamera, R.id.imgText, R.id.imgEmoji,
                R.id.imgSticker, R.id.imgBrush, R.id.imgUndo, R.id.imgSave})
            findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgGallery) {
            // Starts the gallery picker; its result comes back in onActivityResult under
            // c.j.a.a.a_2.REQUEST_CODE.
            c.j.a.a.a_2.a().b(false).a(this);
        } else if (id == R.id.imgCamera) {
            // Without an output uri, the camera returns only a small bitmap in the result extras
            // under "data", which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else if (id == R.id.imgText) {
            TextEditorDialog dialog = new TextEditorDialog();
            // The dialog reports the typed text and its colour back through onDone.
            dialog.textEditorListener = this;
            dialog.show(getSupportFragmentManager(), "text");
        } else if (id == R.id.imgEmoji) {
            StoryOptionsSheet sheet = new StoryOptionsSheet();
            // The sheet hands the tapped emoji to onItemSelected.
            sheet.listener = this;
            sheet.show(getSupportFragmentManager(), "emoji");
        } else if (id == R.id.imgSticker && AppGlobals.stickerSheetClosed) {
            // The sheet sets the guard back when it closes, so a double tap opens it once.
            AppGlobals.stickerSheetClosed = false;
            StickerEmojiBottomSheet sheet = new StickerEmojiBottomSheet();
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "sticker");
        } else if (id == R.id.imgBrush) {
            // Drawing mode is switched on before the sheet opens, so the picture can be drawn on
            // while the brush settings show.
            photoEditor.setBrushDrawingMode(true);
            PropertiesBottomSheet sheet = new PropertiesBottomSheet();
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "brush");
        } else if (id == R.id.imgUndo) {
            photoEditor.undo();
        } else if (id == R.id.imgSave) {
            confirm();
        }
    }

    /** Publish, keep editing, or discard the story. */
    void confirm() {
        new AlertDialog.Builder(this).setMessage(R.string.story_publish_ask)
                .setPositiveButton(R.string.story_publish, new ConfirmClickListener(this))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .setNeutralButton(R.string.story_discard, new FinishClickListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks the same publish, keep-editing or discard question
        // as Save.
        confirm();
    }

    void uploadStory() {
        // Storage access is asked first, and the upload itself starts in StoryPermissionsListener
        // once the result arrives.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new StoryPermissionsListener(this)).check();
    }

    void showProgress(String message) {
        hideLoading();
        // Non-cancelable, so a tap outside cannot hide it while work runs; the message is set
        // after build.
        loading = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        loading.setMessage(message);
        loading.show();
    }

    void hideLoading() {
        // loading is null before the first showProgress, so the check lets hideLoading be called
        // at any time.
        if (loading != null) loading.dismiss();
    }

    void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Copies the story written to my MyStories to Users/<contact>/Stories/<me>/<storyId>, one write. */
    static void storeStory(AddStory story, Map data) {
        String me = story.auth.getCurrentUser().getUid();
        Map<String, Object> copies = new HashMap<>();
        // Each path is relative to usersRef, one per contact. With me "u1", contacts ["u2", "u3"]
        // and storyId "s9", the keys are "u2/Stories/u1/s9" and "u3/Stories/u1/s9", and each holds
        // the same data map.
        for (String contact : contactIds(me))
            copies.put(contact + "/Stories/" + me + "/" + story.storyId, data);
        // One updateChildren sends every copy in a single request; with no contacts there is
        // nothing to send, so the call is skipped.
        if (!copies.isEmpty()) story.usersRef.updateChildren(copies);
    }

    /** Who sees my stories: the users among my phone contacts and the peers of my chats. */
    public static ArrayList<String> contactIds(String me) {
        // The contacts are loaded on demand when activeChats has not been filled yet, provided the
        // app context is an AppBack.
        if (AppGlobals.activeChats == null && AppGlobals.appContext instanceof AppBack)
            ((AppBack) AppGlobals.appContext).loadContacts();
        // The linked set drops duplicates while keeping first-seen order. For example, activeChats
        // ids ["a", "u1"] and chat emails ["a", "b"] with me "u1" give ["a", "b"].
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        if (AppGlobals.activeChats != null) for (ContactItem contact : AppGlobals.activeChats) ids.add(contact.getId());
        if (AppGlobals.chatList != null) for (AuthorImpl chat : AppGlobals.chatList) ids.add(chat.getEmail());
        ids.remove(me);
        // A null id would otherwise become a "null" path segment in storeStory.
        ids.remove(null);
        return new ArrayList<>(ids);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current picture unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == c.j.a.a.a_2.REQUEST_CODE) {
            // A single pick arrives in getData; otherwise the first clip item is used, and with
            // neither the picture stays as it is.
            Uri uri = data.getData() != null ? data.getData()
                    : data.getClipData() != null ? data.getClipData().getItemAt(0).getUri() : null;
            // try-with-resources closes the stream even when decoding fails, and an IOException is
            // shown as a toast with its message.
            if (uri != null) try (InputStream in = getContentResolver().openInputStream(uri)) {
                photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                showError(e.getMessage());
            }
        } else if (requestCode == CAMERA_REQUEST && data.getExtras() != null) {
            photoEditorView.getSource().setImageBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    @Override
    public void onDone(String text, int colorCode) {
        photoEditor.addText(text, colorCode);
    }

    @Override
    public void onItemSelected(String emoji) {
        photoEditor.addEmoji(emoji);
    }

    @Override
    public void onStickerSelected(Bitmap bitmap, int resId) {
        // resId is not used; only the bitmap is placed on the picture.
        photoEditor.addImage(bitmap);
    }

    // The editor stand-in draws with one brush; a colour, opacity or size choice keeps it drawing.
    @Override
    public void onColorChanged(int colorCode) {
        photoEditor.setBrushDrawingMode(true);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.setBrushDrawingMode(true);
    }

    @Override
    public void onSizeChanged(int size) {
        photoEditor.setBrushDrawingMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
