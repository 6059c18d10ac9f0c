// Stand-in for QRGen's vCard parser (obfuscated h.a.a.a.b_2): a(text) reads the text a_2.a() writes; fields it lacks stay null.
package h.a.a.a;

public class b_2 {
    public static a_2 a(String text) {
        a_2 card = new a_2();
        String[] lines = text.split("\r?\n");
        if (!lines[0].trim().equals("BEGIN:VCARD")) return card;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String value = line.substring(colon + 1);
            switch (line.substring(0, colon)) {
                case "N": card.name = value; break;
                case "UID": card.uid = value; break;
                case "TEL": card.phone = value; break;
                case "PHOTO": card.avatar = value; break;
                case "NOTE": card.flag = value; break;
                case "X-TOKEN": card.token = value; break;
                default: break;
            }
        }
        return card;
    }
}
