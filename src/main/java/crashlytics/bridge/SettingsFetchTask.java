/*
 * A Callable that, when enabled, queues a settings load on the crash controller's executor. call
 * wraps a SettingsLoadTask built from the controller and the a_2 settings in a ReportRunnable,
 * hands it to that executor, and returns without waiting for the load.
 */
package crashlytics.bridge;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import core.BackgroundExecutors;
import core.CrashlyticsController;
import core.ReportRunnable;
import core.SettingsLoadTask;
import tasks.ResultListener;

public final class SettingsFetchTask implements Callable {
    public final boolean fetchSettings;

    public final CrashlyticsController controller;

    public final com.google.firebase.crashlytics.internal.settings.a_2 settings;

    public SettingsFetchTask(boolean z, CrashlyticsController crashlyticsController, com.google.firebase.crashlytics.internal.settings.a_2 settings) {
        this.fetchSettings = z;
        this.controller = crashlyticsController;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // With fetching turned off, the call does no work.
        if (!this.fetchSettings) {
            return null;
        }
        CrashlyticsController crashlyticsController = this.controller;
        com.google.firebase.crashlytics.internal.settings.a_2 settings = this.settings;
        Executor executor = crashlyticsController.executor;
        SettingsLoadTask settingsLoadTask = new SettingsLoadTask(crashlyticsController, settings);
        ExecutorService executorService = BackgroundExecutors.executor;
        ResultListener resultListener = new ResultListener<>();
        // execute only queues the runnable, so call returns null before the load runs and
        // exceptions thrown inside it do not reach this caller.
        executor.execute(new ReportRunnable(settingsLoadTask, resultListener));
        return null;
    }
}
