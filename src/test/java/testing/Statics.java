package testing;

import java.lang.reflect.Field;

/** Puts a class's static field back to a fresh launch's value: Robolectric keeps statics between tests. */
public final class Statics {
    public static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A misspelt or renamed field fails the test at once instead of leaving the old state
            // in place.
            throw new AssertionError(e);
        }
    }
}
