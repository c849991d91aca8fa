/*
 * Builds an initialization vector one cipher block long whose bytes come from the characters of a
 * seed string, using the text of a random double as the seed when none is given.
 */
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

        byte[] seed = new byte[2 * blockSize];
        byte[] iv = new byte[blockSize];

        random.nextBytes(iv);

        for (int i = 0; i < 2 * blockSize; i++) {
            // Each byte is a seed character cut to seven bits, cycling through the seed. Bytes of
            // the second block are also ANDed with the first, and only that second block is copied
            // out, so seed "ab" gives 0x61, 0x60 at its start.
            seed[i] = (byte) (seedStr.codePointAt(i % seedStr.length()) & 0x7f);
            if (i >= blockSize) {
                seed[i] &= seed[0];
            }
        }

        System.arraycopy(seed, blockSize, iv, 0, blockSize);
        return iv;
    }
}
