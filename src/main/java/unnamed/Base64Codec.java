package unnamed;

/**
 * Decodes standard Base64 (A-Z a-z 0-9 + /). Characters outside the alphabet are skipped, and the
 * first '=' ends the data.
 */
public class Base64Codec extends ByteCodec {

    /** The 6-bit values read so far; the low 6 * modulus bits are the current group. */
    public int bits;

    public Base64Codec() {
        super(3, 4, 0, 0);
    }

    @Override
    public boolean isInAlphabet(byte octet) {
        return valueOf(octet) >= 0;
    }

    public static int valueOf(byte c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        }
        return c == '+' ? 62 : c == '/' ? 63 : -1;
    }

    /** A length below 0 marks the end: the 2 or 3 characters of a last, short group give 1 or 2 bytes. */
    @Override
    public void decode(byte[] in, int offset, int length) {
        if (eof) {
            return;
        }
        boolean end = length < 0;
        for (int i = offset; i < offset + length; i++) {
            if (in[i] == '=') {
                end = true;
                break;
            }
            int value = valueOf(in[i]);
            if (value < 0) {
                continue;
            }
            bits = bits << 6 | value;
            if (++modulus == 4) {
                ensureBufferSize(3);
                buffer[pos++] = (byte) (bits >> 16);
                buffer[pos++] = (byte) (bits >> 8);
                buffer[pos++] = (byte) bits;
                modulus = 0;
            }
        }
        if (end) {
            eof = true;
            ensureBufferSize(2);
            if (modulus == 2) {
                buffer[pos++] = (byte) (bits >> 4);
            } else if (modulus == 3) {
                buffer[pos++] = (byte) (bits >> 10);
                buffer[pos++] = (byte) (bits >> 2);
            }
        }
    }
}
