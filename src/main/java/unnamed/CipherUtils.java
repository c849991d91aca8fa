package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class CipherUtils {

    public static byte[] generateIv(Cipher cipher, String seedStr) {
        SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(seedStr)) {
            seedStr = String.valueOf(random.nextDouble());
        }

        String seedStrRef = seedStr;
        byte[] seed = new byte[2 * blockSize];
        byte[] iv = new byte[blockSize];

        random.nextBytes(iv);

        for (int i = 0; i < 2 * blockSize; i++) {
            seed[i] = (byte) (seedStrRef.codePointAt(i % seedStrRef.length()) & 0x7f);
            if (i >= blockSize) {
                seed[i] &= seed[0];
            }
        }

        System.arraycopy(seed, blockSize, iv, 0, blockSize);
        return iv;
    }
}
