package ar.welnorix.plax.model;

/**
 * Tokens/<uid>: {tokens: the device's push token}.
 */
public class ChatRoomInfo {

    private String tokens;

    public ChatRoomInfo() {
    }

    public String getToken() { return tokens; }
}
