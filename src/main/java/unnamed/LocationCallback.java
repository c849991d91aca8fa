package unnamed;

public interface LocationCallback {
    void onStateChanged();
}
