package chat.ui.model;

/**
 * The message which can be quoted.
 */
public interface QuotableMessage extends Message2 {

    /**
     * Quoted message.
     */
    interface QuotedMessage extends Message2 {
        /**
         * Text shown for the quoted part of this message.
         */
        String getQuotedText();
    }
}
