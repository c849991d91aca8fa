package unnamed;

/**
 * What an AJX page reads from its parameters.
 */
public class AjxPageData {
    public final String url;

    public AjxPageData(LoadParams params) {
        this.url = params.getString("url");
    }
}
