package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping

interface ItemDao {
    fun insertAll(items: List<Item>)

    /**
     * Only this method returns a Flow; the rest return results directly.
     */
    fun observeColorMappings(categoryId: String): kotlinx.coroutines.flow.Flow<List<ItemCategoryColorMapping>>

    fun getItemsByCategory(categoryId: String): List<Item>

    /**
     * isFavourite is an Int here.
     */
    fun getItemsWithFavourites(categoryId: String, isFavourite: Int): List<QMItemWithFavouriteMapping>

    fun searchItemsWithFavourites(query: String, isFavourite: Int): List<QMItemWithFavouriteMapping>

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
        id: String,
        name: String,
        code: String,
        barcode: String,
        description: String,
        category: String,
        subCategory: String,
        brand: String,
        unit: String,
        price: String,
        size: String,
        weight: String,
        color: String,
        imageUrl: String,
        isDeleted: Boolean,
        notes: String,
        supplier: String,
        updatedBy: String
    )

    fun getLocallyChangedItems(): List<Item>

    fun getActiveItems(): List<Item>

    /**
     * Sets the item's barcode, barcode type and price; all four arguments are Strings.
     */
    fun updateBarcodeAndPrice(barcode: String?, barcodeTypeId: String, price: String?, itemId: String?)

    fun deleteNonLocalItems()

}
