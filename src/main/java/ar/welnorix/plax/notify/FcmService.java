package ar.welnorix.plax.notify;

public interface FcmService {



        @q.b.l_2("fcm/send")
        @q.b.i_2({"Content-Type: application/json","Authorization:key=YOUR_FCM_SERVER_KEY"})
        q.b_2<Object> send(@q.b.a_2 FcmMessage message);




}
