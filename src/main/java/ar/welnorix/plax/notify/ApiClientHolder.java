package ar.welnorix.plax.notify;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the push endpoint. The system property fcm.url, when set, replaces the
 * base URL the caller names (the FCM legacy server): it points the client at the loopback
 * replacement of that server (stubs/fcm/FcmServer).
 */
public class ApiClientHolder {
    private static Retrofit retrofit;

    public static Retrofit getClient(String baseUrl) {
        String url = System.getProperty("fcm.url", baseUrl);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
