/*
 * Closed interval: contains is true from min to max, both ends included.
 */
package unnamed;

public class Range {
    public double min;
    public double max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(double value) {
        return value <= max && value >= min;
    }
}
