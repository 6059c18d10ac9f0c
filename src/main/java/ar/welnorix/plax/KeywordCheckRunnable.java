/*
 * Checks whether a text contains any of a list of keywords and reports the outcome through
 * chat.dispatch(true) or chat.dispatch(false).
 */
package ar.welnorix.plax;

import java.util.ArrayList;

class KeywordCheckRunnable implements Runnable {
    private final Chat chat;
    private final String keyword;
    private final ArrayList keywords;

    KeywordCheckRunnable(Chat chat, String keyword, ArrayList keywords) {
        this.chat = chat;
        this.keyword = keyword;
        this.keywords = keywords;
    }

    @Override
    public void run() {
        if (keyword != null) {
            // Example: with keywords ["ab","cd"] and text "xcdx", index 0 misses and index 1
            // matches, so dispatch(true) runs. With text "zz", index 1 misses and, being last,
            // dispatch(false) runs and keywords is cleared. A null keyword or an empty list
            // dispatches nothing.
            for (int i = 0; i < keywords.size(); i++) {
                if (keyword.contains((CharSequence) keywords.get(i))) {
                    chat.dispatch(true);
                    break;
                }
                if (i == keywords.size() - 1) {
                    chat.dispatch(false);
                    keywords.clear();
                }
            }
        }
    }
}
