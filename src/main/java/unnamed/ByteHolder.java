/*
 * Wraps a byte array in a public, reassignable field so holders can share it.
 */
package unnamed;

public class ByteHolder {
    public byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }
}
