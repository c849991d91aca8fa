package unnamed;

/**
 * What the image engine's decodes share: the component registry.
 */
public class GlideContext {
    public final ComponentRegistry componentRegistry;

    public GlideContext(ComponentRegistry componentRegistry) {
        this.componentRegistry = componentRegistry;
    }

    public ComponentRegistry getComponentRegistry() {
        return componentRegistry;
    }
}
