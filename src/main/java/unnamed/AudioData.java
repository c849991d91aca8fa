package unnamed;

/** A chunk of recorded PCM audio and the times it spans. */
public class AudioData {
    public byte[] data;
    public int length;
    public long startTs;
    public long endTs;
}
