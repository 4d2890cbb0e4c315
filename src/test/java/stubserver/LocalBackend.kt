package stubserver

/** One stand-in server for the test run: the SDK keeps its session, and so the server's address, statically. */
object LocalBackend {
    val server: BackendServer = BackendServer.fromFile("stubs/stubserver/backend-data.json")
    val port = server.start(0)
}
