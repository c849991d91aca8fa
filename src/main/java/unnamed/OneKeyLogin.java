package unnamed;

/** Carrier one-key sign-in: the masked phone number, the sign-in token, and whether it is offered. */
public interface OneKeyLogin {
    void getUMLoginMask(LoginCallback callback);

    void getUMLoginToken(LoginCallback callback);

    void isSupportUMLogin(LoginCallback callback);
}
