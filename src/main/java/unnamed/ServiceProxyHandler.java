package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Passes each call on to an instance of the named class, created at the first call. */
public class ServiceProxyHandler implements InvocationHandler {
    public final String className;
    public Object target;

    public ServiceProxyHandler(String className) {
        this.className = className;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (target == null) {
            target = Class.forName(className).getDeclaredConstructor().newInstance();
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
