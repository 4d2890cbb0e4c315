package stubserver

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf

/** One stand-in server for the test run: the SDK keeps its session, and so the server's address, statically. */
object LocalBackend {
    val server: BackendServer = BackendServer.fromFile("stubs/stubserver/backend-data.json")
    val port = server.start(0)

    /** The manifest points the SDK at the stand-in's usual port; this run's server has its own. */
    fun pointAppAtIt(app: Application) {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("com.jalvalia.appUrl", "http://127.0.0.1:$port/")
    }

    /** What the splash asks for, granted as a user would. */
    fun grantSplashPermissions(app: Application) = shadowOf(app).grantPermissions(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
}
