package unnamed;

/**
 * Keeps the fields a parse does not know: UT is the finished container, UB its builder.
 */
public interface UnknownFieldHandler<UT, UB> {
}
