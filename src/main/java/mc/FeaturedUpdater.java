/*
 * Encrypts bytes with AES in CBC mode under a key derived from a password by PBKDF2, and decrypts
 * them again. encrypt draws a fresh random salt and IV, and returns them with the ciphertext in a
 * map under the keys salt, iv and encrypted. decrypt reads the same three keys back. Both
 * directions go through crypt, so the key derivation and cipher settings stay the same for both.
 */
package mc;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Password-based AES of the stored user values: salt, iv and encrypted parts. */
public final class FeaturedUpdater {

    private static byte[] crypt(int mode, byte[] data, byte[] salt, byte[] iv, char[] password) throws Exception {
        // Derives a 256-bit key with 10000 PBKDF2 iterations; the same password, salt and count
        // must be used when decrypting, or the key differs and decryption fails.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password, salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static HashMap<String, byte[]> encrypt(byte[] plain, char[] password) {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        try {
            HashMap<String, byte[]> parts = new HashMap<>();
            parts.put("salt", salt);
            parts.put("iv", iv);
            parts.put("encrypted", crypt(Cipher.ENCRYPT_MODE, plain, salt, iv, password));
            return parts;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain bytes, or null when the parts do not decrypt under the password. */
    public static byte[] decrypt(Map<String, byte[]> parts, char[] password) {
        try {
            return crypt(Cipher.DECRYPT_MODE, parts.get("encrypted"), parts.get("salt"), parts.get("iv"), password);
        } catch (Exception e) {
            // Any failure becomes null here, such as a missing map part or a padding error after a
            // wrong key.
            return null;
        }
    }
}
