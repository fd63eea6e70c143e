/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread. That
 * thread is created when the first non-null task arrives and is created again if the executor has
 * been shut down.
 */
package app.ads.webview;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private ExecutorService executor;

    public TaskExecutor(int coreThreads, int maxThreads, long keepAliveTime) {
    }

    public void execute(Runnable task) {
        // A null task is dropped without an error.
        if (task == null)
            return;
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

}
