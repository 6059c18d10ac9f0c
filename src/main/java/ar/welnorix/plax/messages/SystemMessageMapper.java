/*
 * Converts UserImpl records into GroupDialog rows, newest update first. map aliases the caller's
 * list, sorts it in place and builds a decryptor. It then creates one dialog per record, each with
 * a preview message; the Context is used only to load a localized string. Group names and preview
 * text are decrypted, with fallbacks when decryption gives null.
 */
package ar.welnorix.plax.messages;

import android.content.Context;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.GroupDialog;

import chat.model.MessageImpl;
import chat.model.UserImpl;

import com.meetnewpeople.chatonline.R;

import r.a.a.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class SystemMessageMapper {
    static b_2 decryptor = null;
    static ArrayList<UserImpl> items = null;
    static long lastTimestamp = 0;

    public static ArrayList<GroupDialog> map(Context context, ArrayList<UserImpl> records) {
        items = new ArrayList<>();
        items = records;
        sortByTime();
        decryptor = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        ArrayList<GroupDialog> buildedRecords = new ArrayList<>();
        if (buildedRecords.size() != 0) {
            buildedRecords.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            Calendar cal = Calendar.getInstance();
            lastTimestamp = items.get(i).getUpdatedAt();
            cal.setTimeInMillis(lastTimestamp);
            GroupDialog buildedMessage = buildMessage(i, cal.getTime(), context);
            buildedRecords.add(buildedMessage);
        }
        return buildedRecords;
    }

    // Orders items newest first, keeping the relative order of equal times.
    private static void sortByTime() {
        items.sort((a, b) -> Long.compare(b.getUpdatedAt(), a.getUpdatedAt()));
    }

    private static GroupDialog buildMessage(int i, Date date, Context context) {
        String groupTitle;
        try {
            // The title falls back to the raw name when decryption returns null or throws
            // NullPointerException.
            if (decryptor.b(items.get(i).getName()) == null) {
                groupTitle = items.get(i).getName();
            } else {
                groupTitle = decryptor.b(items.get(i).getName());
            }
        } catch (NullPointerException e) {
            groupTitle = items.get(i).getName();
        }
        // The count is capped at 99: a count of 250 becomes 99.
        if (items.get(i).getCount() > 99) {
            return new GroupDialog(items.get(i).getAvatar(), items.get(i).getId(), groupTitle, items, buildDisplayMessage(i, date, context), 99, items.get(i).getTitle());
        }
        return new GroupDialog(items.get(i).getAvatar(), items.get(i).getId(), groupTitle, items, buildDisplayMessage(i, date, context), items.get(i).getCount(), items.get(i).getTitle());
    }

    private static MessageImpl buildDisplayMessage(int i, Date date, Context context) {
        // Decrypting the avatar URL field yields the preview text. The catch below covers a null
        // result, where equals throws; the text then stays the decrypted value, so no notice
        // replaces it.
        String lastSenderName = decryptor.b(items.get(i).getAvatarUrl());
        try {
            // The default marker text is replaced by a localized notice.
            if (decryptor.b(items.get(i).getAvatarUrl()).equals("777default099////ar.welnorix.plax//")) {
                // Example: for a record with id 12 the text is the you_added string, then a space,
                // then 12.
                lastSenderName = context.getResources().getString(R.string.you_added) + " " + items.get(i).getId();
            }
        } catch (NullPointerException e) {
            lastSenderName = decryptor.b(items.get(i).getAvatarUrl());
        }
        // The preview is keyed by the record's email and authored by a UserImpl built from its id,
        // email and title.
        return new MessageImpl(items.get(i).getEmail(), buildItem(i), lastSenderName, date, AppGlobals.myAvatar, false, false, false, "");
    }

    private static UserImpl buildItem(int i) {
        return new UserImpl(items.get(i).getId(), items.get(i).getEmail(), items.get(i).getTitle());
    }
}
