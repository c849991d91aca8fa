package unnamed;

/** The type modules are registered under; ActivityLifecycleListener.onNavigate names the sender. */
public interface ModuleService {
}
