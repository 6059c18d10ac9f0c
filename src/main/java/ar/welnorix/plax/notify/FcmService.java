/*
 * Retrofit endpoint that posts an FcmMessage as JSON to fcm/send, relative to the builder's base
 * URL.
 */
package ar.welnorix.plax.notify;

public interface FcmService {



        @retrofit2.http.POST("fcm/send")
        @retrofit2.http.Headers({"Content-Type: application/json","Authorization:key=YOUR_FCM_SERVER_KEY"})
        retrofit2.Call<Object> send(@retrofit2.http.Body FcmMessage message);




}
