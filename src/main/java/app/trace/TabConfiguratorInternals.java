package app.trace;

import app.threading.WorkerRunner;

import com.jalvalia.android.impl.Request;

import worker.Worker;

/**
 * The backend client's worker task that R8 merged into app.nav.TabConfigurator: it hands a request
 * to a worker's handler. Its Worker type is not in the sources, so this file stays out of the
 * build; the app's tab setup stays in TabConfigurator.
 */
public final class TabConfiguratorInternals implements WorkerRunner.Task {
	public final Object host;
	public final Object adapter;

	public TabConfiguratorInternals(Object host, Object adapter) {
		this.host = host;
		this.adapter = adapter;
	}

	@Override
	public final Object execute(){
		// Returns whatever the worker's handler yields for this request.
		Worker worker = (Worker)this.host;
		Request request = (Request)this.adapter;
		return worker.handler.handle(request);
	}
}
