package unnamed;

/**
 * The driver's sign-in and trip state. The city code and the current order are set by the app's
 * location and order flows.
 */
public class LoginState {
    public volatile String cityCode = "";
    public volatile String orderId = "";
    public volatile int orderState;

    public boolean isLoggedIn() {
        return !SignInService.getUserId().isEmpty();
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderState() {
        return orderState;
    }
}
