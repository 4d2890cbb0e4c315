/*
 * Stores and updates Category rows and queries them by language and level, by parent id or by
 * enabled flag; deleting and counting both go by category code.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Category

interface CategoryDao {
    fun insertAll(categories: List<Category>)

    fun getCategoriesByLanguage(languageId: String, level: Int): List<Category>


    fun getCategoriesByParentId(parentId: Int): List<Category>

    fun deleteByCode(code: String)

    fun getCategories(isEnabled: Boolean): List<Category>

    fun countByCode(categoryCode: String): Int

    fun updateCategory(category: Category)

    fun getAllCategories(): List<Category>

    fun deleteAll()
}
