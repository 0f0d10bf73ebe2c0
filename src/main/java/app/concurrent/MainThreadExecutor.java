package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.mapping2.DelayedRunnable;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements RunnableExecutor {

  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final SerialExecutorImpl executor;
  public final ExecutorCoroutineDispatcherImpl dispatcher;
  /**
   * Field initializers run before the constructor body, so executor and dispatcher are still null
   * when this receives this.
   */
  public final DelayedRunnable retryTask = new DelayedRunnable(2, this);

  public MainThreadExecutor(final ExecutorService executor) {
    this.executor = new SerialExecutorImpl(executor);
    // Must follow the executor assignment because the dispatcher is built from the wrapped
    // executor.
    dispatcher = new ExecutorCoroutineDispatcherImpl(this.executor);
  }
}
