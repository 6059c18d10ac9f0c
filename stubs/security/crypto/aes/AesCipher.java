// Stand-in for the AES Encryption helper under the name security.crypto.aes.AesCipher: same as r.a.a.b_2.
package security.crypto.aes;

public class AesCipher extends r.a.a.b_2 {
    protected AesCipher(String key, String salt, byte[] iv) {
        super(key, salt, iv);
    }

    public static AesCipher create(String key, String salt, byte[] iv) {
        return new AesCipher(key, salt, iv);
    }
}
