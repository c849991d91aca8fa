package unnamed;

/** A module the app starts: it is given the app's context once, at app start. */
public class BaseModule implements ModuleService {
    public AppContext appContext;

    public void onAppCreate(AppContext context) {
        appContext = context;
    }
}
