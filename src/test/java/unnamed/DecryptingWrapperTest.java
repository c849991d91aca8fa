/*
 * Checks that DecryptingWrapper.decrypt undoes AES/ECB/PKCS5Padding encryption under
 * DefaultDecryptor.KEY, and that it passes its input to whatever function its cipher field holds,
 * here one that swaps two bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class DecryptingWrapperTest {

    @Test
    public void decryptsThroughItsDecryptor() throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DefaultDecryptor.KEY, "AES"));
        DecryptingWrapper wrapper = new DecryptingWrapper(new CryptoStage(null));
        assertArrayEquals("secret".getBytes(), wrapper.decrypt(aes.doFinal("secret".getBytes())));

        wrapper.cipher = b -> new byte[] {b[1], b[0]};
        assertArrayEquals(new byte[] {2, 1}, wrapper.decrypt(new byte[] {1, 2}));
    }
}
