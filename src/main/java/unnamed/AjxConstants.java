/*
 * The AJX home page path and service name, kept as statics that can be changed.
 */
package unnamed;

public class AjxConstants {
    public static String homePageUrl = "path://driver/src/pages/home/Home.page.js";
    public static String serviceName = "driver";
}
