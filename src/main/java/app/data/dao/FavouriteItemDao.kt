/*
 * Adds a single favourite item or removes favourites by item id.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem

interface FavouriteItemDao {
    fun insert(favourite: FavouriteItem)

    fun deleteByItemId(itemId: String)
}
