package app.mapping2;

import androidx.media3.ui.AspectRatioFrameLayout;
import consent.ConsentState;
import component.ComponentHolder;
import callback.ConsentListener;
import util.ThreadChecker;

/**
 * kind picks the branch that run() takes. 0 casts target to ConsentTask, 1 casts it to
 * ComponentHolder, and any other value casts it to AspectRatioFrameLayout. A target of the wrong
 * type fails with ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public boolean flag;
    public final Object target;

    /**
     * This constructor always sets kind to 2 and leaves flag false.
     */
    public TaskRunner(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.kind = 2;
        this.target = aspectRatioFrameLayout;
    }

    public TaskRunner(int i, Object obj, boolean z) {
        this.kind = i;
        this.flag = z;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConsentTask consentTask = (ConsentTask) this.target;
                // Both earlier states are captured before defaultDataCollection is overwritten so
                // they can be compared afterwards. A null default counts as false.
                boolean wasRoomsUser = ((SettingsUiState) consentTask.owner).getRoomsUser();
                SettingsUiState settingsUiState = (SettingsUiState) consentTask.owner;
                boolean wasEnabled = settingsUiState.defaultDataCollection != null && settingsUiState.defaultDataCollection.booleanValue();
                boolean enabled = this.flag;
                ((SettingsUiState) consentTask.owner).defaultDataCollection = Boolean.valueOf(enabled);
                if (wasEnabled == enabled) {
                    Logger logger = ((SettingsUiState) consentTask.owner).logger;
                    SettingsUiState.checkInitialized(logger);
                    logger.debug.logValue(Boolean.valueOf(enabled), "Default data collection state already set to");
                }
                // The warning is skipped only when the rooms-user status changed and now agrees
                // with the new default. In every other case, including an unchanged status, it is
                // logged. refreshState runs on both paths.
                if (((SettingsUiState) consentTask.owner).getRoomsUser() != wasRoomsUser) {
                    boolean isRoomsUser = ((SettingsUiState) consentTask.owner).getRoomsUser();
                    SettingsUiState settingsUiState2 = (SettingsUiState) consentTask.owner;
                    // Skip the warning when the new status matches the default setting
                    if (isRoomsUser == (settingsUiState2.defaultDataCollection != null && settingsUiState2.defaultDataCollection.booleanValue())) {
                        consentTask.refreshState();
                        return;
                    }
                }
                Logger logger = ((SettingsUiState) consentTask.owner).logger;
                SettingsUiState.checkInitialized(logger);
                logger.warning.logValues(Boolean.valueOf(enabled), Boolean.valueOf(wasRoomsUser), "Default data collection is different than actual status");
                consentTask.refreshState();
                return;
            }
            case 1:
                ComponentHolder componentHolder = (ComponentHolder) this.target;
                componentHolder.getClass();
                // The thread is checked before the shared consent state is read or written.
                ThreadChecker.checkThread();
                ConsentState consentState = (ConsentState) componentHolder.state;
                // The listener fires only on an actual change, so setting the same value twice
                // notifies it once.
                if (consentState.enabled != this.flag) {
                    consentState.enabled = this.flag;
                    ((ConsentListener) consentState.listener).onChanged(this.flag);
                }
                return;
            default:
                // This branch clears flag and never reads it.
                this.flag = false;
                int i = AspectRatioFrameLayout.J;
                ((AspectRatioFrameLayout) this.target).getClass();
                return;
        }
    }
}
