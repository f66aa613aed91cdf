/*
 * Stand-in for the Icepick library (frankiesardo/icepick), which no registry here serves.
 * Only the members the app calls. Like Icepick, it hands the state to the target's generated helper
 * ("<Target>$$Icepick", found on the class or its nearest superclass) when one exists, and does nothing otherwise.
 */
package icepick;

import android.os.Bundle;

import java.lang.reflect.Method;

public final class Icepick {

    private Icepick() {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state != null) {
            invoke("restore", target, state);
        }
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        invoke("save", target, state);
    }

    private static void invoke(String name, Object target, Bundle state) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> helper;
            try {
                helper = Class.forName(type.getName() + "$$Icepick", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Object instance = helper.getDeclaredConstructor().newInstance();
                for (Method method : helper.getMethods()) {
                    if (method.getName().equals(name) && method.getParameterTypes().length == 2) {
                        method.invoke(instance, target, state);
                        return;
                    }
                }
                return;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to " + name + " state for " + type.getName(), e);
            }
        }
    }
}
