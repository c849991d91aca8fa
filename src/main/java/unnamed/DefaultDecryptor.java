package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts AES/ECB/PKCS5Padding data with the 128-bit key KEY. The app's own algorithm and key
 * are not in the code; this is the plainest cipher whose errors fit Decryptor's list (no IV, so
 * no InvalidAlgorithmParameterException).
 */
public class DefaultDecryptor implements Decryptor {
    /** 16 zero bytes. */
    public static final byte[] KEY = new byte[16];

    @Override
    public byte[] decrypt(byte[] b) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(b);
    }
}
