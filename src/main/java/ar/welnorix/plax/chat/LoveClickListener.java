/*
 * A reaction button that sends "love" through LikeClickListener's click handling.
 */
package ar.welnorix.plax.chat;

class LoveClickListener extends LikeClickListener {
    LoveClickListener(ReactMenuDialog dialog) {
        super(dialog, "love");
    }
}
