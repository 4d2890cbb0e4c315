package stubserver

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import androidx.fragment.app.Fragment
import app.core.PrefsStore
import com.dordefen.menupilot.printing.ZebraPrintSDK
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.zebra.sdk.comm.MemoryConnection
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubserver.AppDriver.idleUntil

/** A Zebra label printer paired with the device: Robolectric's Bluetooth adapter lists it, the Zebra SDK stand-in keeps what it is sent. */
object PairedZebraPrinter {
    const val NAME = "Zebra ZD421"

    /** Grants the Bluetooth permissions, turns Bluetooth on and pairs a printer (an imaging device) named [name] at [address]. */
    fun pair(app: Application, address: String, name: String = NAME) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = adapter.getRemoteDevice(address)
        shadowOf(printer).setName(name)
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BluetoothClass.Device.Major.IMAGING)))
        shadowOf(adapter).setBondedDevices(setOf(printer))
    }

    /** Taps the row of the printer named [name] in the printer list that one of [fragments] shows. */
    fun pickFrom(name: String = NAME, fragments: () -> List<Fragment>) {
        val list = { fragments().filterIsInstance<MPDialogFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { list()?.let { name in AppDriver.texts(it) } == true })
        AppDriver.rowOf(list()!!, name).performClick()
    }

    /** What the printer has been sent since the app connected to it. */
    fun received(app: Application): String =
        String(ReflectionHelpers.getField<MemoryConnection>(ZebraPrintSDK.getInstance(PrefsStore(app)), "connection").writtenBytes)

    /** Waits until the printer has been sent something, and returns it. */
    fun job(app: Application): String {
        assertTrue(idleUntil { received(app).isNotEmpty() })
        return received(app)
    }
}
