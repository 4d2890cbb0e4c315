/*
 * Bulk-inserts or clears training videos; both reads suspend and return either every video or only
 * one language's videos.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo

interface TrainingVideoDao {
    fun insertAll(videos: List<TrainingVideo>)

    fun deleteAll()

    suspend fun getAllVideos(): List<TrainingVideo>

    suspend fun getVideosByLanguage(languageId: String): List<TrainingVideo>
}
