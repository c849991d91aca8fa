package unnamed;

/**
 * What a web page reads from its parameters.
 */
public class WebPageData {
    public final String url;

    public WebPageData(LoadParams params) {
        this.url = params.getString("url");
    }
}
