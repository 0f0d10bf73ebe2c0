package app.cache;

import com.amplitude.core.events.BaseEvent;
import com.amplitude.core.platform.intercept.IdentifyInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

/** Calls IdentifyInterceptor's private suspend saveIdentifyProperties. */
final class IdentifyInterceptorCalls {
    private IdentifyInterceptorCalls() {
    }

    static Object saveIdentifyProperties(IdentifyInterceptor interceptor, BaseEvent event, Continuation continuation) {
        try {
            Method method = IdentifyInterceptor.class.getDeclaredMethod("saveIdentifyProperties", BaseEvent.class, Continuation.class);
            method.setAccessible(true);
            return method.invoke(interceptor, event, continuation);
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
