package unnamed;

/** The safety module's config store; SecurityEnvironment hands it out, nothing reads it yet. */
public class SecurityConfigStore {
}
