// Stand-in for QRGen's vCard scheme (obfuscated h.a.a.a.a_2): a contact card written as vCard text by a(), read back by h.a.a.a.b_2.a(text).
package h.a.a.a;

import java.util.Collections;
import java.util.List;

public class a_2 {
    // setters as Qr fills them: e name, b uid, i avatar, f status, a phone, g flag; getters: f name, c avatar, b uid, e [phone], d flag
    String token, uid, name, phone, avatar, flag;

    public void e(String name) { this.name = name; }
    public void b(String uid) { this.uid = uid; }
    public void i(String avatar) { this.avatar = avatar; }
    public void f(String status) { this.token = status; }
    public void a(String phone) { this.phone = phone; }
    public void g(String flag) { this.flag = flag; }

    public String f() { return name; }
    public String c() { return avatar; }
    public String b() { return uid; }
    public List<String> e() { return phone == null ? null : Collections.singletonList(phone); }
    public String d() { return flag; }

    /** generateString: the card as vCard text. */
    public String a() {
        StringBuilder s = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        line(s, "N", name);
        line(s, "UID", uid);
        line(s, "TEL", phone);
        line(s, "PHOTO", avatar);
        line(s, "NOTE", flag);
        line(s, "X-TOKEN", token);
        return s.append("END:VCARD").toString();
    }

    private static void line(StringBuilder s, String key, String value) {
        if (value != null) s.append(key).append(':').append(value.replaceAll("[\r\n]+", " ")).append('\n');
    }
}
