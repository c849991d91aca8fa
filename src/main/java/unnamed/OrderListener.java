package unnamed;

public interface OrderListener {
    void onRecordStart(String orderId);

    void onRecordStop(String orderId);
}
