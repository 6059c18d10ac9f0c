/*
 * Content check for custom message holders. It can return true only for content type id 2, and
 * only when one of the message's optional parts is present.
 */
package ar.welnorix.plax;

import com.stfalcon.chatkit.messages.MessageHolders;

class MessageContentChecker implements MessageHolders.d_2 {
    final Chat chat;

    MessageContentChecker(Chat chat) {
        this.chat = chat;
    }

    @Override
    public boolean a(chat.model.MessageImpl message, byte contentTypeId) {
        if (contentTypeId != 2) {
            return false;
        }
        // The getter chains are tried in order: quote text2, quotable file name, image preview,
        // sender name. A NullPointerException moves on to the next chain. The first chain that
        // completes decides the result, even when it returns false.
        try {
            return message.getQuote().getText2() != null;
        } catch (NullPointerException e) {
            try {
                return message.getQuotable().getFileName() != null;
            } catch (NullPointerException e2) {
                try {
                    return message.getImage().getPreview() != null;
                } catch (NullPointerException e3) {
                    try {
                        return message.getSender().getName() != null;
                    } catch (NullPointerException e4) {
                        return false;
                    }
                }
            }
        }
    }
}
