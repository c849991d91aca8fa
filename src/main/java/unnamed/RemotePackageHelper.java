package unnamed;

/**
 * The remote package's resources (RemotePackageConfig type 1); release frees them for the exit.
 */
public class RemotePackageHelper {
    public static boolean released;

    public static void release() {
        released = true;
    }
}
