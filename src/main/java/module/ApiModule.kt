package module

/**
 * The module of the app's server client. It holds no state: AppComponent takes one and builds
 * HttpRemoteClient over JalvaliaResponse itself.
 */
class ApiModule
