/*
 * Lets a proxy call methods on a delegate object that may come from a different class loader. Each
 * call is matched to the same-named method as seen by the delegate's loader, and is then run on
 * the delegate.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object mDelegate;

    public ReflectiveInvocationHandler(Object delegate) {
        mDelegate = delegate;
    }

    // Re-resolves the called method through the delegate's class loader and invokes it on the delegate
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ClassLoader loader = mDelegate.getClass().getClassLoader();
        try {
            return BoundaryInterfaceReflectionUtil.dupeMethod(method, loader).invoke(mDelegate, args);
        } catch (InvocationTargetException e) {
            // The delegate's own exception is rethrown as it is, so callers never see the
            // reflection wrapper.
            throw e.getTargetException();

        } catch (ReflectiveOperationException e) {
            // Other reflection errors, such as a method that cannot be found, become an unchecked
            // exception naming the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
