/*
 * Interface that maps one input object to one output object.
 */
package unnamed;

public interface Transformer {
    Object transform(Object inputFrame);
}
