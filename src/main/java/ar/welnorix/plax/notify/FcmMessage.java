/*
 * Body for FcmService.send: a target address and string data fields.
 */
package ar.welnorix.plax.notify;

import java.util.Map;

public class FcmMessage {
    public String to;
    public Map<String, String> data;

    public FcmMessage(String to, Map<String, String> data) {
        this.to = to;
        this.data = data;
    }
}
