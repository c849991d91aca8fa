package unnamed;

/**
 * Shared buffering for Base-N style codecs. Subclasses write decoded bytes at pos, and callers
 * drain them from readPos.
 */
public abstract class ByteCodec {

    /** Buffer for streaming. */
    public byte[] buffer;

    /** Position where next character should be written in the buffer. */
    public int pos;

    /** Position where next character should be read from the buffer. */
    public int readPos;

    /** Boolean flag to indicate the EOF has been reached. */
    public boolean eof;

    public int modulus;


    public ByteCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, final int chunkSeparatorLength) {
    }

    /**
     * Returns the amount of buffered data available for reading.
     * 
     * @return The amount of buffered data available for reading.
     */
    public int available() {
        return buffer != null ? pos - readPos : 0;
    }
    
    
    public int getDefaultBufferSize() {
        return 8192;
    }
   

    /**
     * The first allocation is getDefaultBufferSize bytes. After that, each call doubles the
     * length, keeping existing bytes and positions.
     */
    public final void resizeBuffer() {
        if (buffer == null) {
            buffer = new byte[getDefaultBufferSize()];
            pos = 0;
            readPos = 0;
        } else {
            final byte[] b = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, b, 0, buffer.length);
            buffer = b;
        }
    }

    /**
     * Ensure that the buffer has room for {@code size} bytes
     *
     * @param size minimum spare space required
     */
    public void ensureBufferSize(final int size){
        // Grows by one step per call.
        if ((buffer == null) || (buffer.length < pos + size)){
            resizeBuffer();
        }
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting at position bPos, up to a maximum of bAvail bytes. Returns how many bytes were actually extracted.
     * 
     * @param b byte[] array to extract the buffered data into.
     * @param bPos position in byte[] array to start extraction at.
     * @param bAvail amount of bytes we're allowed to extract. We may extract fewer (if fewer are available).
     * @return The number of bytes successfully extracted into the provided byte[] array.
     */
    public int readResults(final byte[] b, final int bPos, final int bAvail) {
        // A null buffer means nothing is pending: -1 once EOF is set, otherwise 0.
        if (buffer != null) {
            final int len = Math.min(available(), bAvail);
            System.arraycopy(buffer, readPos, b, bPos, len);
            readPos += len;
            // Fully drained buffers are released, so the next read reports 0 or -1.
            if (readPos >= pos) {
                buffer = null;
            }
            return len;
        }
        return eof ? -1 : 0;
    }
     /**
     * Determines if the given octet is in the alphabet.
     *
     * @param octet
     *            The value to test.
     *
     * @return {@code true} if the value is defined in the current alphabet, {@code false} otherwise.
     */
    public abstract boolean isInAlphabet(byte octet);

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or '='.
     *
     * @param arrayOctet
     *            byte array to test
     * @return {@code true} if any byte is a valid character in the alphabet or '='; {@code false} otherwise
     */
    public boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // '=' counts as a match even when the alphabet itself rejects it.
            if ('=' == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes {@code length} bytes of {@code pArray} starting at {@code offset} into the buffer.
     */
    public abstract void decode(byte[] pArray, int offset, int length);

    /**
     * Decode Base-N encoded data into octets.
     *
     * @param pArray
     *            A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final byte[] pArray) {
        // Reset first so state from an earlier call cannot leak into this result.
        reset();
        if (pArray == null || pArray.length == 0) {
            // Null or empty input is returned as the same reference, not as a copy.
            return pArray;
        }
        decode(pArray, 0, pArray.length);
        decode(pArray, 0, -1); // Notify decoder of EOF.
        // After reset, pos equals the total number of bytes decoded, so the array is sized
        // exactly.
        final byte[] result = new byte[pos];
        readResults(result, 0, result.length);
        return result;
    }

    /**
     * Decodes a String containing characters in the Base-N alphabet.
     *
     * @param string A String containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final String string) {
        return decode(StringBytes.getBytes(string));
    }

    /**
     * Resets this object to its initial newly constructed state.
     */
    public final void reset() {
        buffer = null;
        pos = 0;
        readPos = 0;
        modulus = 0;
        eof = false;
    }
}
