package app.sync4;

import com.amplitude.android.migration.RemnantDataMigration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

/** Calls RemnantDataMigration's private suspend moveSessionData. */
final class RemnantDataMigrationCalls {
    private RemnantDataMigrationCalls() {
    }

    static Object moveSessionData(RemnantDataMigration migration, Continuation continuation) {
        try {
            Method method = RemnantDataMigration.class.getDeclaredMethod("moveSessionData", Continuation.class);
            method.setAccessible(true);
            return method.invoke(migration, continuation);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
