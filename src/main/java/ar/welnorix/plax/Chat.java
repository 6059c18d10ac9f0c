package ar.welnorix.plax;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.mediapicker.MediaPicker;
import app.model.PickOptions;
import app.model.PickRequest;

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
import ar.welnorix.plax.models.UserInfo;
import ar.welnorix.plax.notify.FcmService;
import ar.welnorix.plax.story.StickerEmojiBottomSheet;

import chat.model.MessageImpl;
import chat.model.MessageRecord;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import r.a.a.b_2;
import safety.com.br.android_shake_detector.core.ShakeDetector;
import safety.com.br.android_shake_detector.core.ShakeOptions;

/**
 * The one-to-one conversation with friendId (extras id, name, ava, phone, ccode, screen). It holds
 * the state its listener classes read and write, creates them and attaches them to its views and
 * to the Chats, Users, Block and Typing nodes. A send writes the chat-list entries and both copies
 * of the message (Chats/<me>/<peer>/messages and Chats/<peer>/<me>/messages), then pushes.
 */
public class Chat extends AppCompatActivity implements StickerEmojiBottomSheet.StickerSelectionListener, MediaPicker.PickerListener {
    static final int PICK_IMAGES = c.j.a.a.a_2.REQUEST_CODE, PICK_AUDIO = 768, PICK_FILE = 1023;
    /** How long a shake can restore the message just deleted (ms). */
    static final long RESTORE_WINDOW = 10000;

    public static FirebaseAuth auth;
    public static MessagesListAdapter<MessageImpl> messagesAdapter;
    /** Set by the message menu's Edit item: the next send edits AppGlobals.selectedMessage. */
    public static boolean editing;
    static View hintView;
    static boolean hintVisible;

    String friendId, friendName, friendAvatar, friendPhone, lastMessage, messageText, messageKey, lastSender, messageType;
    String mediaMessageText, locationMessage, location, fileExtension, fileId, duration;
    int ccode;
    Object messageDate;
    MessageRecord sentMessage, fileMessage;
    ArrayList<String> pendingFileIds = new ArrayList<>(), recipients = new ArrayList<>();
    ArrayList<Uri> pendingUris = new ArrayList<>();
    /** Keys of the picked images and stickers that are uploading, in order: sendImage and sendMediaUrl write under them. */
    ArrayList<String> pendingKeys = new ArrayList<>();
    /** The duration of each voice or video message that is uploading, by its send time. */
    final Map<Long, String> durations = new HashMap<>();
    private long lastTime;
    UserInfo userInfo;
    UserProfile friendProfile;
    b_2 encryption;
    DatabaseReference chatsRef, typingRef, blockListRef, usersRef;
    SharedPreferences.Editor draftEditor;
    FcmService notifyService;
    InterstitialAd interstitialAd;
    EmojiPopup emojiPopup;
    Dialog attachDialog;
    MediaPicker mediaPicker;
    PickOptions mediaParams;
    StickerEmojiBottomSheet callHandler;
    e.a.a.a.a_2 locationTracker;
    m.a.a.h_2 player = new m.a.a.h_2();
    MediaRecorder recorder;
    File audioFile;
    Bitmap thumbnail;
    Timer typingTimer;
    ShakeDetector shakeDetector;
    ExecutorService executor = new MainExecutor();
    final Handler handler = new Handler(Looper.getMainLooper());
    Runnable updateRunnable = new ChatTimeUpdater(this);
    long updateDelay = 60000;

    View rootLayout, inputLayout, actionButton, attachButton, sendButton, micButton, recordPanel, recordControls;
    View newMessagesButton, scrollButton, bannerLayout, callButton, videoButton;
    EditText messageInput;
    ImageView emojiButton, profileImage, avatarView;
    TextView nameView, statusView, blockButton;
    RecordButton recordButton;
    RecordView recordView;
    MessagesList messagesView;

    boolean canSend = true, ready, atBottom, scrolledUp, dialogShown, pickingMedia, pendingLocation, popupHidden = true;
    boolean friendActive, friendVerified, taskFailed, timerRunning, recordAborted;

    final ArrayList<Query> watchedRefs = new ArrayList<>();
    final ArrayList<ValueEventListener> watchers = new ArrayList<>();
    Query messagesRef, readRef;
    ChatChildListener childListener;
    ReadStatusListener readListener;
    ChatSendClickListener sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        auth = FirebaseAuth.getInstance();
        // Only a signed-in user has chats.
        if (auth.a() == null) {
            finish();
            return;
        }
        AppBack app = (AppBack) getApplication();
        Intent intent = getIntent();
        friendId = intent.getStringExtra("id");
        friendName = intent.getStringExtra("name");
        friendAvatar = intent.getStringExtra("ava");
        friendPhone = intent.getStringExtra("phone");
        ccode = intent.getIntExtra("ccode", 0);
        // The peer globals feed the chat-list entries until UserProfileListener reloads them.
        AppGlobals.chatName = friendName == null ? "" : friendName;
        AppGlobals.chatAvatar = friendAvatar == null ? "no" : friendAvatar;
        AppGlobals.chatPhone = friendPhone == null ? "" : friendPhone;
        AppGlobals.chatScreen = intent.getBooleanExtra("screen", false);
        AppGlobals.activeChatId = friendId;
        AppGlobals.hostActivity = this;
        recipients.add(friendId);
        encryption = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notifyService = AppGlobals.buildNotifyService();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        chatsRef = db.getReference("Chats");
        typingRef = db.getReference("Typing");
        blockListRef = db.getReference("Block");
        usersRef = db.getReference("Users");
        draftEditor = app.getEditor();
        app.loadBlockList();
        app.loadMessages(friendId);
        if (AppGlobals.blockedIds == null) AppGlobals.blockedIds = new ArrayList<>();
        if (AppGlobals.hiddenIds == null) AppGlobals.hiddenIds = new ArrayList<>();
        if (AppGlobals.messageList == null) AppGlobals.messageList = new ArrayList<>();
        // Until ChatPresenceListener and ChatUserListener report, only my own list is known.
        AppGlobals.blockedPerMyList = AppGlobals.blockedIds.contains(friendId);
        AppGlobals.blockedPerPeerList = false;

        findViews();
        app.showWall(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        buildMessageList();
        wireInput();
        wireAttachments();
        wireHeader();
        attachListeners();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new InterstitialReloadListener(this));
        interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        if (app.getPrefs().getBoolean("shake", false)) {
            shakeDetector = new ShakeDetector(new ShakeOptions().background(false).interval(1000).shakeCount(2).sensibility(2.0f))
                    .start(this, new ShakeListener(this));
        }
    }

    private void findViews() {
        rootLayout = findViewById(R.id.chatRoot);
        nameView = findViewById(R.id.chatName);
        statusView = findViewById(R.id.chatStatus);
        avatarView = findViewById(R.id.chatAvatar);
        callButton = findViewById(R.id.chatCall);
        videoButton = findViewById(R.id.chatVideo);
        blockButton = findViewById(R.id.chatBlock);
        bannerLayout = findViewById(R.id.chatBanner);
        hintView = findViewById(R.id.chatHint);
        messagesView = findViewById(R.id.messagesList);
        newMessagesButton = findViewById(R.id.newMessages);
        scrollButton = findViewById(R.id.scrollDown);
        recordView = findViewById(R.id.recordView);
        micButton = findViewById(R.id.micIcon);
        inputLayout = findViewById(R.id.inputBar);
        recordControls = findViewById(R.id.inputControls);
        recordPanel = findViewById(R.id.inputPanel);
        profileImage = findViewById(R.id.myAvatar);
        emojiButton = findViewById(R.id.emojiButton);
        messageInput = findViewById(R.id.messageInput);
        attachButton = findViewById(R.id.attachButton);
        actionButton = findViewById(R.id.actionButton);
        sendButton = findViewById(R.id.sendButton);
        recordButton = findViewById(R.id.recordButton);
    }

    /** The chatkit list with the project's holders; content type 2 (voice, file, video, map) goes to the media holders. */
    private void buildMessageList() {
        MessageHolders holders = new MessageHolders()
                .setIncomingTextConfig(IncomeHolder.class, R.layout.item_incoming_text, null)
                .setOutcomingTextConfig(OutcomeHolder.class, R.layout.item_outcoming_text, null)
                .setIncomingImageConfig(CustomIncomingImageMessageViewHolder.class, R.layout.item_incoming_image, null)
                .setOutcomingImageConfig(CustomOutcomingImageMessageViewHolder.class, R.layout.item_outcoming_image, null)
                .registerContentType((byte) 2, MediaMessageHolder.class, R.layout.item_incoming_media,
                        MessageViewHolder.class, R.layout.item_outcoming_media, new MessageContentChecker(this));
        messagesAdapter = new MessagesListAdapter<>(auth.a().u(), holders, new PicassoImageLoader(this));
        messagesAdapter.setDateHeadersFormatter(new DateHeaderFormatter(this));
        messagesAdapter.setOnMessageViewClickListener(new MessageClickListener(this));
        messagesView.setAdapter(messagesAdapter);
        messagesView.addOnScrollListener(new ChatScrollListener(this));
        messagesView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
        scrollButton.setOnClickListener(new ScrollToBottomClickListener(this));
        newMessagesButton.setOnClickListener(new ScrollToBottomClickListener(this));
        // The cached messages show at once; the database listeners bring the rest.
        messagesAdapter.a(MessageLoader.loadSentMessages(), true);
    }

    private void wireInput() {
        // The draft comes back before the watcher is attached, so restoring it writes no typing flag.
        messageInput.setText(((AppBack) getApplication()).getPrefs().getString("chatM_" + friendId + "_" + me(), ""));
        messageInput.addTextChangedListener(new ChatTextWatcher(this));
        messageInput.setOnKeyListener(new EnterKeyListener(this));
        sender = new ChatSendClickListener(this);
        sendButton.setOnClickListener(new SendClickListener(this));
        emojiPopup = EmojiPopup.Builder.fromRootView(rootLayout).build(messageInput);
        emojiButton.setOnClickListener(new EmojiPopupClickListener(this));
        recordButton.setRecordView(recordView);
        recordView.setOnRecordListener(new RecordListener(this));
        recordView.setOnBasketAnimationEndListener(new ChatRecordListener(this));
        callHandler = new StickerEmojiBottomSheet();
        callHandler.setListener(this);
        findViewById(R.id.stickerButton).setOnClickListener(new StickerButtonClickListener(this));
        findViewById(R.id.chatHintClose).setOnClickListener(new HintCloseClickListener(this));
        sendButton.setVisibility(messageInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
        updateSendState();
    }

    /** The attach sheet (gallery, video, audio, file, location, send the picked images, close) and the pickers behind it. */
    private void wireAttachments() {
        attachDialog = new Dialog(this);
        attachDialog.setContentView(R.layout.chat_attach);
        attachDialog.setOnDismissListener(d -> popupHidden = true);
        attachDialog.findViewById(R.id.attachGallery).setOnClickListener(new AttachGalleryClickListener(this));
        attachDialog.findViewById(R.id.attachVideo).setOnClickListener(new AttachClickListener(this));
        attachDialog.findViewById(R.id.attachAudio).setOnClickListener(new AudioPickClickListener(this));
        attachDialog.findViewById(R.id.attachFile).setOnClickListener(new FilePickerClickListener(this));
        attachDialog.findViewById(R.id.attachLocation).setOnClickListener(new LocationPermissionClickListener(this));
        attachDialog.findViewById(R.id.attachSend).setOnClickListener(new ReadyClickListener(this));
        attachDialog.findViewById(R.id.attachClose).setOnClickListener(new AttachCloseClickListener(this));
        attachButton.setOnClickListener(new AttachToggleClickListener(this));
        mediaParams = new PickOptions.Builder().setMediaType(MediaPicker.MediaType.VIDEO).build();
        mediaPicker = MediaPicker.create(this).setParams(mediaParams).setListener(this);
    }

    private void wireHeader() {
        callButton.setOnClickListener(new CallClickListener(this));
        videoButton.setOnClickListener(new VideoCallClickListener(this));
        blockButton.setOnClickListener(new BlockToggleClickListener(this));
        nameView.setOnClickListener(v -> handler.post(new ExecutorRunnable(this, executor)));
        statusView.setOnClickListener(v -> new ExecutorSubmitter(this, executor).run());
        bannerLayout.setVisibility(((AppBack) getApplication()).getPrefs().getBoolean("close_" + friendId + "_" + me(), false) ? View.GONE : View.VISIBLE);
        findViewById(R.id.bannerClose).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.bannerAdd).setOnClickListener(v -> ask(new ContactPermissionListener(this), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS));
        findViewById(R.id.bannerCall).setOnClickListener(v -> ask(new PermissionListener(this), Manifest.permission.CALL_PHONE));
        applyUserInfo();
    }

    /** The database listeners of this screen; value listeners stay until onDestroy (ReadStatusListener only while resumed). */
    private void attachListeners() {
        messagesRef = messages(me(), friendId).orderByChild("time");
        long[] counter = {0};
        messagesRef.a(new ChatCountListener(this, counter));
        childListener = messagesRef.a(new ChatChildListener(this, new int[]{0}, counter, new int[]{0}));
        watch(usersRef.child(friendId), new UserProfileListener(this));
        usersRef.child(friendId).a(new ChatFriendProfileListener(this));
        usersRef.child(me()).a(new ChatOwnProfileListener(this));
        watch(typingRef.child(friendId).child(me()), new ChatStatusListener(this));
        watch(blockListRef.child(me()), new ChatPresenceListener(this));
        watch(blockListRef.child(friendId), new ChatUserListener(this));
    }

    private void watch(Query ref, ValueEventListener listener) {
        watchedRefs.add(ref);
        watchers.add(ref.b(listener));
    }

    private void ask(MultiplePermissionsListener listener, String... permissions) {
        Dexter.withActivity(this).withPermissions(permissions).withListener(listener).check();
    }

    String me() {
        return auth.a().u();
    }

    /** Chats/<owner>/<other>/messages: owner's copy of the conversation. */
    DatabaseReference messages(String owner, String other) {
        return chatsRef.child(owner).child(other).child("messages");
    }

    /** A new message as the send chains store it; field holds its content (message, linkI, linkV, ...). */
    Map<String, Object> message(String type, String field, String content) {
        messageType = type;
        lastSender = me();
        Map<String, Object> map = new HashMap<>();
        map.put(field, content);
        map.put("time", ServerValue.TIMESTAMP);
        map.put("messId", messageKey);
        map.put("react", "no");
        map.put("avatar", encryption.d(AppGlobals.myAvatar));
        map.put("chat", true);
        map.put("seen", false);
        map.put("type", type);
        map.put("deleted", false);
        map.put("statue", "\u2714");
        // A reply (the message menu's Reply) quotes AppGlobals.currentMessage once.
        MessageImpl quoted = AppGlobals.currentMessage;
        AppGlobals.currentMessage = null;
        map.put("reply", encryption.d(quoted == null ? "" : "text".equals(quoted.getType()) ? quoted.getText() : quoted.getType()));
        map.put("forw", false);
        map.put("call", false);
        map.put("from", me());
        return map;
    }

    String newKey(long time) {
        messageKey = me() + "_" + friendId + "_" + time;
        return messageKey;
    }

    private long uniqueTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // SENDING

    /** The send button: SendClickListener lets it through while the chat is not blocked. */
    public void sendMessage() {
        sender.onClick(sendButton);
    }

    /** After ChatSendClickListener wrote the peer's entry: my copy, then SendMessageListener writes the peer's copy and my entry. */
    public void onMessageSent() {
        Map<String, Object> map = message("text", "message", lastMessage);
        messages(me(), friendId).child(messageKey).updateChildren(map)
                .addOnSuccessListener(new SendMessageListener(this, map))
                .addOnFailureListener(new FailureFlagListener(this));
    }

    /** The last step of each send chain: the push to the peer (NotificationSender reads Tokens/<peer>). */
    void notifyPeer(String text) {
        FirebaseDatabase.getInstance().getReference("Tokens").child(friendId).a(new NotificationSender(this, messageType, text));
    }

    public void onMessageSaved(String text, String id) {
        notifyPeer(text);
    }

    public void onMessageStored(String text, String id) {
        notifyPeer(text);
    }

    public void onChatSaved(String text, String recipient) {
        notifyPeer(text);
    }

    public void updateChat(String text, String id) {
        notifyPeer(lastMessage);
    }

    public void onChatCreated(String name, String avatar) {
        notifyPeer(locationMessage);
    }

    /** Edits AppGlobals.selectedMessage in both copies. */
    public void editMessage(String text) {
        editing = false;
        MessageImpl edited = AppGlobals.selectedMessage;
        if (edited == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("message", encryption.d(text));
        messages(me(), friendId).child(edited.getMessId()).updateChildren(map).addOnSuccessListener(new EmptySuccessListener(this));
        messages(friendId, me()).child(edited.getMessId()).updateChildren(map).addOnFailureListener(new IgnoreFailureListener(this));
    }

    /** Gallery images: uploaded one by one; ChatImageUploadListener writes the peer's entry, then sendImage. */
    public void sendPending() {
        for (Uri uri : pendingUris) {
            long time = uniqueTime();
            String key = pending(newKey(time), "image", encryption.d(String.valueOf(uri)));
            pendingKeys.add(key);
            k_2 ref = FirebaseStorage.getInstance().getReference().child("Message/" + me() + "/Images/" + me() + friendId + time + ".jpg");
            mediaMessageText = encryption.d("Image");
            lastMessage = mediaMessageText;
            ref.a(uri).continueWithTask(new ChatDownloadUrlContinuation(this, ref))
                    .addOnCompleteListener(new ChatImageUploadListener(this)).addOnFailureListener(new ChatFailureListener(this)).addOnFailureListener(e -> failed(key));
        }
        pendingUris.clear();
    }

    public void sendImage(String url) {
        String id = messageKey = pendingKeys.isEmpty() ? newKey(System.currentTimeMillis()) : pendingKeys.remove(0);
        Map<String, Object> map = message("image", "linkI", encryption.d(url));
        messages(me(), friendId).child(id).updateChildren(map).addOnSuccessListener(new MessageSentListener(this, id, map));
    }

    /** A sticker (StickerEmojiBottomSheet): uploaded as a png; ProfileSaveListener writes the peer's entry, then sendMediaUrl. */
    @Override
    public void onStickerSelected(Bitmap bitmap, int resId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        long time = System.currentTimeMillis();
        String key = pending(newKey(time), "image", encryption.d("android.resource://" + getPackageName() + "/" + resId));
        pendingKeys.add(key);
        k_2 ref = FirebaseStorage.getInstance().getReference().child("Message/" + me() + "/Images/" + me() + friendId + time + ".png");
        lastMessage = encryption.d("Sticker");
        ref.putBytes(out.toByteArray()).continueWithTask(new StickerDownloadUrlContinuation(this, ref))
                .addOnCompleteListener(new ProfileSaveListener(this)).addOnFailureListener(new NoOpFailureListener(this)).addOnFailureListener(e -> failed(key));
    }

    public void sendMediaUrl(String url) {
        String id = messageKey = pendingKeys.isEmpty() ? newKey(System.currentTimeMillis()) : pendingKeys.remove(0);
        Map<String, Object> map = message("image", "linkI", encryption.d(url));
        messageText = lastMessage;
        messages(me(), friendId).child(id).updateChildren(map).addOnSuccessListener(new MessageWriteListener(this, id, map));
    }

    /** A voice note or a picked audio file: AudioUploadListener writes the peer's entry, then access$2000. */
    public void sendAudio(Uri uri, long time) {
        long now = uniqueTime();
        duration = String.format(Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60);
        durations.put(now, duration);
        lastMessage = encryption.d("Voice " + duration);
        String key = pending(newKey(now), "voice", encryption.d(String.valueOf(uri)));
        k_2 ref = FirebaseStorage.getInstance().getReference().child("Message/" + me() + "/Audio/" + me() + friendId + now + ".m4a");
        ref.a(uri).continueWithTask(new AudioUrlContinuation(this, ref))
                .addOnCompleteListener(new AudioUploadListener(this, now)).addOnFailureListener(new IgnoreFailureListener(this)).addOnFailureListener(e -> failed(key));
    }

    /** The voice message, once UploadedUriListener has its download url (the name the callers use). */
    static void access$2000(Chat chat, String url, long time) {
        chat.newKey(time);
        Map<String, Object> map = chat.message("voice", "linkV", chat.encryption.d(url));
        String d = chat.durations.remove(time);
        map.put("duration", d != null ? d : chat.duration);
        chat.messages(chat.me(), chat.friendId).child(chat.messageKey).updateChildren(map).addOnSuccessListener(new ChatMessageWriter(chat, map));
    }

    /** A picked video: ImageUploadCompleteListener writes the peer's entry and uploads the thumbnail, then access$2100. */
    void sendVideo(String path) {
        long now = uniqueTime();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            long time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            duration = String.format(Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60);
        } catch (RuntimeException e) {
            duration = "00:00";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        lastMessage = encryption.d("Video " + duration);
        durations.put(now, duration);
        String key = pending(newKey(now), "video", encryption.d(path));
        k_2 ref = FirebaseStorage.getInstance().getReference().child("Message/" + me() + "/Video/" + me() + friendId + now + ".mp4");
        ref.a(Uri.fromFile(new File(path))).continueWithTask(new UploadUrlContinuation(this, ref))
                .addOnCompleteListener(new ImageUploadCompleteListener(this, path, String.valueOf(now), now)).addOnFailureListener(new VideoUploadFailureListener(this)).addOnFailureListener(e -> failed(key));
    }

    /** The video message, once GroupAvatarUrlListener has the thumbnail url. */
    static void access$2100(Chat chat, String url, long time, String thumb) {
        chat.newKey(time);
        Map<String, Object> map = chat.message("video", "linkVideo", chat.encryption.d(url));
        map.put("thumb", thumb);
        String d = chat.durations.remove(time);
        map.put("duration", d != null ? d : chat.duration);
        chat.messages(chat.me(), chat.friendId).child(chat.messageKey).updateChildren(map).addOnSuccessListener(new VideoMessageWriteListener(chat, map));
    }

    /** The bubble of a media message while it uploads, under the key its send chain writes: ".." until the stored copy replaces it. */
    String pending(String key, String type, String content) {
        MessageRecord record = new MessageRecord();
        record.setMessId(key);
        record.setType(type);
        record.setStatue("..");
        record.setFrom(me());
        record.setTime(System.currentTimeMillis());
        record.setReact("no");
        record.setAvatar(encryption.d(AppGlobals.myAvatar));
        record.setReply(encryption.d(""));
        record.setChat(true);
        record.setDuration(duration);
        if (type.equals("image")) record.setLinkI(content);
        else if (type.equals("voice")) record.setLinkV(content);
        else record.setLinkVideo(content);
        AppGlobals.messageList.add(record);
        ((AppBack) getApplication()).saveMessages(friendId);
        reload();
        return key;
    }

    /** The upload of message key failed: its bubble shows X, and the message menu can resend it. */
    void failed(String key) {
        pendingKeys.remove(key);
        int i = messagesAdapter.a(AppGlobals.messageList, key);
        if (i != -1) AppGlobals.messageList.get(i).setAuthor("X");
        ((AppBack) getApplication()).saveMessages(friendId);
        reload();
    }

    /** A document, after UploadUrlListener wrote the peer's entry: my copy, then MessageSendListener and ChatInfoUpdater. */
    public static void onFileSaved(Chat chat, String id, String url, String name) {
        chat.messageKey = id;
        Map<String, Object> map = chat.message("file", "linkF", chat.encryption.d(url));
        map.put("filename", name);
        chat.messages(chat.me(), chat.friendId).child(id).updateChildren(map).addOnSuccessListener(new MessageSendListener(chat, id, map));
    }

    /** A location, after LocationPermissionListener wrote the peer's entry: my entry, then ChatCreateListener writes both copies. */
    public void refreshChat() {
        Map<String, Object> map = message("map", "location", location);
        Map<String, Object> entry = new HashMap<>();
        entry.put("avatar", AppGlobals.chatAvatar);
        entry.put("name", AppGlobals.chatName);
        entry.put("nameL", AppGlobals.chatName);
        entry.put("phone", AppGlobals.chatPhone);
        entry.put("screen", AppGlobals.chatScreen);
        entry.put("id", friendId);
        entry.put("lastmessage", locationMessage);
        entry.put("lastsender", me());
        entry.put("lastsenderava", AppGlobals.myAvatar);
        entry.put("messDate", ServerValue.TIMESTAMP);
        Map<String, Object> peerEntry = new HashMap<>();
        peerEntry.put("lastmessage", locationMessage);
        peerEntry.put("messDate", ServerValue.TIMESTAMP);
        chatsRef.child(me()).child(friendId).updateChildren(entry)
                .addOnSuccessListener(new ChatCreateListener(this, peerEntry, map, friendName, friendAvatar));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mediaPicker.handleActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_IMAGES) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) pendingUris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                pendingUris.add(data.getData());
            }
            sendPending();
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
                uploads.add(new FileUploadPermissionListener(this, name, f.getMimeType() == null ? "" : f.getMimeType(), f.getUri(), name));
            }
            ask(new CompositeMultiplePermissionsListener(uploads), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** MediaPicker reports the picked video's path as the request label, with no failure message. */
    @Override
    public void onFailure(PickRequest request, CharSequence failureMessage) {
        if (failureMessage == null && request != null && request.getLabel() != null) sendVideo(request.getLabel());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    // RECORDING

    public void prepareRecording() {
        recordAborted = false;
        audioFile = new File(getCacheDir(), me() + friendId + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordView.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            recordAborted = true;
            resetRecording();
        }
    }

    /** Stops the recorder; the file is kept only when it is to be sent. */
    public void setRecording(boolean keep) {
        MediaRecorder r = recorder;
        recorder = null;
        recordView.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        try {
            if (r != null) r.stop();
        } catch (RuntimeException e) {
            keep = false;
        } finally {
            if (r != null) r.release();
            if (!keep && audioFile != null) audioFile.delete();
        }
    }

    public void resetRecording() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (audioFile != null) audioFile.delete();
        recordView.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
    }

    // INPUT

    /** Typed text that contains a hint word shows the hint (KeywordCheckRunnable calls dispatch). */
    public void updateInput() {
        handler.post(new KeywordCheckRunnable(this, messageInput.getText().toString().toLowerCase(Locale.ROOT),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.chat_hint_words)))));
    }

    public void dispatch(boolean found) {
        hintVisible = found;
        hintView.setVisibility(found ? View.VISIBLE : View.GONE);
    }

    /** A blocked chat can neither send nor record; otherwise typed text sends and an empty input records. */
    public void updateSendState() {
        boolean typed = messageInput.getText().length() > 0;
        sendButton.setEnabled(canSend && typed);
        recordButton.setVisibility(canSend && !typed ? View.VISIBLE : View.GONE);
    }

    public void resetTypingLater() {
        if (typingTimer != null) typingTimer.cancel();
        typingTimer = new Timer(true);
        typingTimer.schedule(new TypingResetTask(this), 2000);
    }

    public void onInputCleared() {
        if (typingTimer != null) typingTimer.cancel();
        typingTimer = new Timer(true);
        typingTimer.schedule(new TypingResetTask(this), 0);
    }

    // HEADER AND BLOCK STATE

    /** The peer's name and photo (AppGlobals.chatName, chatAvatar), then the status line. */
    public void applyUserInfo() {
        nameView.setText(AppGlobals.chatName);
        if ("no".equals(AppGlobals.chatAvatar) || AppGlobals.chatAvatar.isEmpty()) {
            Picasso.get().load(R.drawable.profile).into(avatarView);
        } else {
            Picasso.get().load(AppGlobals.chatAvatar).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarView);
        }
    }

    /** Online, or last seen (RefreshStatusRunnable, then ChatTimeUpdater every updateDelay); the peer is known, so media can go. */
    public void refreshUi() {
        ready = true;
        handler.removeCallbacks(updateRunnable);
        if (AppGlobals.premium) statusView.setText(R.string.online_nw);
        handler.post(new RefreshStatusRunnable(this));
    }

    /** ChatStatusListener: the peer is typing to me, or the status line again. */
    public void updateStatus() {
        if (friendActive) statusView.setText(R.string.typing);
        else if (AppGlobals.premium) statusView.setText(R.string.online_nw);
        else statusView.setText(AppBack.formatLastSeen(AppGlobals.lastSeenTime, this));
    }

    /** My block list changed (ChatPresenceListener). */
    public void applyBlockState() {
        blockButton.setText(AppGlobals.blockedIds.contains(friendId) ? R.string.unblock : R.string.block);
        updateInputBar();
    }

    public void refreshHeader() {
        updateBlockState();
    }

    /** The calls are off while either side has blocked the other. */
    public void updateBlockState() {
        int calls = AppGlobals.blockedPerMyList || AppGlobals.blockedPerPeerList ? View.GONE : View.VISIBLE;
        callButton.setVisibility(calls);
        videoButton.setVisibility(calls);
    }

    /** So is the input bar. */
    public void updateInputBar() {
        canSend = !(AppGlobals.blockedPerMyList || AppGlobals.blockedPerPeerList);
        inputLayout.setVisibility(canSend ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(canSend ? View.VISIBLE : View.GONE);
        updateSendState();
    }

    /** The banner's Add contact: the peer's number in the phone's contacts. */
    public void handlePhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, AppGlobals.chatName);
        startActivity(intent);
    }

    /** The banner's Call: dials the peer's number. */
    public void dispatch(String phone) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    // STATIC

    /** Redraws the open chat from AppGlobals.messageList. */
    static void reload() {
        if (messagesAdapter == null || AppGlobals.messageList == null) return;
        messagesAdapter.d();
        messagesAdapter.a(MessageLoader.loadSentMessages(), true);
        messagesAdapter.notifyDataSetChanged();
    }

    /** A resend (MediaUploader) started: the message shows as pending. */
    public static void onSendStarted() {
        reload();
    }

    public static void onSendFinished() {
        reload();
    }

    /** The message menu deleted message for everyone: a shake restores it until ExpiryTimer closes the window. */
    public static void keepForShake(MessageImpl message) {
        AppGlobals.currentUser = message;
        new ExpiryTimer(RESTORE_WINDOW, 1000).start();
    }

    /** After a shake restore: no message stays selected. */
    public static void resetSelection() {
        if (messagesAdapter != null) messagesAdapter.unselectAllItems();
        reload();
    }

    public static void clearPendingStatus() {
        reload();
    }

    /** Opens the conversation a message belongs to; its id is <sender>_<receiver>_<time>. */
    public static void open(MessageImpl message, Activity activity) {
        String[] ids = message.getMessId().split("_");
        String me = FirebaseAuth.getInstance().a().u();
        Intent intent = new Intent(activity, Chat.class);
        intent.putExtra("id", ids[0].equals(me) ? ids[1] : ids[0]);
        activity.startActivity(intent);
    }

    // LIFECYCLE

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        AppGlobals.hostActivity = this;
        // The holders size media rows and open their menus on these (MainActivity's calls tab clears homeActivity when paused).
        AppGlobals.homeActivity = AppGlobals.storyActivity = this;
        AppGlobals.activeChatId = friendId;
        AppBack app = (AppBack) getApplication();
        // Coming back from a picker is not coming back from the background.
        boolean picked = dialogShown || pickingMedia || pendingLocation;
        dialogShown = pickingMedia = pendingLocation = false;
        if (app.wasInBackground && !picked) {
            Map<String, Object> online = new HashMap<>();
            online.put("online", true);
            usersRef.child(me()).updateChildren(online);
            app.checkLock(app.getPrefs().getBoolean("lock", false));
        }
        app.activityResumed();
        readRef = messages(friendId, me());
        readListener = readRef.b(new ReadStatusListener(this));
        handler.postDelayed(updateRunnable, updateDelay);
        timerRunning = true;
        Thread poll = new Thread(new PollingRunnable(this));
        poll.setDaemon(true);
        poll.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
        timerRunning = false;
        handler.removeCallbacks(updateRunnable);
        // ReadStatusListener marks messages read only while the chat is on screen.
        readRef.c(readListener);
        onInputCleared();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) interstitialAd.show();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messagesRef == null) return;
        for (int i = 0; i < watchers.size(); i++) watchedRefs.get(i).c(watchers.get(i));
        messagesRef.c(childListener);
        if (shakeDetector != null) shakeDetector.destroy(this);
        if (typingTimer != null) typingTimer.cancel();
    }

    /** Runs what the status runnables submit on the main thread, since they set views. */
    static class MainExecutor extends AbstractExecutorService {
        final Handler main = new Handler(Looper.getMainLooper());

        @Override public void execute(Runnable r) { main.post(r); }
        @Override public void shutdown() {}
        @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return false; }
    }
}
