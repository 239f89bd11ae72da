package a;

import android.content.Context;

import com.therouter.flow.Digraph;

import java.lang.reflect.InvocationTargetException;

/**
 * The class that TheRouter's build plugin writes into the app in place of the library's empty one
 * (this build has no such plugin). TheRouter.inject(target) comes here: it runs the
 * __TheRouter__Autowired helper of the target's class and of each superclass that has one. The app
 * has no service providers or flow tasks, and its routes are read from assets/therouter/routeMap.json.
 */
public final class TheRouterServiceProvideInjecter {
    private TheRouterServiceProvideInjecter() {
    }

    public static void trojan() {
    }

    public static void autowiredInject(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Class<?> helper;
            try {
                helper = Class.forName(c.getName() + "__TheRouter__Autowired");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                helper.getMethod("autowiredInject", c).invoke(null, target);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(helper + " has no autowiredInject(" + c.getName() + ")", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
    }
}
