/*
 * A reaction button that sends "funny" through LikeClickListener's click handling.
 */
package ar.welnorix.plax.chat;

class FunnyClickListener extends LikeClickListener {
    FunnyClickListener(ReactMenuDialog dialog) {
        super(dialog, "funny");
    }
}
