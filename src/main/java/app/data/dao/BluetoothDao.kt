package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Bluetooth

interface BluetoothDao {
    /**
     * Updates the stored printer of that macAddress from separate column values rather than a
     * Bluetooth object; name and printerModelName may be null.
     */
    fun updatePrinterInfo(
        macAddress: String,
        isSynced: Int,
        menuPilotId: String,
        printHistoryUserId: String,
        name: String?,
        printerModelName: String?
    )

    /**
     * macAddress is the key for this update and for the lookup and delete below.
     */
    fun updatePrinterName(macAddress: String, name: String)

    fun getByMacAddress(macAddress: String): Bluetooth?

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Bluetooth>>

    fun getUnsynced(): List<Bluetooth>

    fun updatePrintHistoryUserId(printHistoryUserId: String)

    /**
     * Marks every unsynced row as synced.
     */
    fun markSynced()

    fun getAllByMacAddress(macAddress: String): List<Bluetooth>

    /**
     * Takes a whole Bluetooth object, unlike updatePrinterInfo's separate fields.
     */
    fun insertOrReplace(device: Bluetooth)

    fun deleteAll()
}
