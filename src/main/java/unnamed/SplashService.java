package unnamed;

/**
 * The launch splash page. This build ships none, so showSplash shows nothing and the home page
 * opens at once; updateSplash records whether the default splash still shows.
 */
public class SplashService {
    public boolean splashShown;

    public boolean showSplash(PageContext pageContext) {
        return false;
    }

    public boolean updateSplash(boolean shown) {
        splashShown = shown;
        return shown;
    }

    public void release() {
        splashShown = false;
    }
}
