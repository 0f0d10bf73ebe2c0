package app.player.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.media3.ui.PlayerControlView;

import app.chat.messages.ClickListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives the player controls' show and hide animations and the auto-hide timers. visibilityState 2
 * takes the whole control view out of layout; state 3 never schedules a hide.
 */
public final class PlayerControlsAnimator {
    public final AnimatorSet fadeOutAnimatorSet;
    public final ControlsHideTask hideAction;
    public final AnimatorSet hideControlsAnimatorSet;
    public boolean hideNonEssential;
    public final ControlsHideTask hideAfterDelay;
    public final ControlsHideTask hideAfterTimeout;
    public final ControlsHideTask hideWithShowTimeout;
    public final ControlsHideTask hideAfterDefault;
    public final AnimatorSet hideSeekAnimatorSet;
    public boolean isFullyVisible;
    public boolean isWaitingForPlayback;
    public final View playPauseView;
    public final PlayerControlView playerControlView;
    public final ViewGroup bottomBar;
    public final ViewGroup timeBar;
    public final AnimatorSet showControlsAnimatorSet;
    public final ViewGroup progressView;
    public final AnimatorSet showSeekAnimatorSet;
    public final View bufferingView;
    public final ControlsUpdateTask updateProgressTask;
    public final View overlayView;
    public final ViewGroup topBar;
    public final ViewGroup centerControls;
    public final ViewGroup durationView;
    public final ViewGroup extraControls;
    public final ValueAnimator fadeInAnimator;
    public final ValueAnimator fadeOutAnimator;
    public int visibilityState;
    public final ArrayList visibleViews;

    public PlayerControlsAnimator(PlayerControlView playerControlView) {
        this.playerControlView = playerControlView;
        hideAction = new ControlsHideTask(this, 0);
        hideAfterTimeout = new ControlsHideTask(this, 3);
        hideAfterDefault = new ControlsHideTask(this, 4);
        hideWithShowTimeout = new ControlsHideTask(this, 5);
        hideAfterDelay = new ControlsHideTask(this, 6);
        updateProgressTask = new ControlsUpdateTask(1, this);
        isFullyVisible = true;
        visibilityState = 0;
        visibleViews = new ArrayList();
        playPauseView = playerControlView.findViewById(2131362383);
        bottomBar = (ViewGroup) playerControlView.findViewById(2131362378);
        timeBar = (ViewGroup) playerControlView.findViewById(2131362395);
        progressView = (ViewGroup) playerControlView.findViewById(2131362376);
        topBar = (ViewGroup) playerControlView.findViewById(2131362420);
        bufferingView = playerControlView.findViewById(2131362407);
        centerControls = (ViewGroup) playerControlView.findViewById(2131362375);
        durationView = (ViewGroup) playerControlView.findViewById(2131362386);
        extraControls = (ViewGroup) playerControlView.findViewById(2131362387);
        overlayView = playerControlView.findViewById(2131362399);
        View secondaryOverlayView = playerControlView.findViewById(2131362398);
        // Click listeners are attached only when both overlay views exist. If either view is
        // missing, neither view gets a listener.
        if (overlayView != null && secondaryOverlayView != null) {
            overlayView.setOnClickListener(new ClickListener(27, this));
            secondaryOverlayView.setOnClickListener(new ClickListener(27, this));
        }
        ValueAnimator hideAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAlphaAnimator.setInterpolator(new LinearInterpolator());
        hideAlphaAnimator.addUpdateListener(new ControlsAnimatorUpdateListener(this, 3));
        hideAlphaAnimator.addListener(new ControlsAnimatorListener(this, 0));
        ValueAnimator showAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAlphaAnimator.setInterpolator(new LinearInterpolator());
        showAlphaAnimator.addUpdateListener(new ControlsAnimatorUpdateListener(this, 0));
        showAlphaAnimator.addListener(new ControlsAnimatorListener(this, 1));
        Resources resources = playerControlView.getResources();
        float barHeight = resources.getDimension(2131165365);
        // The partial offset is the bar height minus a second dimension, e.g. 48px - 16px = 32px.
        // The full offset equals the bar height.
        float partialHideOffset = barHeight - resources.getDimension(2131165370);
        float fullHideOffset = resources.getDimension(2131165365);
        showControlsAnimatorSet = new AnimatorSet();
        // AnimatorSet.setDuration overrides each child's duration, so every move in this set lasts
        // 250 ms.
        showControlsAnimatorSet.setDuration(250L);
        showControlsAnimatorSet.addListener(new ControlsSetStateListener(this, playerControlView, 0));
        // This set fades alpha from 1 to 0 and slides the buffering and progress views down to the
        // partial offset. hideAlphaAnimator is the same instance that hideControlsAnimatorSet
        // plays.
        showControlsAnimatorSet.play(hideAlphaAnimator).with(createTranslationYAnimator(bufferingView, 0.0f, partialHideOffset)).with(createTranslationYAnimator(progressView, 0.0f, partialHideOffset));
        hideSeekAnimatorSet = new AnimatorSet();
        hideSeekAnimatorSet.setDuration(250L);
        hideSeekAnimatorSet.addListener(new ControlsSetStateListener(this, playerControlView, 1));
        // Moves only from the partial to the full offset. There is no alpha change, because the
        // partial step already faded out.
        hideSeekAnimatorSet.play(createTranslationYAnimator(bufferingView, partialHideOffset, fullHideOffset)).with(createTranslationYAnimator(progressView, partialHideOffset, fullHideOffset));
        hideControlsAnimatorSet = new AnimatorSet();
        hideControlsAnimatorSet.setDuration(250L);
        hideControlsAnimatorSet.addListener(new ControlsSetStateListener(this, playerControlView, 2));
        hideControlsAnimatorSet.play(hideAlphaAnimator).with(createTranslationYAnimator(bufferingView, 0.0f, fullHideOffset)).with(createTranslationYAnimator(progressView, 0.0f, fullHideOffset));
        showSeekAnimatorSet = new AnimatorSet();
        showSeekAnimatorSet.setDuration(250L);
        showSeekAnimatorSet.addListener(new ControlsAnimatorListener(this, 2));
        // This is the reverse of the partial move. showAlphaAnimator is shared with
        // fadeOutAnimatorSet.
        showSeekAnimatorSet.play(showAlphaAnimator).with(createTranslationYAnimator(bufferingView, partialHideOffset, 0.0f)).with(createTranslationYAnimator(progressView, partialHideOffset, 0.0f));
        fadeOutAnimatorSet = new AnimatorSet();
        fadeOutAnimatorSet.setDuration(250L);
        fadeOutAnimatorSet.addListener(new ControlsAnimatorListener(this, 3));
        fadeOutAnimatorSet.play(showAlphaAnimator).with(createTranslationYAnimator(bufferingView, fullHideOffset, 0.0f)).with(createTranslationYAnimator(progressView, fullHideOffset, 0.0f));
        // These standalone fades are not in any set. Their update listeners apply the value
        // themselves.
        fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setDuration(250L);
        fadeInAnimator.addUpdateListener(new ControlsAnimatorUpdateListener(this, 1));
        fadeInAnimator.addListener(new ControlsAnimatorListener(this, 4));
        fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setDuration(250L);
        fadeOutAnimator.addUpdateListener(new ControlsAnimatorUpdateListener(this, 2));
        fadeOutAnimator.addListener(new ControlsAnimatorListener(this, 5));
    }

    /**
     * A null view counts as 0. Margins are added only for MarginLayoutParams, e.g. width 100 with
     * margins 8 and 8 gives 116.
     */
    public static int getViewWidthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            width += marginParams.leftMargin + marginParams.rightMargin;
        }
        return width;
    }

    /**
     * The property name is resolved by ObjectAnimator to the view's setTranslationY.
     */
    public static ObjectAnimator createTranslationYAnimator(View view, float startValue, float endValue) {
        return ObjectAnimator.ofFloat(view, "translationY", startValue, endValue);
    }

    // Views that are made invisible instead of visible while non-essential controls are hidden
    public static boolean isControlButton(View view) {
        int id = view.getId();
        return id == 2131362376 || id == 2131362406 || id == 2131362397 || id == 2131362410 || id == 2131362411 || id == 2131362388 || id == 2131362389;
    }

    /**
     * Progress 0 shifts the extra controls a full width to the side and leaves the top and center
     * opaque. Progress 1 shifts nothing and makes them transparent. For example, width 200 at
     * progress 0.25 gives translation 150 and alpha 0.75; the int cast truncates.
     */
    public final void applyFadeProgress(float progress) {
        ViewGroup extraControls = this.extraControls;
        if (extraControls != null) {
            extraControls.setTranslationX((int) (extraControls.getWidth() * (1.0f - progress)));
        }
        ViewGroup topBar = this.topBar;
        if (topBar != null) {
            topBar.setAlpha(1.0f - progress);
        }
        ViewGroup centerControls = this.centerControls;
        if (centerControls != null) {
            centerControls.setAlpha(1.0f - progress);
        }
    }

    /**
     * This reflects setViewVisible calls, not actual visibility. A control button kept INVISIBLE
     * still counts.
     */
    public final boolean isViewVisible(View view) {
        return view != null && visibleViews.contains(view);
    }

    /**
     * Negative delays are dropped silently. Zero still posts, so the action runs on a later looper
     * pass.
     */
    public final void postDelayedAction(Runnable runnable, long delayMs) {
        if (delayMs >= 0) {
            playerControlView.postDelayed(runnable, delayMs);
        }
    }

    /**
     * removeCallbacks matches by Runnable instance, so each hide task must be removed separately.
     */
    public final void cancelHideCallbacks() {
        PlayerControlView playerControlView = this.playerControlView;
        playerControlView.removeCallbacks(hideAfterDelay);
        playerControlView.removeCallbacks(hideAfterTimeout);
        playerControlView.removeCallbacks(hideWithShowTimeout);
        playerControlView.removeCallbacks(hideAfterDefault);
    }

    /**
     * Pending hides are cancelled first so that only one is ever queued. A timeout of 0 or less
     * disables auto-hide. State 1 always uses a fixed 2000 ms, whatever the timeout is.
     */
    public final void scheduleHide() {
        if (visibilityState == 3) {
            return;
        }
        cancelHideCallbacks();
        int showTimeoutMs = playerControlView.getShowTimeoutMs();
        if (showTimeoutMs > 0) {
            if (!isFullyVisible) {
                postDelayedAction(hideAfterDelay, showTimeoutMs);
            } else if (visibilityState == 1) {
                postDelayedAction(hideAfterDefault, 2000L);
            } else {
                postDelayedAction(hideWithShowTimeout, showTimeoutMs);
            }
        }
    }

    /**
     * A hidden view becomes GONE. While hideNonEssential is set, control buttons become INVISIBLE
     * so they keep their layout space. The list allows duplicates and remove drops one entry, so a
     * view shown twice must be hidden twice to leave it.
     */
    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        ArrayList views = visibleViews;
        if (!visible) {
            view.setVisibility(8);
            views.remove(view);
        } else {
            if (hideNonEssential && isControlButton(view)) {
                view.setVisibility(4);
            } else {
                view.setVisibility(0);
            }
            views.add(view);
        }
    }

    /**
     * Leaving state 2 restores the control view. Listeners are called only when the state actually
     * changes.
     */
    public final void setVisibilityState(int state) {
        int previousState = visibilityState;
        visibilityState = state;
        PlayerControlView playerControlView = this.playerControlView;
        if (state == 2) {
            playerControlView.setVisibility(8);
        } else if (previousState == 2) {
            playerControlView.setVisibility(0);
        }
        if (previousState != state) {
            // A CopyOnWriteArrayList iterates over a snapshot, so listeners may add or remove
            // themselves during the callback.
            for (PlayerEventListener listener : (CopyOnWriteArrayList<PlayerEventListener>) playerControlView.J) {
                playerControlView.getVisibility();
                ControlsEventListener controlsEventListener = (ControlsEventListener) listener;
                controlsEventListener.owner.n();
            }
        }
    }

    /**
     * A view that is not fully visible is forced to state 0 with a fresh timer. State 4 returns
     * without rescheduling; state 0 only restarts the timer.
     */
    public final void toggleVisibility() {
        if (!isFullyVisible) {
            setVisibilityState(0);
            scheduleHide();
            return;
        }
        int state = visibilityState;
        if (state != 1) {
            if (state == 2) {
                fadeOutAnimatorSet.start();
            } else if (state == 3) {
                isWaitingForPlayback = true;
            } else if (state == 4) {
                return;
            }
        } else {
            showSeekAnimatorSet.start();
        }
        scheduleHide();
    }
}
