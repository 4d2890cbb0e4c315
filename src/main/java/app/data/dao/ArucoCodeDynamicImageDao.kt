/*
 * Holds ArucoCodeDynamicImage rows: bulk insert, a nullable single lookup by item id, and deleting
 * everything.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage

interface ArucoCodeDynamicImageDao {

    fun insertAll(images: List<ArucoCodeDynamicImage>)

    fun findByItemId(itemId: String): ArucoCodeDynamicImage?

    fun deleteAll()
}
