package unnamed;

public class ExitHelper {
    private static final ExitHelper instance = new ExitHelper();

    public static ExitHelper getInstance() {
        return instance;
    }

    /**
     * Finishes every tracked activity before the process ends.
     */
    public void onAppExit() {
        ActivityStack.getInstance().finishAll();
    }
}
