/*
 * Contract for a message source: validity check, descriptor and default Computable message.
 */
package unnamed;

public interface MessageProvider {
    boolean isValid();

    Descriptor getDescriptor();

    Computable getDefaultMessage();
}
