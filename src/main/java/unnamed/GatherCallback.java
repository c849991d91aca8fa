package unnamed;

public interface GatherCallback {
    void onGatherComplete();
}
