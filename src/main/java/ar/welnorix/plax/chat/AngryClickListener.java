/*
 * A reaction button that sends "angry" through LikeClickListener's click handling.
 */
package ar.welnorix.plax.chat;

class AngryClickListener extends LikeClickListener {
    AngryClickListener(ReactMenuDialog dialog) {
        super(dialog, "angry");
    }
}
