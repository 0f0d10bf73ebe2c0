package app.player.ui;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import dispatch.DispatchRunnable2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler in which every method returns null, so a proxied method with a primitive return
 * type would fail on unboxing.
 */
public final class ImageAvailableHandler implements InvocationHandler {
    public final PlayerView playerView;

    public ImageAvailableHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int ignored = PlayerView.p0;
        PlayerView playerView = this.playerView;
        playerView.getClass();
        // The bitmap is the second argument. It is posted to run later instead of being applied on
        // the calling thread.
        if (method.getName().equals("onImageAvailable")) {
            playerView.U.post(new DispatchRunnable2(24, playerView, (Bitmap) args[1]));
        }
        return null;
    }
}
