package ar.welnorix.plax.Groups;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.holders.CustomIncomingImageMessageViewHolder;
import ar.welnorix.plax.holders.CustomOutcomingImageMessageViewHolder;
import ar.welnorix.plax.holders.IncomeHolder;
import ar.welnorix.plax.holders.MediaMessageHolder;
import ar.welnorix.plax.holders.MessageViewHolder;
import ar.welnorix.plax.holders.OutcomeHolder;
import ar.welnorix.plax.messages.MessageLoader;
import ar.welnorix.plax.model.UserProfile;
import ar.welnorix.plax.notify.FcmService;
import ar.welnorix.plax.story.StickerEmojiBottomSheet;

import chat.model.MessageImpl;
import chat.model.MessageRecord;
import chat.model.UserImpl;

import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.k_2;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.vanniktech.emoji.EmojiPopup;
import com.vincent.filepicker.Constant;
import com.vincent.filepicker.filter.entity.AudioFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import r.a.a.b_2;
import safety.com.br.android_shake_detector.core.ShakeDetector;
import safety.com.br.android_shake_detector.core.ShakeOptions;

/**
 * The group conversation groupId (extras id, name, ava). Messages live in Groups/<gid>/messages and
 * every member's summary in Users/<uid>/Groups/<gid>; a send writes the message, then the group
 * node, my summary and the other members' summaries, and pushes to the members (AppGlobals.tempIds,
 * kept from Groups/<gid>/users by this screen as a ValueEventListener).
 */
public class Group extends AppCompatActivity implements ValueEventListener, StickerEmojiBottomSheet.StickerSelectionListener,
        OnRecordListener, MessageHolders.d_2 {
    static final int PICK_IMAGES = c.j.a.a.a_2.REQUEST_CODE, PICK_AUDIO = 768, PICK_FILE = 1023;

    static FirebaseAuth auth;
    static MessagesListAdapter<MessageImpl> messageAdapter;
    static View banner;
    static boolean bannerVisible = true;

    String groupId, groupName, groupAvatar, extension, fileId, fileMessage, messageId, locationCoords, locationName, lastMessage;
    Object messageDate;
    MessageRecord fileRecord, mapMessage;
    ArrayList<String> fileIds = new ArrayList<>();
    b_2 cipher;
    DatabaseReference groupsRef, usersRef, typingRef;
    FcmService notifier;
    UserProfile groupProfile;
    e.a.a.a.a_2 locationHelper;
    StickerEmojiBottomSheet recorder;
    MediaRecorder voiceRecorder;
    File tempFile;
    Bitmap videoThumbnail;
    Dialog dialog;
    EditText messageInput;
    ImageView emojiIcon, avatarView;
    View scrollDownButton, offlineBanner;
    MessagesList messageList;
    Timer timer;
    ShakeDetector shakeDetector;
    boolean atBottom, canScrollDown, listening, lastNetworkState = true, recordingReady, uploadFailed, pickerOpen;

    final ArrayList<Query> watchedRefs = new ArrayList<>();
    final ArrayList<ValueEventListener> watchers = new ArrayList<>();
    Query messagesRef;
    ChildEventListener childListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        auth = FirebaseAuth.getInstance();
        if (auth.a() == null) {
            finish();
            return;
        }
        groupId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name");
        groupAvatar = getIntent().getStringExtra("ava") == null ? "no" : getIntent().getStringExtra("ava");
        // The group globals feed ProfileGroup's header until its listener reloads them.
        AppGlobals.chatName = groupName;
        AppGlobals.chatAvatar = groupAvatar;
        AppGlobals.activeChatId = groupId;
        AppGlobals.storyActivity = this;
        AppGlobals.pendingMessages = new ArrayList<>();
        if (AppGlobals.tempIds == null) AppGlobals.tempIds = new ArrayList<>();
        if (AppGlobals.favoriteIds == null) AppGlobals.favoriteIds = new ArrayList<>();
        if (AppGlobals.groupIds == null) AppGlobals.groupIds = new ArrayList<>();
        cipher = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notifier = AppGlobals.buildNotifyService();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        groupsRef = db.getReference("Groups");
        usersRef = db.getReference("Users");
        typingRef = db.getReference("Typing").child(me());

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView nameView = findViewById(R.id.chatName);
        nameView.setText(groupName);
        nameView.setOnClickListener(v -> openProfile());
        ImageView groupImage = findViewById(R.id.chatAvatar);
        if ("no".equals(groupAvatar) || groupAvatar.isEmpty()) groupImage.setImageResource(R.drawable.group);
        else Picasso.get().load(groupAvatar).placeholder(R.drawable.group).error(R.drawable.group).into(groupImage);
        offlineBanner = findViewById(R.id.offlineBanner);
        banner = findViewById(R.id.chatBanner);
        banner.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.bannerClose).setOnClickListener(new HideBannerClickListener(this));
        avatarView = findViewById(R.id.myAvatar);
        emojiIcon = findViewById(R.id.emojiButton);
        messageInput = findViewById(R.id.messageInput);
        scrollDownButton = findViewById(R.id.scrollDown);
        messageList = findViewById(R.id.messagesList);
        ((AppBack) getApplication()).showWall(this);

        // The same holders as the one-to-one chat; content type 2 (voice, file, video, map) goes to the media holders.
        MessageHolders holders = new MessageHolders()
                .setIncomingTextConfig(IncomeHolder.class, R.layout.item_incoming_text, null)
                .setOutcomingTextConfig(OutcomeHolder.class, R.layout.item_outcoming_text, null)
                .setIncomingImageConfig(CustomIncomingImageMessageViewHolder.class, R.layout.item_incoming_image, null)
                .setOutcomingImageConfig(CustomOutcomingImageMessageViewHolder.class, R.layout.item_outcoming_image, null)
                .registerContentType((byte) 2, MediaMessageHolder.class, R.layout.item_incoming_media,
                        MessageViewHolder.class, R.layout.item_outcoming_media, this);
        messageAdapter = new MessagesListAdapter<>(me(), holders, new GroupAvatarLoader(this));
        messageList.setAdapter(messageAdapter);
        messageList.addOnScrollListener(new GroupScrollListener(this));
        messageList.setOnScrollChangeListener(new ScrollVisibilityListener(this));
        scrollDownButton.setOnClickListener(new ScrollToBottomClickListener(this));

        EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.chatRoot)).build(messageInput);
        emojiIcon.setOnClickListener(new EmojiToggleClickListener(this, emojiPopup));
        findViewById(R.id.sendButton).setOnClickListener(v -> sendMessage());
        RecordView recordView = findViewById(R.id.recordView);
        ((RecordButton) findViewById(R.id.recordButton)).setRecordView(recordView);
        recordView.setOnRecordListener(this);
        recorder = new StickerEmojiBottomSheet();
        recorder.setListener(this);
        recordingReady = true;
        findViewById(R.id.stickerButton).setOnClickListener(new StartRecordingClickListener(this));

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.chat_attach);
        dialog.findViewById(R.id.attachGallery).setOnClickListener(new ImagePickClickListener(this));
        dialog.findViewById(R.id.attachVideo).setOnClickListener(v -> pick(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_IMAGES));
        dialog.findViewById(R.id.attachAudio).setOnClickListener(new AudioPickClickListener(this));
        dialog.findViewById(R.id.attachFile).setOnClickListener(v -> pick(new Intent(this, FilePickerActivity.class), PICK_FILE));
        dialog.findViewById(R.id.attachLocation).setOnClickListener(new LocationPermissionClickListener(this));
        dialog.findViewById(R.id.attachSend).setVisibility(View.GONE);
        dialog.findViewById(R.id.attachClose).setOnClickListener(new EmojiHideClickListener(this, emojiPopup));
        findViewById(R.id.attachButton).setOnClickListener(v -> dialog.show());

        watch(usersRef.child(me()), new GroupAvatarValueListener(this));
        usersRef.child(me()).a(new GroupInfoValueListener(this));
        watch(groupsRef.child(groupId).child("users"), this);
        listening = true;
        watch(usersRef.child(me()).child("Groups").child(groupId), new GroupKickListener(this));
        // The message count comes first, so MessageChildListener rebuilds the list once the stored batch is in.
        messagesRef = groupsRef.child(groupId).child("messages");
        long[] total = {0};
        messagesRef.a(new MemberCountValueListener(this, total));
        childListener = messagesRef.a(new MessageChildListener(this, new int[]{0}, total, new int[]{0}));
        timer = new Timer(true);
        timer.schedule(new GroupRefHolder(this), 0, 1000);
        if (((AppBack) getApplication()).getPrefs().getBoolean("shake", false)) {
            shakeDetector = new ShakeDetector(new ShakeOptions().background(false).interval(1000).shakeCount(2).sensibility(2.0f))
                    .start(this, new ShakeSendMessageListener(this));
        }
    }

    private void watch(Query ref, ValueEventListener listener) {
        watchedRefs.add(ref);
        watchers.add(ref.b(listener));
    }

    private void pick(Intent intent, int requestCode) {
        dialog.dismiss();
        pickerOpen = true;
        startActivityForResult(intent, requestCode);
    }

    String me() {
        return auth.a().u();
    }

    String newId() {
        return me() + "_" + groupId + "_" + System.currentTimeMillis();
    }

    void openProfile() {
        AppGlobals.chatName = groupName;
        AppGlobals.chatAvatar = groupAvatar;
        startActivity(new Intent(this, ProfileGroup.class).putExtra("idP", groupId));
    }

    /** Groups/<gid>/users: the members the sends fan out to. */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ArrayList<String> members = new ArrayList<>();
        for (DataSnapshot member : snapshot.getChildren()) members.add(String.valueOf(member.getValue()));
        AppGlobals.tempIds = members;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    /** Content type 2: messages with a file, voice, video or location part. */
    @Override
    public boolean a(MessageImpl message, byte type) {
        return type == 2 && (message.getQuote() != null || message.getQuotable() != null || message.getImage() != null || message.getSender() != null);
    }

    // SENDING

    /** A new group message as the send chains store it; field holds its content (message, linkI, linkV, ...). */
    Map<String, Object> message(String type, String field, String content, String id) {
        messageDate = ServerValue.TIMESTAMP;
        Map<String, Object> map = new HashMap<>();
        map.put(field, content);
        map.put("time", messageDate);
        map.put("messId", id);
        map.put("react", "no");
        map.put("avatar", cipher.d(AppGlobals.myAvatar));
        map.put("chat", false);
        map.put("seen", false);
        map.put("type", type);
        map.put("deleted", false);
        map.put("statue", "\u2714");
        map.put("reply", cipher.d(""));
        map.put("forw", false);
        map.put("call", false);
        map.put("from", me());
        return map;
    }

    DatabaseReference messageRef(String id) {
        return groupsRef.child(groupId).child("messages").child(id);
    }

    /** A media message: GroupDataWriteListener then writes the group node and every member's summary. */
    void send(Map<String, Object> map, String id, String preview) {
        messageId = id;
        lastMessage = cipher.d(preview);
        messageRef(id).updateChildren(map).addOnSuccessListener(new GroupDataWriteListener(this)).addOnFailureListener(new IgnoreFailureListener(this));
    }

    /** The send button: the text shows at once as pending; LastMessageListener carries on after the write. */
    void sendMessage() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) return;
        messageInput.setText("");
        String id = newId();
        lastMessage = cipher.d(text);
        Map<String, Object> map = message("text", "message", lastMessage, id);
        AppGlobals.pendingMessages.add(new MessageRecord(lastMessage, "text", "..", me(), System.currentTimeMillis(), false, false, id, "no",
                cipher.d(AppGlobals.myAvatar), false, false, false, ""));
        ((AppBack) getApplication()).saveGroupMessages(groupId);
        refresh();
        messageRef(id).updateChildren(map).addOnSuccessListener(new LastMessageListener(this, id)).addOnFailureListener(new IgnoreFailureListener(this));
    }

    /** A location, after LocationPermissionListener built messageId, locationCoords and locationName. */
    void onMessageSent() {
        lastMessage = locationName;
        Map<String, Object> map = message("map", "location", locationCoords, messageId);
        messageRef(messageId).updateChildren(map).addOnSuccessListener(new LastMessageMapListener(this)).addOnFailureListener(new IgnoreFailureListener(this));
    }

    void sendImage(String url) {
        String id = newId();
        send(message("image", "linkI", cipher.d(url), id), id, "Image");
    }

    /** A document, after FileSharePermissionListener's upload; it reuses the id of the pending record. */
    static void sendFileMessage(Group group, String url, String name) {
        String id = group.fileIds.isEmpty() ? group.newId() : group.fileIds.remove(0);
        Map<String, Object> map = group.message("file", "linkF", group.cipher.d(url), id);
        map.put("filename", name);
        group.send(map, id, "File " + name);
    }

    /** A voice note or picked audio file. */
    static void sendMediaMessage(Group group, String url, long time) {
        String id = group.newId();
        Map<String, Object> map = group.message("voice", "linkV", group.cipher.d(url), id);
        map.put("duration", duration(time));
        group.send(map, id, "Voice " + duration(time));
    }

    static void sendVideoMessage(Group group, String url, long time, String thumb) {
        String id = group.newId();
        Map<String, Object> map = group.message("video", "linkVideo", group.cipher.d(url), id);
        map.put("thumb", thumb);
        map.put("duration", duration(time));
        group.send(map, id, "Video " + duration(time));
    }

    static String duration(long time) {
        return String.format(Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60);
    }

    k_2 storage(String folder, String extension) {
        return FirebaseStorage.getInstance().getReference().child("Groups/" + groupId + "/" + me() + "/" + folder + "/" + me() + groupId + System.currentTimeMillis() + extension);
    }

    void sendPicture(Uri uri) {
        k_2 ref = storage("Images", ".jpg");
        ref.a(uri).continueWithTask(new GroupImageContinuation(this, ref)).addOnCompleteListener(new GroupImageUploadListener(this)).addOnFailureListener(new IgnoreFailureListener(this));
    }

    void sendVideo(Uri uri) {
        long time = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        k_2 ref = storage("Video", ".mp4");
        ref.a(uri).continueWithTask(new GroupUploadUrlContinuation(this, ref))
                .addOnCompleteListener(new VideoThumbUploadListener(this, uri.getPath(), String.valueOf(System.currentTimeMillis()), time));
    }

    void sendAudio(Uri uri, long time) {
        k_2 ref = storage("Audio", ".m4a");
        ref.a(uri).continueWithTask(new GroupUploadUrlContinuation(this, ref))
                .addOnCompleteListener(new MediaUrlCompleteListener(this, time)).addOnFailureListener(new IgnoreFailureListener(this));
    }

    @Override
    public void onStickerSelected(Bitmap bitmap, int resId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        k_2 ref = storage("Images", ".png");
        ref.putBytes(out.toByteArray()).continueWithTask(new GroupPhotoContinuation(this, ref))
                .addOnCompleteListener(new GroupImageUploadListener(this)).addOnFailureListener(new GroupPhotoErrorListener(this));
    }

    /** The push to every other member (MemberNotifyListener reads Tokens/<uid>). */
    void notifyMembers(String text, String id) {
        for (String member : AppGlobals.tempIds) {
            if (!member.equals(me())) FirebaseDatabase.getInstance().getReference("Tokens").child(member).a(new MemberNotifyListener(this, member, text));
        }
    }

    /** My summary holds the new last message (GroupMembersSavedListener): the members hear of it. */
    void updateLastMessage(String text, Object time) {
        notifyMembers(text, messageId);
    }

    // RECORDING (RecordView: l = start, onFinish, onCancel, a = shorter than a second)

    @Override
    public void l() {
        tempFile = new File(getCacheDir(), me() + groupId + System.currentTimeMillis() + ".m4a");
        voiceRecorder = new MediaRecorder();
        try {
            voiceRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            voiceRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            voiceRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            voiceRecorder.setOutputFile(tempFile.getAbsolutePath());
            voiceRecorder.prepare();
            voiceRecorder.start();
        } catch (Exception e) {
            voiceRecorder.release();
            voiceRecorder = null;
        }
    }

    boolean stopRecording() {
        MediaRecorder r = voiceRecorder;
        voiceRecorder = null;
        if (r == null) return false;
        try {
            r.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            r.release();
        }
    }

    @Override
    public void onFinish(long recordTime) {
        if (stopRecording()) sendAudio(Uri.fromFile(tempFile), recordTime);
    }

    @Override
    public void onCancel() {
        stopRecording();
        if (tempFile != null) tempFile.delete();
    }

    @Override
    public void a() {
        onCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_IMAGES) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                String type = getContentResolver().getType(uri);
                if ((type != null && type.startsWith("video")) || String.valueOf(uri).endsWith(".mp4")) sendVideo(uri);
                else sendPicture(uri);
            }
        } else if (requestCode == PICK_AUDIO) {
            ArrayList<AudioFile> files = data.getParcelableArrayListExtra(Constant.RESULT_PICK_AUDIO);
            if (files != null) for (AudioFile f : files) sendAudio(Uri.fromFile(new File(f.getPath())), f.getDuration());
        } else if (requestCode == PICK_FILE) {
            ArrayList<MediaFile> files = data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
            if (files == null) return;
            // Dexter takes one request at a time: one request for all the files
            ArrayList<MultiplePermissionsListener> uploads = new ArrayList<>();
            for (MediaFile f : files) {
                String name = f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName();
                uploads.add(new FileSharePermissionListener(this, name, f.getMimeType(), f.getUri(), name));
            }
            Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new CompositeMultiplePermissionsListener(uploads)).check();
        }
    }

    // STATIC

    /** Redraws the open group from AppGlobals.pendingMessages. */
    public static void refresh() {
        if (messageAdapter == null || AppGlobals.pendingMessages == null) return;
        messageAdapter.clearMessages();
        messageAdapter.addMessages(MessageLoader.loadReceivedMessages(), true);
        messageAdapter.refresh();
    }

    /** A resend (MediaUploader) started: the message shows as pending. */
    public static void onSendStarted() {
        refresh();
    }

    public static void onSendFinished() {
        refresh();
    }

    /** The last member's summary after a shake restore (GroupLeaveCompleteListener): nothing stays selected. */
    static void finishLeave() {
        if (messageAdapter != null) messageAdapter.unselectAllItems();
        refresh();
    }

    /** Opens the group a message belongs to; its id is <sender>_<gid>_<time>. */
    public static void open(MessageImpl message, Activity activity) {
        String id = message.getMessId().split("_")[1];
        Intent intent = new Intent(activity, Group.class).putExtra("id", id);
        if (AppGlobals.groupList != null) {
            for (UserImpl group : AppGlobals.groupList) {
                if (id.equals(group.getAvatar())) intent.putExtra("name", group.getId()).putExtra("ava", group.getName());
            }
        }
        activity.startActivity(intent);
    }

    // LIFECYCLE

    /** Stops listening to the group (removed from it, or the screen goes away). */
    void leaveGroup(String id) {
        for (int i = 0; i < watchers.size(); i++) watchedRefs.get(i).c(watchers.get(i));
        watchers.clear();
        watchedRefs.clear();
        if (childListener != null) messagesRef.c(childListener);
        childListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        // The message holders size media and open their menus on the screen in front.
        AppGlobals.homeActivity = this;
        AppGlobals.activeChatId = groupId;
        AppBack app = (AppBack) getApplication();
        // Coming back from a picker is not coming back from the background.
        if (app.wasInBackground && !pickerOpen) {
            Map<String, Object> online = new HashMap<>();
            online.put("online", true);
            usersRef.child(me()).updateChildren(online);
            app.checkLock(app.getPrefs().getBoolean("lock", false));
        }
        pickerOpen = false;
        app.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
        if (listening) {
            Map<String, Object> read = new HashMap<>();
            read.put("noOfUnread", 0);
            usersRef.child(me()).child("Groups").child(groupId).updateChildren(read)
                    .addOnSuccessListener(new NoOpSaveListener(this)).addOnFailureListener(new IgnoreErrorListener(this));
        }
        timer.schedule(new TypingStatusTask(this), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer == null) return;
        timer.cancel();
        leaveGroup(groupId);
        if (shakeDetector != null) shakeDetector.destroy(this);
        if (AppGlobals.storyActivity == this) AppGlobals.storyActivity = null;
    }
}
