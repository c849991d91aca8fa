/*
 * Holds one product id in a static field shared across the process; the latest setProductId call
 * wins.
 */
package unnamed;

public class ProductHelper {
    public static String productId;

    public static void setProductId(String id) {
        productId = id;
    }
}
