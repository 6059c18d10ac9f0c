/*
 * Converts a list of AuthorImpl records into ChatDialog rows, newest first. mapMessages aliases
 * the caller's list as items, sorts it in place, builds a decryptor and creates one dialog per
 * record, each with a preview message built from the same index. MessageLoader also writes
 * lastTimestamp, so its value depends on whichever ran last.
 */
package ar.welnorix.plax.messages;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ChatDialog;

import chat.model.AuthorImpl;
import chat.model.MessageImpl;

import r.a.a.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MessageMapper {
    static b_2 decryptor = null;
    static ArrayList<AuthorImpl> items = null;
    static long lastTimestamp = 0;

    public static ArrayList<ChatDialog> mapMessages(ArrayList<AuthorImpl> messages) {
        items = new ArrayList<>();
        items = messages;
        // Sorting comes before any dialog is built, so index i in the helpers follows the sorted
        // order; because items is the caller's list, the caller sees it reordered too.
        sortByTime();
        decryptor = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        ArrayList<ChatDialog> dialogs = new ArrayList<>();
        if (dialogs.size() != 0) {
            dialogs.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            Calendar cal = Calendar.getInstance();
            lastTimestamp = items.get(i).getCreatedAt();
            cal.setTimeInMillis(lastTimestamp);
            ChatDialog buildedDialog = buildMessage(i, cal.getTime());
            dialogs.add(buildedDialog);
        }
        return dialogs;
    }

    // Orders items newest first; the sort is stable, so equal times keep their order.
    private static void sortByTime() {
        items.sort((a, b) -> Long.compare(b.getCreatedAt(), a.getCreatedAt()));
    }

    private static ChatDialog buildMessage(int i, Date date) {
        // The count is capped for display: a rank of 150 is passed as 99, while 42 stays 42.
        if (items.get(i).getRank() > 99) {
            return new ChatDialog(items.get(i).getEmail(), items.get(i).getId(), items.get(i).getName(), items, buildDisplayMessage(i, date), 99, items.get(i).getAvatarUrl(), items.get(i).isAdmin());
        }
        return new ChatDialog(items.get(i).getEmail(), items.get(i).getId(), items.get(i).getName(), items, buildDisplayMessage(i, date), items.get(i).getRank(), items.get(i).getAvatarUrl(), items.get(i).isAdmin());
    }

    private static MessageImpl buildDisplayMessage(int i, Date date) {
        // The preview text comes from decrypting the phone field; the author is rebuilt from the
        // address, user id and website of the same record.
        return new MessageImpl(items.get(i).getAddress(), buildItem(i), decryptor.b(items.get(i).getPhone()), date, AppGlobals.myAvatar, true, false, false, "");
    }

    private static AuthorImpl buildItem(int i) {
        return new AuthorImpl(items.get(i).getAddress(), items.get(i).getUserId(), items.get(i).getWebsite(), items.get(i).isAdmin());
    }
}
