/*
 * Click handler that dismisses the message options dialog and sends its message according to the
 * message type. Text and location messages are encoded into a map and passed to owner.send at
 * once. Voice, video, file and image messages are first passed to a Firebase Storage reference
 * built from a path, and a continuation plus a completion listener take over from there. Every
 * matched type first sets the message state to ".." and calls onSendStarted on Chat or Group.
 * Chat.onSendFinished and Group.onSendFinished are called from ChatSendListener and
 * GroupSendListener.
 */
package ar.welnorix.plax.chat;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.Constants;
import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; the message, auth, encryption, activity and targetId all come through
 * owner.
 */
class MediaUploader implements View.OnClickListener {
    final MessageOptionsDialog owner;

    MediaUploader(MessageOptionsDialog dialog) {
        owner = dialog;
    }
@Override
public void onClick(View view) {
    // Raw map for the message record. For uploads it goes to the listener still empty, and the
    // listener adds the fields once the link exists.
    Map map = new HashMap<>();
    // Firebase's server-timestamp placeholder, so the stored time is set by the server rather than
    // the device clock; the same object goes into the map and to send.
    Map time = com.google.firebase.database.ServerValue.TIMESTAMP;

    // Dismissed before any branch runs, so the dialog also closes for types that match no case.
    owner.dismiss();

    String msgType = owner.message.getType();
    // Switching on hashCode and then checking equals in each case keeps the string match exact: a
    // different string with the same hash falls to break and does nothing.
    switch (msgType.hashCode()) {
        case 3556653:
            if (msgType.equals("text")) {
                // text message
                owner.message.setState("..");

                // isChat selects the one-to-one path. False means a group, which uses Group and
                // saveGroupMessages with the same targetId.
                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                // The text passes through encryption.d both here and as the first argument to
                // send.
                map.put("message", owner.encryption.d(owner.message.getText()));
                map.put("time", time);
                map.put("messId", owner.message.getMessId());
                map.put("react" , "no");
                map.put("avatar", owner.encryption.d(owner.message.getAvatar()));
                map.put("chat", owner.message.isChat());
                map.put("seen", false);
                map.put("type", "text");
                map.put("deleted", false);
                // A new record starts unseen and not deleted, with no reaction and a single check
                // mark as its status.
                map.put("statue", "\u2714");
                map.put("reply", owner.encryption.d(owner.message.getReply()));
                map.put("forw", owner.message.getForw());
                map.put("call", owner.message.getCall());
                map.put("from", owner.message.getId());

                // send receives the preview text, the message id, the timestamp placeholder and
                // the map; the return skips the final break.
                owner.send(owner.encryption.d(owner.message.getText()), owner.message.getMessId(), time, map);
                return;
            }
            break;
        case 107868:
            if (msgType.equals("map")) {
                // location message
                owner.message.setState("..");

                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                // Only the location field differs from the text record. The preview sent is the
                // localized map_location string, not the location itself.
                map.put("location", owner.encryption.d(owner.message.getMap().getLocation()));
                map.put("time", time);
                map.put("messId", owner.message.getMessId());
                map.put("react" , "no");
                map.put("avatar", owner.encryption.d(owner.message.getAvatar()));
                map.put("chat", owner.message.isChat());
                map.put("seen", false);
                map.put("type", "map");
                map.put("deleted", false);
                map.put("statue", "\u2714");
                map.put("reply", owner.encryption.d(owner.message.getReply()));
                map.put("forw", owner.message.getForw());
                map.put("call", owner.message.getCall());
                map.put("from", owner.message.getId());

                owner.send(owner.encryption.d(owner.activity.getString(R.string.map_location)), owner.message.getMessId(), time, map);
                return;
            }
            break;
        case 112386354:
            if (msgType.equals("voice")) {
                // voice message
                owner.message.setState("..");

                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                // Voice notes always get an .m4a name, whatever the format of the source Uri.
                String extension = ".m4a";
                // getVoice().getUri() is a string, so it is parsed into a Uri for the storage
                // call.
                Uri tempVoice = Uri.parse(owner.message.getVoice().getUri());
                com.google.firebase.storage.k_2 storageRef = com.google.firebase.storage.c_2.c().g();
                com.google.firebase.storage.k_2 voiceRef;

                // Example: group g1, auth value u9 and clock 1000 give
                // Groups/g1/u9/Audio/u9g11000.m4a; the millisecond stamp separates sends made in
                // different milliseconds.
                if (!owner.message.isChat()) {
                    voiceRef = storageRef.a("Groups/" + owner.targetId + "/" +
                            owner.auth.a().u() + "/Audio/" + owner.auth.a().u() + owner.targetId +
                            System.currentTimeMillis() + extension);
                } else {
                    // The chat path has no target folder: target t2 at the same clock gives
                    // Message/u9/Audio/u9t21000.m4a.
                    voiceRef = storageRef.a("Message/" + owner.auth.a().u() +
                            "/Audio/" + owner.auth.a().u() + owner.targetId + System.currentTimeMillis() +
                            extension);
                }

                // Nothing is sent here. The chained task carries voiceRef into UploadContinuation,
                // and map and time into VoiceSendListener.
                voiceRef.a(tempVoice)
                        .continueWithTask(new UploadContinuation(this, voiceRef))
                        .addOnCompleteListener(new VoiceSendListener(this, map, time));
                return;
            }
            break;
        case 112202875:
            if (msgType.equals("video")) {
                // video message
                owner.message.setState("..");

                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                com.google.firebase.storage.k_2 storageRef = com.google.firebase.storage.c_2.c().g();
                com.google.firebase.storage.k_2 videoRef;

                // chat videos are stored under the Audio folder with an .m4a name
                if (!owner.message.isChat()) {
                    // Group videos use a Video folder and an .mp4 name, e.g.
                    // Groups/g1/u9/Video/u9g11000.mp4.
                    videoRef = storageRef.a("Groups/" + owner.targetId + "/" +
                            owner.auth.a().u() + "/Video/" + owner.auth.a().u() + owner.targetId +
                            System.currentTimeMillis() + ".mp4");
                } else {
                    videoRef = storageRef.a("Message/" + owner.auth.a().u() +
                            "/Audio/" + owner.auth.a().u() + owner.targetId + System.currentTimeMillis() +
                            ".m4a");
                }

                // VideoUrlContinuation rethrows a failed transfer and otherwise yields the Uri
                // task from videoRef.b(), which VideoUploadListener receives together with map and
                // time.
                videoRef.a(Uri.parse(owner.message.getVideo().getUri()))
                        .continueWithTask(new VideoUrlContinuation(this, videoRef))
                        .addOnCompleteListener(new VideoUploadListener(this, map, time));
                return;
            }
            break;
        case 3143036:
            if (msgType.equals("file")) {
                // file message
                owner.message.setState("..");

                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                com.google.firebase.storage.k_2 storageRef = com.google.firebase.storage.c_2.c().g();
                com.google.firebase.storage.k_2 fileRef;

                // The file's own name ends the path, so its extension is kept, e.g.
                // Message/u9/Files/u9t21000notes.pdf; there is no separator between the stamp and
                // the name.
                if (!owner.message.isChat()) {
                    fileRef = storageRef.a("Groups/" + owner.targetId + "/" +
                            owner.auth.a().u() + "/Files/" + owner.auth.a().u() + owner.targetId +
                            System.currentTimeMillis() + owner.message.getFile().getName());
                } else {
                    fileRef = storageRef.a("Message/" + owner.auth.a().u() +
                            "/Files/" + owner.auth.a().u() + owner.targetId + System.currentTimeMillis()
                            + owner.message.getFile().getName());
                }

                // FileUrlContinuation passes on fileRef's Uri task, and FileMessageListener adds
                // linkF and the filename to map before sending.
                fileRef.a(Uri.parse(owner.message.getFile().getUri()))
                        .continueWithTask(new FileUrlContinuation(this, fileRef))
                        .addOnCompleteListener(new FileMessageListener(this, map, time));
                return;
            }
            break;
        case 100313435:
            if (msgType.equals("image")) {
                // image message
                owner.message.setState("..");

                if (owner.message.isChat()) {
                    Chat.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveMessages(owner.targetId);
                } else {
                    Group.onSendStarted();
                    ((AppBack) owner.activity.getApplication()).saveGroupMessages(owner.targetId);
                }

                com.google.firebase.storage.k_2 storageRef = com.google.firebase.storage.c_2.c().g();
                File tempI = new File(owner.message.getQuotedText().replace("file://", ""));
                // Stays null for stickers and when compression throws, and that decides the upload
                // source below.
                Bitmap compressedBitmap = null;

                com.google.firebase.storage.k_2 imgRef;
                com.google.firebase.storage.C uploadTask;

                // bundled stickers are uploaded as they are, other images are compressed first
                if (!owner.message.getQuotedText().contains("android.resource://" + Constants.class.getPackage().getName() + "/")) {
                    try {
                        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(owner.activity);
                        // The compressor is limited to 500 by 500 pixels at quality 50. The
                        // resulting bitmap is then re-encoded as JPEG at quality 100 into the byte
                        // stream.
                        compressor.setMaxWidth(500);
                        compressor.setMaxHeight(500);
                        compressor.setQuality(50);
                        compressedBitmap = compressor.compressToBitmap(tempI);
                    } catch (IOException e) {
                        // The IOException is only printed, so the send continues with the
                        // uncompressed file.
                        e.printStackTrace();
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (compressedBitmap != null) {
                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    }
                    // This array is empty when compression failed, but in that case the ternary
                    // below does not use it.
                    byte[] imgData = baos.toByteArray();

                    // Compressed images go under Images with a .jpg name, e.g.
                    // Groups/g1/u9/Images/u9g11000.jpg.
                    if (!owner.message.isChat()) {
                        imgRef = storageRef.a("Groups/" + owner.targetId +
                                "/" + owner.auth.a().u() + "/Images/" + owner.auth.a().
                                u() + owner.targetId + System.currentTimeMillis() + ".jpg");
                    } else {
                        imgRef = storageRef.a("Message/" +
                                owner.auth.a().u() + "/Images/" + owner.auth.a().u()
                                + owner.targetId + System.currentTimeMillis() + ".jpg");
                    }

                    // Compressed images upload from bytes, or from the original file when compression
                    // failed. Stickers, in the else branch, upload straight from their resource Uri
                    // under a .png name.
                    uploadTask = compressedBitmap != null ? imgRef.a(imgData) : imgRef.a(Uri.fromFile(tempI));

                } else {
                    // Stickers keep a .png name in the same Images folder.
                    if (!owner.message.isChat()) {
                        imgRef = storageRef.a("Groups/" +
                                owner.targetId + "/" + owner.auth.a().u() + "/Images/" +
                                owner.auth.a().u() + owner.targetId + System.currentTimeMillis() +
                                ".png");
                    } else {
                        imgRef = storageRef.a("Message/" +
                                owner.auth.a().u() + "/Images/" + owner.auth.a().u()
                                + owner.targetId + System.currentTimeMillis() + ".png");
                    }

                    uploadTask = imgRef.a(Uri.parse(owner.message.getQuotedText()));
                }

                // Both image routes meet here. ImageUrlContinuation yields imgRef's Uri task, and
                // ImageMessageListener fills in linkI and picks the Image or Sticker preview.
                uploadTask.continueWithTask(new ImageUrlContinuation(this, imgRef))
                        .addOnCompleteListener(new ImageMessageListener(this, map, time));
            }
            // The image branch has no return, so it reaches this break; the outcome is the same as
            // the returns in the other branches.
            break;
        // Unknown types get only the dismissal done above.
        default:
            break;
    }
}
}
