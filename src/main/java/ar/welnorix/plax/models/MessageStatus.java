package ar.welnorix.plax.models;

/**
 * The delivery state of a message: statue is "\u2714" sent, "D\u2714" delivered or "R\u2714" read.
 */
public class MessageStatus {

    private String statue;

    public MessageStatus() {
    }

    public String getStatue() { return statue; }
}
