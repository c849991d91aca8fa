package unnamed;

/**
 * An open or navigate action of the ScreenStack. Flags: 1 open a page, 16 open a page as an overlay
 * that keeps the pages under it, 2 bring a page of the class to the top, 8 the same within the
 * visible group, 4 go back to a page of the class, closing what is above it.
 */
public class Operation {
    public final int flags;
    public final Class<? extends PageInfo> screenClass;
    public Class<?> targetClass;
    public LoadParams arguments;
    public SavedState savedState;
    public StatusPayload statusPayload;
    public int index;
    public boolean animate;
    public TransitionCallbacks callbacks;
    public Object screenHost;
    public Object tag;
    public ScreenStack.Record record;

    public Operation(int flags, Class<? extends PageInfo> screenClass) {
        this.flags = flags;
        this.screenClass = screenClass;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
