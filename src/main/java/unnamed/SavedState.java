package unnamed;

/**
 * What a page is created, brought back or answered with: the request code it was opened with and
 * the parameters that go with it.
 */
public class SavedState {
    public int requestCode;
    public final LoadParams params;

    public SavedState(LoadParams params) {
        this.params = params;
    }
}
