// Stand-in for the FCM legacy HTTP server (POST fcm/send): a loopback HTTP server that hands the data messages addressed to this device's token to the app's messaging service.
package fcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Takes the legacy send request as FCM does: POST /fcm/send with "Authorization: key=..." and a JSON
 * body {to, data}. A message to this device's token (FirebaseInstanceId) is delivered the way the
 * push system does it: startService of the app's MESSAGING_EVENT service with the data pairs as
 * extras; any other token is answered NotRegistered. Nothing leaves the loopback interface.
 */
public class FcmServer {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    private final Context context;
    private final HttpServer server;

    private FcmServer(Context context) throws IOException {
        this.context = context.getApplicationContext();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fcm/send", this::handle);
        server.start();
    }

    /** Starts on a free loopback port and points the app's push client at it (system property fcm.url). */
    public static FcmServer start(Context context) throws IOException {
        FcmServer fcm = new FcmServer(context);
        System.setProperty("fcm.url", fcm.url());
        return fcm;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("fcm.url");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
        } else if (auth == null || !auth.trim().startsWith("key=")) {
            reply(exchange, 401, "Unauthorized");
        } else if (type == null || !type.startsWith("application/json")) {
            reply(exchange, 400, "Content-Type must be application/json");
        } else {
            try {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject result = new JSONObject();
                boolean delivered = body.optString("to").equals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken())
                        && deliver(body.optJSONObject("data"));
                if (delivered) result.put("message_id", "0:" + IDS.incrementAndGet());
                else result.put("error", "NotRegistered");
                JSONObject answer = new JSONObject().put("multicast_id", IDS.incrementAndGet()).put("success", delivered ? 1 : 0)
                        .put("failure", delivered ? 0 : 1).put("canonical_ids", 0).put("results", new JSONArray().put(result));
                reply(exchange, 200, answer.toString());
            } catch (JSONException e) {
                reply(exchange, 400, "JSON_PARSING_ERROR: " + e.getMessage());
            }
        }
    }

    /** startService of the service declared for com.google.firebase.MESSAGING_EVENT, on the main thread. */
    private boolean deliver(JSONObject data) throws JSONException {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return false;
        intent.setComponent(new ComponentName(context, services.get(0).serviceInfo.name));
        for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.getString(key));
        }
        new Handler(Looper.getMainLooper()).post(() -> context.startService(intent));
        return true;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
