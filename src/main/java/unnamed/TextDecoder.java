package unnamed;

/** Hands its input back unchanged: hidden names stay as they are written. */
public class TextDecoder {
    public static String decode(String text) {
        return text;
    }
}
