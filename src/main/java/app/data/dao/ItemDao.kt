package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping

interface ItemDao {
    fun insertAll(items: List<Item>)

    /**
     * Only this method returns a Flow; the rest return results directly.
     */
    fun observeColorMappings(searchText: String): kotlinx.coroutines.flow.Flow<List<ItemCategoryColorMapping>>

    fun getItemsByCategory(categoryId: String): List<Item>

    /**
     * sortAscending is an Int here.
     */
    fun getItemsWithFavourites(categoryId: String, sortAscending: Int): List<QMItemWithFavouriteMapping>

    fun searchItemsWithFavourites(category: String, sortAscending: Int): List<QMItemWithFavouriteMapping>

    /**
     * The result is nullable, so callers must handle an id with no row.
     */
    fun getItemWithFavourite(id: String): QMItemWithFavouriteMapping?


    fun getByIdAnyStatus(id: String): Item?

    fun deleteById(id: String)

    /**
     * Like getByIdAnyStatus, this returns a nullable Item.
     */
    fun getById(id: String): Item?

    fun updateItem(
        name: String,
        itemAlternateLanguage: String,
        firstPrintMessage: String,
        expire1Message: String,
        expire1Days: String,
        expire1Hours: String,
        expire1Mins: String,
        expire2Message: String,
        expire2Days: String,
        expire2Hours: String,
        expire2Mins: String,
        expire2EOD: String,
        barcode: String,
        price: String,
        itemIsModified: Boolean,
        barcodeTypeId: String,
        printMessage: String,
        id: String
    )

    fun getLocallyChangedItems(): List<Item>

    fun getActiveItems(): List<Item>

    /**
     * Sets the item's barcode, barcode type and price; all four arguments are Strings.
     */
    fun updateBarcodeAndPrice(barcode: String?, barcodeTypeId: String, price: String?, itemId: String?)

    fun deleteNonLocalItems()

}
