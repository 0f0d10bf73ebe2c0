package app.database.dao;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.lang.reflect.Field;

/**
 * Logs Crashlytics' app exception event through a CrashlyticsController's analytics event
 * logger, which the controller keeps in a private field.
 */
final class CrashlyticsEvents {
    private CrashlyticsEvents() {
    }

    static void logAppException(Object controller, Bundle params) {
        try {
            Field field = Class.forName("com.google.firebase.crashlytics.internal.common.CrashlyticsController")
                    .getDeclaredField("analyticsEventLogger");
            field.setAccessible(true);
            // "_ae" is Crashlytics' application exception event.
            ((AnalyticsEventLogger) field.get(controller)).logEvent("_ae", params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
