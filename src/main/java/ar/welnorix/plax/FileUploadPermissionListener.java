package ar.welnorix.plax;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import ar.welnorix.plax.messages.MessageLoader;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.chat2.ChatDataCleaner;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * After the permission check, shows a local file message at once, then uploads the file and writes
 * the chat entry with the download Uri.
 */
class FileUploadPermissionListener implements MultiplePermissionsListener {
	final Chat chat;
    final String name;
	final Uri uri;
	final String mimeType, caption;
	String fileId;

	FileUploadPermissionListener(Chat chat, String name, String mimeType, Uri uri, String caption) {
		this.chat = chat;
        this.name = name;
		this.mimeType = mimeType;
		this.uri = uri;
		this.caption = caption;
	}

	@Override
	public void onPermissionsChecked(final MultiplePermissionsReport report) {

		if (report.areAllPermissionsGranted()) {

			String fileName;
			fileName = this.name;
            
			fileName = fileName.replace(" ", "_");

			// contains() matches substrings, so "/xlsx" must be tested before "/xls", and likewise
			// docx/doc and pptx/ppt. Any unmatched type gets the extension MimeTypeMap gives
			// for it, or none.
			if (mimeType.contains("/xlsx"))
				chat.fileExtension = ".xlsx";
			else if (mimeType.contains("/xls"))
				chat.fileExtension = ".xls";
			else if (mimeType.contains("/docx"))
				chat.fileExtension = ".docx";
			else if (mimeType.contains("/doc"))
				chat.fileExtension = ".doc";
			else if (mimeType.contains("/pptx"))
				chat.fileExtension = ".pptx";
			else if (mimeType.contains("/ppt"))
				chat.fileExtension = ".ppt";
			else if (mimeType.contains("/pdf"))
				chat.fileExtension = ".pdf";
			else if (mimeType.contains("/txt") ||
				mimeType.contains("/plain") ||
				mimeType.contains("text/plain"))
				chat.fileExtension = ".txt";
			else if (mimeType.contains("/binary"))
				chat.fileExtension = "";
			else if (mimeType.contains("/zip"))
				chat.fileExtension = ".zip";
			else if (mimeType.contains("/rar"))
				chat.fileExtension = ".rar";
			else if (mimeType.contains("/apk"))
				chat.fileExtension = ".apk";
			else {
				String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				chat.fileExtension = ext != null ? "." + ext : "";
			}

            // fileId joins the a().u() value, chatId and the current millis with underscores, e.g.
            // "u1_c9_1234". It is also queued in pendingFileIds, and kept here for this file's upload.
            fileId = chat.fileId = Chat.auth.a().u() + "_" + chat.friendId
				+ "_" + String.valueOf(System.currentTimeMillis());
			chat.pendingFileIds.add(chat.fileId);

            String encryptedUri = chat.encryption.encrypt(String.valueOf(this.uri));
			Chat.messagesAdapter.d();

			chat.fileMessage = new chat.model.MessageRecord(encryptedUri,
				"..", System.currentTimeMillis(),
				false, false, chat.fileId, "file", caption + chat.fileExtension,
				Chat.auth.a().u(), "no", chat.encryption.encrypt(AppGlobals.myAvatar), false, true, false, "");

			// A null messageList makes add throw NullPointerException. The catch creates the list,
			// then repeats the add and the save.
			try {
				AppGlobals.messageList.add(chat.fileMessage);
				((AppBack) chat.getApplication()).saveMessages(chat.friendId);
            } catch (NullPointerException e) {
				AppGlobals.messageList = new ArrayList<>();
				AppGlobals.messageList.add(chat.fileMessage);
				((AppBack) chat.getApplication()).saveMessages(chat.friendId);
			}



			ChatDataCleaner cleaner = new ChatDataCleaner();

			// Built in plain text, then replaced by its encrypted form before it goes into the
			// dialog entry.
			chat.lastMessage = "File " + fileName + chat.fileExtension;
			chat.lastMessage = chat.encryption.encrypt(chat.lastMessage);

			chat.model.AuthorImpl currentAuthor = new chat.model.AuthorImpl(AppGlobals.chatName, AppGlobals.lastDeviceId, AppGlobals.chatAvatar, AppGlobals.chatPhone, chat.friendId, chat.lastMessage, Chat.auth.a().u(), AppGlobals.myAvatar,
				System.currentTimeMillis(), 0, AppGlobals.chatScreen);
			ArrayList<chat.model.AuthorImpl> currentAuthorList = new ArrayList<>();
			currentAuthorList.clear();
			currentAuthorList.add(currentAuthor);
			AppGlobals.currentDialog = currentAuthor;
			AppGlobals.dialogUsers = currentAuthorList;
			AppGlobals.selectedMessageId = chat.friendId;
			AppGlobals.draftMessage = chat.fileMessage;
            // clean runs only after currentDialog, dialogUsers, selectedMessageId and draftMessage
            // are set.
            cleaner.clean(chat);

			// The adapter is refilled from MessageCache after cleaning, so it reflects the cleaned
			// state.
			Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);
			Chat.messagesAdapter.notifyDataSetChanged();

			chat.messagesView.getLayoutManager().smoothScrollToPosition(chat.messagesView, null, 0);

			// The path is Message/<id>/Files/<id><chatId><millis><extension>. The millis are read
			// again here, so they can differ from those in fileId.
			StorageReference reference = FirebaseStorage.getInstance().g().child("Message/" + Chat.auth.a().u() +
				"/" + "Files" + "/" + Chat.auth.a().u() +
				chat.friendId + System.currentTimeMillis() + chat.fileExtension);
            String extension = chat.fileExtension;
			// The order is upload, then DownloadUrlContinuation, then UploadUrlListener. The
			// extension is passed so MessageSavedListener can rebuild name plus extension.
			reference.a(uri).continueWithTask(new DownloadUrlContinuation(this, reference)).addOnCompleteListener(new UploadUrlListener(this, extension));
		}
		else Toast.makeText(chat, chat.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
		// Continues the request without showing any rationale.
		token.continuePermissionRequest();
	}
}
