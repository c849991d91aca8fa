package unnamed;

/**
 * The driver's sign-in and trip state. Nothing in this code sets the city code and the current
 * order yet.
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
