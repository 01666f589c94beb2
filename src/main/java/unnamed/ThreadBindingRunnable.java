/*
 * Runnable that records its executing thread on the holder before running the holder's work.
 */
package unnamed;

public final class ThreadBindingRunnable implements Runnable {
  public final ThreadHolder holder;

  @Override
  public final void run() {
    // The thread is set before execute(), so the work can already find it on the holder.
    holder.thread = Thread.currentThread();
    holder.execute();
  }

  public ThreadBindingRunnable(ThreadHolder holder) {
    this.holder = holder;
  }
}
