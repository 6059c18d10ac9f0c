// Stand-in for the AES Encryption helper (obfuscated r.a.a.b_2): PBKDF2 key from key+salt, AES/CBC/PKCS5Padding with the iv, Base64 text.
package r.a.a;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class b_2 {
    private static final int ITERATIONS = 1000, KEY_BITS = 256;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    protected b_2(String key, String salt, byte[] iv) {
        try {
            PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, KEY_BITS);
            this.key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
        } catch (Exception e) {
            throw new IllegalStateException("cannot derive the AES key", e);
        }
        this.iv = new IvParameterSpec(iv);
    }

    /** getDefault(key, salt, iv). */
    public static b_2 a(String key, String salt, byte[] iv) {
        return new b_2(key, salt, iv);
    }

    /** encryptOrNull: Base64 of the AES cipher text, or null. */
    public String d(String text) {
        if (text == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** decryptOrNull: the text back from encrypt's Base64, or null if it is not such text. */
    public String b(String data) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public String encrypt(String text) {
        return d(text);
    }

    public String decrypt(String data) {
        return b(data);
    }
}
