/*
 * Registered through a router annotation as a singleton. When the app starts it builds a dynamic
 * proxy for OneKeyLogin, whose calls go to a ServiceProxyHandler given an implementation class
 * name, and each interface method forwards to that proxy.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Proxy;

@RouterService(interfaces = {OneKeyLogin.class, ModuleService.class}, singleton = true, priority = 2700)
public class OneKeyLoginService extends BaseModule implements OneKeyLogin {

    public OneKeyLogin delegate;

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);

        // The delegate is assigned only here, so the forwarding methods throw NullPointerException
        // if called before onAppCreate.
        delegate = (OneKeyLogin) Proxy.newProxyInstance(OneKeyLoginService.class.getClassLoader(),
                new Class[]{OneKeyLogin.class},
                new ServiceProxyHandler("com.valdevia.onekeylogin.core.OneKeyLoginImpl"));
    }

    @Override
    public void getUMLoginMask(LoginCallback callback) {
        delegate.getUMLoginMask(callback);
    }

    @Override
    public void getUMLoginToken(LoginCallback callback) {
        delegate.getUMLoginToken(callback);
    }

    @Override
    public void isSupportUMLogin(LoginCallback callback) {
        delegate.isSupportUMLogin(callback);
    }
}
