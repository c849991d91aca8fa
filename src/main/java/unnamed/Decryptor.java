/*
 * A contract for turning an encrypted byte array into its plain bytes.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Decryptor {
    /**
     * Implementations can throw certificate, key-spec, padding and cipher errors without wrapping
     * them, so callers must handle or declare each one.
     */
    byte[] decrypt(byte[] b) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;
}
