/*
 * Permission callback that, once all permissions are granted, sends a document into the group chat
 * in two phases. First it picks a file extension from the MIME type, builds a local MessageRecord,
 * queues and saves it, sets AppGlobals fields for GroupMessenger.notifyGroup, and refreshes the
 * message list. Then it uploads the file to Firebase Storage. UploadUrlContinuation turns the
 * upload into a Task<Uri>, and FileUploadCompleteListener sends the final message with that Uri.
 * The extension is stored on the Group and also captured as the tag for the final listener.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import ar.welnorix.plax.chat2.GroupMessenger;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.MessageLoader;

import chat.model.UserImpl;
import chat.model.MessageRecord;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.List;

class FileSharePermissionListener implements MultiplePermissionsListener {
    final Group group;
    final String fileName;
    final String mimeType;
    final Uri fileUri;
    final String prefix;

    FileSharePermissionListener(Group group, String fileName, String mimeType, Uri fileUri, String prefix) {
        this.group = group;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fileUri = fileUri;
        this.prefix = prefix;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Spaces become underscores only in the name used for the summary text; the final
            // listener still gets the unchanged fileName field.
            String fileName = this.fileName.replace(" ", "_");
            // Order matters: "/xlsx" is tested before "/xls", "/docx" before "/doc" and "/pptx"
            // before "/ppt", because a type containing "/xlsx" also contains "/xls" and would
            // otherwise get ".xls".
            if (mimeType.contains("/xlsx")) {
                group.extension = ".xlsx";
            } else if (mimeType.contains("/xls")) {
                group.extension = ".xls";
            } else if (mimeType.contains("/docx")) {
                group.extension = ".docx";
            } else if (mimeType.contains("/doc")) {
                group.extension = ".doc";
            } else if (mimeType.contains("/pptx")) {
                group.extension = ".pptx";
            } else if (mimeType.contains("/ppt")) {
                group.extension = ".ppt";
            } else if (mimeType.contains("/pdf")) {
                group.extension = ".pdf";
            } else if (mimeType.contains("/txt") || mimeType.contains("/plain")) {
                group.extension = ".txt";
            } else if (mimeType.contains("/binary")) {
                // A "/binary" type gets no extension, so the display name and storage path have no
                // suffix.
                group.extension = "";
            } else if (mimeType.contains("/zip")) {
                group.extension = ".zip";
            } else if (mimeType.contains("/rar")) {
                group.extension = ".rar";
            } else if (mimeType.contains("/apk")) {
                group.extension = ".apk";
            } else {
                // For any unmatched type, the extension is looked up from the MIME type, or left empty.
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                group.extension = ext != null ? "." + ext : "";
            }
            
            // Joined with underscores from Group.auth.a().u(), groupId and the current millis; for
            // example "u1", "g1" and 1000 give "u1_g1_1000".
            group.fileId = Group.auth.a().u() + "_" + group.groupId + "_" + String.valueOf(System.currentTimeMillis());
            group.fileIds.add(group.fileId);
            String fileUriString = group.cipher.d(String.valueOf(fileUri));
            Group.messageAdapter.d();
            
            // The record is built before any upload, from the ciphered local Uri, the literal
            // "..", the current time, fileId, type "file" and prefix plus extension.
            group.fileRecord = new MessageRecord(fileUriString, "..",
                    System.currentTimeMillis(), false, false, group.fileId, "file", prefix + group.extension,
                    Group.auth.a().u(),"no", group.cipher.d(AppGlobals.myAvatar), false, false,false,"");

            // When pendingMessages is null, add throws NullPointerException, and the catch creates
            // a new list, adds the record and saves, so the record is queued either way.
            try {
                AppGlobals.pendingMessages.add(group.fileRecord);
                ((AppBack) group.getApplication()).saveGroupMessages(group.groupId);
            } catch (java.lang.NullPointerException ol) {
                AppGlobals.pendingMessages = new ArrayList<>();
                AppGlobals.pendingMessages.add(group.fileRecord);
                ((AppBack) group.getApplication()).saveGroupMessages(group.groupId);
            }
            
            // For example "my report" with ".pdf" gives "File my_report.pdf", which is then passed
            // through cipher.d.
            group.fileMessage = "File " + fileName + group.extension;
            group.fileMessage = group.cipher.d(group.fileMessage);

            GroupMessenger messenger = new GroupMessenger();
            // The author entry carries the chat name and avatar, groupId, the summary, the
            // record's timestamp and 0 as its last argument.
            UserImpl lastMessage = new UserImpl(AppGlobals.chatName,
                    AppGlobals.chatAvatar, group.groupId,
                    group.fileMessage, Group.auth.a().u(),
                    AppGlobals.myAvatar, group.fileRecord.getTimestamp(), 0);
            ArrayList<UserImpl> senders = new ArrayList<>();
            senders.clear();
            senders.add(lastMessage);
            // These AppGlobals fields are filled before notifyGroup runs; the call itself passes
            // only the Group.
            AppGlobals.selectedAuthor = lastMessage;
            AppGlobals.recentAuthors = senders;
            AppGlobals.selectedMessageId = group.groupId;
            AppGlobals.draftMessage = group.fileRecord;
            messenger.notifyGroup(group);
            // The list is reloaded and scrolled to position 0 right after queuing, before the
            // upload begins.
            Group.messageAdapter.a(MessageLoader.loadReceivedMessages(), true);
            Group.messageAdapter.notifyDataSetChanged();
            group.messageList.getLayoutManager().smoothScrollToPosition(group.messageList, null, 0);
            // Path is Groups/<groupId>/<u>/Files/ followed by u, groupId, the current millis and
            // the extension, where u is Group.auth.a().u(); for example u1, g1, 1000 and .pdf give
            // Groups/g1/u1/Files/u1g11000.pdf. The millis are read again here, so they can differ
            // from the record's.
            StorageReference fileRef = FirebaseStorage.c().g().child("Groups/"
                    + group.groupId + "/"
                    + Group.auth.a().u() + "/Files/"
                    + Group.auth.a().u() + group.groupId
                    + System.currentTimeMillis() + group.extension);

            // Copying the extension now gives the final listener this file's suffix even if a
            // later share changes group.extension.
            String tag = group.extension;
            // A failed upload is rethrown by the continuation, so FileUploadCompleteListener sees
            // an unsuccessful task and sends nothing.
            fileRef.a(fileUri).continueWithTask(new UploadUrlContinuation(this, fileRef)).addOnCompleteListener(new FileUploadCompleteListener(this, tag));
        } else {
            Toast.makeText(group, group.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
