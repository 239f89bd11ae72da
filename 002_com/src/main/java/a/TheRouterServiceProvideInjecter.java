package a;

import android.content.Context;

import com.therouter.flow.Digraph;

import java.lang.reflect.InvocationTargetException;

/**
 * What TheRouter's build plugin writes into the app in place of the library's empty class (there
 * is no Gradle plugin here; the app's classes come first on the class path). TheRouter.inject(obj)
 * comes here: each "__TheRouter__Autowired" helper that the router's annotation processor wrote
 * for the object's class and its superclasses fills the object's fields. Routes come from
 * assets/therouter/routeMap.json, which the library reads itself.
 */
public final class TheRouterServiceProvideInjecter {
    private TheRouterServiceProvideInjecter() {
    }

    public static void trojan() {
    }

    public static void autowiredInject(Object target) {
        // Walks from the object's own class up through Object, so the helper of each superclass
        // fills inherited fields too; the subclass helper runs first.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> helper;
            try {
                // Each helper is looked up with its class's own loader and initialized; a class
                // with no helper is skipped.
                helper = Class.forName(type.getName() + "__TheRouter__Autowired", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                helper.getMethod("autowiredInject", type).invoke(null, target);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Rethrows the helper's own exception rather than the reflection wrapper, so the
                // real cause shows.
                throw new IllegalStateException(e.getCause());
            }
        }
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
    }
}
