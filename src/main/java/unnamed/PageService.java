package unnamed;

/** The page the user is on: the top page of the held page stack. */
public class PageService {
    public HostPage getCurrentPage() {
        return MapBridge.getTopPage();
    }
}
