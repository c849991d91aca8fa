/*
 * Plugs into the CryptoStage chain by wrapping an inner stage and answering decrypt calls with its
 * own Decryptor. The inner stage goes to the CryptoStage constructor, and each decrypt call goes
 * to the cipher field, which starts as a DefaultDecryptor.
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

public class DecryptingWrapper extends CryptoStage {
  /**
   * Public and not final, so callers may swap in another Decryptor after construction; decrypt
   * always uses whatever is set at call time.
   */
  public Decryptor cipher;

  public DecryptingWrapper(CryptoStage inner) {
    super(inner);
    this.cipher = new DefaultDecryptor();
  }
  
  @Override
  public byte[] decrypt(byte[] b) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
    // The inner stage passed to the constructor is not consulted here; any checked exception from
    // the Decryptor propagates unchanged.
    return this.cipher.decrypt(b);
  }
}
