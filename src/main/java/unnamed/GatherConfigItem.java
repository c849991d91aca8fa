package unnamed;

/** One collector to run: its type picks the collector. */
public class GatherConfigItem {
    public int type;

    public GatherConfigItem(int type) {
        this.type = type;
    }
}
