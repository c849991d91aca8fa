/*
 * Single-method listener that receives one result passed as a JSON string.
 */
package unnamed;

public interface ProbeCallback {

    void onResult(String extendedStringJson);
}
