package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Bluetooth

interface BluetoothDao {
    /**
     * Columns arrive as separate non-null arguments rather than a Bluetooth object.
     */
    fun insertPrinter(
        macAddress: String,
        printerId: Int,
        bluetoothName: String,
        editedName: String,
        printHistoryUserId: String,
        printerModelName: String
    )

    /**
     * macAddress is the key for this update and for the lookup and delete below.
     */
    fun updatePrinterName(macAddress: String, name: String)

    fun getByMacAddress(macAddress: String): Bluetooth?

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Bluetooth>>

    fun getAll(): List<Bluetooth>

    fun deleteByMacAddress(macAddress: String)

    /**
     * Separate from deleteAll: this one is restricted to synced rows.
     */
    fun deleteAllSynced()

    fun getByUserId(userId: String): List<Bluetooth>

    /**
     * Takes a whole Bluetooth object, unlike insertPrinter's separate fields.
     */
    fun updateDevice(device: Bluetooth)

    fun deleteAll()
}
