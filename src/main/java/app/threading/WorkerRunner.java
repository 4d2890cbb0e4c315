/*
 * Contract, marked for worker threads, that runs a Task and returns the value its execute method
 * produces.
 */
package app.threading;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerRunner {

    interface Task<T> {
        T execute();
    }

    <T> T runTask(Task<T> task);
}
