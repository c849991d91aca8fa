package unnamed;

/**
 * Rewinds fetched data so it can be read again.
 */
public interface DataRewinder<X> {
}
