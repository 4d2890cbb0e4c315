/*
 * Writes an uncaught exception's stack trace to a new file in a given directory, logs it, then
 * passes the exception to the handler it wraps. The stack trace is printed once into an in-memory
 * string and reused for both the file and the log.
 */
package com.jalvalia.android.logs;

import android.util.Log;

import com.jalvalia.android.api.impl.ExceptionHandler;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashLogExceptionHandler implements UncaughtExceptionHandler {

	private static final String TAG = CrashLogExceptionHandler.class.getSimpleName();
	private UncaughtExceptionHandler defaultExceptionHandler;
	private String filepath;


	/**
	 * The wrapped handler is always invoked at the end of each crash, so a null one would throw
	 * there.
	 */
	public CrashLogExceptionHandler(String filepath, UncaughtExceptionHandler defaultExceptionHandler) {
		this.defaultExceptionHandler = defaultExceptionHandler;
		this.filepath = filepath;
	}

	public void uncaughtException(Thread thread, Throwable exception) {
		Writer stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exception.printStackTrace(printWriter);

		try {
			// File name is "jalvalia", a random double, the current millis and STACKTRACE_TOKEN.
			// The log line reads the clock again, so its name may differ.
			String randomNum = "jalvalia"  + Math.random();
			Log.d(TAG, "Writing unhandled exception to: " + filepath + "/" + randomNum + System.currentTimeMillis() + ExceptionHandler.STACKTRACE_TOKEN);
			BufferedWriter bos = new BufferedWriter(new FileWriter(filepath + "/" + randomNum + System.currentTimeMillis() + ExceptionHandler.STACKTRACE_TOKEN));
			bos.write(stringWriter.toString());
			bos.flush();
			bos.close();
		}catch (Exception e) {
			// A failed file write is only logged, so the exception still reaches the wrapped
			// handler below.
			Log.e(TAG, e.getLocalizedMessage(), e); 
		}

		Log.d(TAG, stringWriter.toString());
		// Delegating last means the wrapped handler runs only after the file write has finished or
		// failed.
		defaultExceptionHandler.uncaughtException(thread, exception);
	}
}
