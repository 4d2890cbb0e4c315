/*
 * Hands one stored object to four callback interfaces, each of which casts source to the type it
 * expects. Only the callback matching the object passed to the constructor can run; the others
 * throw ClassCastException. The callbacks share no state beyond that object, and none depends on
 * another having run first.
 */
package app.trace;

import android.database.Cursor;
import android.util.Log;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import app.crash.CrashReporter;
import app.crash.NativeComponent;
import app.log.LogEventRepository;
import app.log.LogEventSource;
import app.provider.Provider;
import app.provider.ProviderResult;
import app.report.Payload;
import app.report.ReportManager;
import app.tasks.Continuation;
import app.tasks.Task;
import app.threading.WorkerRunner;

import java.io.File;
import java.util.Objects;

/**
 * The Crashlytics and data-transport callbacks that R8 merged into app.itemdetail.ReportSubmitter
 * (worker task, dropped-event cursor mapper, native-component provider, report enqueue
 * continuation). They call obfuscated library internals with no public form, so this file stays
 * out of the build; the app's date listener stays in ReportSubmitter.
 */
public final class ReportInternals implements WorkerRunner.Task, LogEventRepository.CursorMapper, Provider.Listener, Continuation {
    /**
     * Set once and never reassigned. Its runtime type decides which of the four callbacks works.
     */
    public final Object source;

    public ReportInternals(Object obj) {
        this.source = obj;
    }

    @Override
    public final Object execute() {
        LogEventSource logEventSource = (LogEventSource) source;
        return logEventSource.fetch();
    }

    @Override
    public final void onReady(ProviderResult providerResult) {
        CrashReporter crashReporter = (CrashReporter) source;
        Objects.requireNonNull(crashReporter);
        // Level 3 is Log.DEBUG, so the debug line appears only when that level is enabled for the
        // FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashReporter.nativeComponent.set((NativeComponent) providerResult.get());
    }

    @Override
    public final Object apply(Object obj) {
        LogEventRepository logEventRepository = (LogEventRepository) source;
        Cursor cursor = (Cursor) obj;
        Object logger = LogEventRepository.LOGGER;
        Objects.requireNonNull(logEventRepository);
        // Every row gives one recordDropped call: column 0 read as an int, column 1 as a string,
        // reason MAX_RETRIES_REACHED. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            logEventRepository.recordDropped(i, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
        }
        // The result is always null. The rows matter only through the calls above.
        return null;
    }

    @Override
    public final Object then(Task task) {
        ReportManager reportManager = (ReportManager) source;
        Objects.requireNonNull(reportManager);
        // TRUE means the task succeeded, even if the file below could not be deleted. Only a
        // failed task gives FALSE.
        if (task.isSuccessful()) {
            Payload payload = (Payload) task.getResult();
            util.SharedSteps logger = util.SharedSteps.n;
            logger.r("Crashlytics report successfully enqueued to DataTransport: " + payload.getReportId());
            File file = payload.getFile();
            if (file.delete()) {
                logger.r("Deleted report file: " + file.getPath());
            } else {
                logger.E("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // The task's exception is passed along, so the warning carries the failure's stack trace.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

}
