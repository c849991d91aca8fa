/*
 * Holds a fixed width and height with value equality, a hash that rotates the width before mixing
 * in the height, ordering by area, and a WxH text form.
 */
package unnamed;

import androidx.annotation.NonNull;

public class Dimensions implements Comparable<Dimensions> {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof Dimensions) {
            Dimensions di = (Dimensions) o;

            return (this.width == di.width && this.height == di.height);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Rotates the width by 16 bits, so width 1 becomes 65536 before the height is XORed in.
        final int cobbled = (this.width >>> 16 | this.width << 16);

        // Shuffle the width so w(1 << 31, 0) and w(0, 1 << 31) don't hash the same!
        return cobbled ^ this.height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(@NonNull Dimensions that) {
        // Orders by area: 4x3 against 2x5 gives 12 - 10 = 2, so 4x3 sorts after; 3x4 against 4x3
        // gives 0 although equals says they differ.
        return this.width * this.height - that.width * that.height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // The leading empty string forces string concatenation, so 640 by 480 prints as 640x480
        // rather than summing the values as numbers.
        return "" + this.width + 'x' + this.height;
    }
}
