/*
 * A LikeClickListener that always sends the "sad" reaction.
 */
package ar.welnorix.plax.chat;

class SadClickListener extends LikeClickListener {
    SadClickListener(ReactMenuDialog dialog) {
        super(dialog, "sad");
    }
}
