package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** One step of a decryption chain: by default it hands the bytes to the stage it wraps, if any. */
public class CryptoStage {
    public final CryptoStage inner;

    public CryptoStage(CryptoStage inner) {
        this.inner = inner;
    }

    public byte[] decrypt(byte[] b) throws GeneralSecurityException, IOException {
        return inner != null ? inner.decrypt(b) : b;
    }
}
