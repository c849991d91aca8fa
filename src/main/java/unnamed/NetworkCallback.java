package unnamed;

public interface NetworkCallback {
    void onResponse(HttpResponse response);
}
