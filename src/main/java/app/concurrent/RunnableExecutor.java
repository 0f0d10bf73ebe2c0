package app.concurrent;

public interface RunnableExecutor {

  /**
   * The cast means any implementer other than MainThreadExecutor throws ClassCastException unless
   * it overrides execute.
   */
  default void execute(Runnable runnable) {
    ((MainThreadExecutor) this).executor.execute(runnable);
  }
}
