package app.imageeditor.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.savedstate.SavedStateRegistry;

import com.branelor.app.main.activity.Hilt_MainActivity;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.core.ui.video.Hilt_VideoPlayerActivity;
import com.branelor.core.ui.video.VideoPlayerActivity;
import com.branelor.imageeditor.Hilt_ImageEditorActivity;
import com.branelor.imageeditor.ImageEditorActivity;

import analytics2.AnalyticsTracker;
import app.badges.subscription.BadgeSubscriber;
import app.flow.BooleanFlag;
import di.ActivityComponentImpl;
import di.SingletonComponentImpl;
import mainactivity.MainActivity_GeneratedInjector;
import mime.PermissionHelper;
import videoplayer.VideoPlayerActivity_GeneratedInjector;

/**
 * Context-available callbacks that inject the Hilt activities or set up the AppCompat delegate.
 */
public final class ActivityContextInjector implements OnContextAvailableListener {
    public final int index;
    public final AppCompatActivity activity;

    public ActivityContextInjector(AppCompatActivity innerActivity, int cause) {
        this.index = cause;
        this.activity = innerActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Index 0, 2 and the default branch inject one Hilt activity type each, and index 1 sets
        // up the AppCompat delegate, so the index has to match the activity passed in or the cast
        // fails.
        switch (index) {
            case 0:
                final Hilt_ImageEditorActivity imageEditorActivity = (Hilt_ImageEditorActivity) activity;
                // The injected flag makes injection run at most once, even if the context becomes
                // available again.
                if (!imageEditorActivity.injected) {
                    imageEditorActivity.injected = true;
                    ImageEditorActivity_GeneratedInjector injector = (ImageEditorActivity_GeneratedInjector) imageEditorActivity.generatedComponent();
                    ImageEditorActivity editorActivity = (ImageEditorActivity) imageEditorActivity;
                    editorActivity.flag = new BooleanFlag(false);
                }
                break;
            case 1:
                final AppCompatActivity appCompatActivity = activity;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory has to be installed before onCreate so that views inflated
                // afterwards go through the delegate.
                delegate.installViewFactory();
                Bundle restoredState = ((SavedStateRegistry) appCompatActivity.getSavedStateRegistry()).consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(restoredState);
                break;
            case 2:
                final Hilt_MainActivity mainActivity = (Hilt_MainActivity) activity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) mainActivity.generatedComponent();
                    MainActivity main = (MainActivity) mainActivity;
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    SingletonComponentImpl singletonComponent = component.singletonComponent;
                    // Fields are filled from the singleton component's providers before the
                    // activity uses them.
                    main.badgesNotifier = (BadgeSubscriber) singletonComponent.badgeSubscriberProvider.get();
                    main.analyticsTracker = (AnalyticsTracker) singletonComponent.analyticsEventsProvider.get();
                    PermissionHelper dependency = (PermissionHelper) component.permissionHelperProvider.get();
                }
                break;
            default:
                final Hilt_VideoPlayerActivity videoPlayerActivity = (Hilt_VideoPlayerActivity) activity;
                if (!videoPlayerActivity.injected) {
                    videoPlayerActivity.injected = true;
                    VideoPlayerActivity_GeneratedInjector injector = (VideoPlayerActivity_GeneratedInjector) videoPlayerActivity.generatedComponent();
                    VideoPlayerActivity player = (VideoPlayerActivity) videoPlayerActivity;
                }
                break;
        }
    }
}
