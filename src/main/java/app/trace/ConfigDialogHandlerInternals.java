package app.trace;

import app.report.BackgroundExecutors;
import app.tasks.Continuation;
import app.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * The task-library continuation that R8 merged into app.itemdetail.ConfigDialogHandler. It
 * implements the library's obfuscated interfaces, which have no public form, so this file stays
 * out of the build.
 */
public final class ConfigDialogHandlerInternals implements Continuation {
    public final Object owner;

    public ConfigDialogHandlerInternals(Object obj) {
        this.owner = obj;
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) owner;
        ExecutorService executorService = BackgroundExecutors.EXECUTOR;
        // Counts down whatever the task's outcome, so a waiter is released on failure as well as
        // success.
        countDownLatch.countDown();
        return null;
    }
}
