/*
 * Maps a unit id to the JsActionHandler subclass that serves it.
 */
package unnamed;

public interface ServiceClassResolver {
    Class<? extends JsActionHandler> resolveServiceClass(String unitId);
}
