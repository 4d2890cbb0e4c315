package api

/**
 * The backend client handle that the dependency graph builds (AppComponent) and hands to
 * HttpRemoteClient; the calls themselves go through the SDK session (MPApplication.functionExecutor).
 */
class JalvaliaResponse
