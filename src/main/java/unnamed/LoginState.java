package unnamed;

/** The driver's sign-in and trip state, as the sign-in service has it. */
public class LoginState {

    public boolean isLoggedIn() {
        return !SignInService.getUserId().isEmpty();
    }

    public String getCityCode() {
        return SignInService.getCityCode();
    }

    public String getOrderId() {
        return SignInService.getOrderId();
    }

    public int getOrderState() {
        return SignInService.getOrderState();
    }
}
