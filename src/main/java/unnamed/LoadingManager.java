package unnamed;

/**
 * The start-up loading indicator: it shows from the start until the first page has rendered.
 */
public class LoadingManager {
    private static final LoadingManager instance = new LoadingManager();

    public boolean showing = true;

    public static LoadingManager getInstance() {
        return instance;
    }

    public void hide() {
        showing = false;
    }
}
