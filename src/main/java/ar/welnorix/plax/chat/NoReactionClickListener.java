/*
 * A LikeClickListener that always sends the "no" reaction.
 */
package ar.welnorix.plax.chat;

class NoReactionClickListener extends LikeClickListener {
    NoReactionClickListener(ReactMenuDialog dialog) {
        super(dialog, "no");
    }
}
