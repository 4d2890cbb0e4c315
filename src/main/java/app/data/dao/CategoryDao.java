/*
 * Declares the database operations on the Category table: two conflict-replacing inserts, five
 * reads and two deletes. Three of the reads keep only rows whose isDeleted, status and
 * isLocationPermissionRemoved values compare as '0', '1' and '0'. Those three sort by lower-cased
 * name, and the order argument picks the direction: 1 is ascending and 0 is descending.
 * deleteNonLocalCategories removes every row whose categoryIsLocallyAdded is not 1, which leaves
 * the rows that getLocallyAddedCategories and countLocallyAddedByName look at.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dordefen.menupilot.data.model.entitymodel.Category;

import java.util.List;

@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(Category category);

    /**
     * This read applies no deleted, status or permission filter, and it sorts by the raw name
     * rather than the lower-cased one.
     */
    @Query("SELECT * FROM Category Where Category.categoryIsLocallyAdded LIKE '1' Order By Category.name")
    public List<Category> getLocallyAddedCategories();

    @Query("SELECT * FROM Category Where Category.isDeleted LIKE '0' AND status LIKE '1' AND Category.isLocationPermissionRemoved LIKE '0' Order By CASE WHEN :order = 1 THEN LOWER(Category.name) END ASC, CASE WHEN :order = 0 THEN LOWER(Category.name) END DESC")
    public List<Category> getCategories(boolean order);

    @Query("SELECT Category.id, Category.name, Category.color, Category.categoryTypeId " + "FROM Category "
            + "Where Category.isDeleted LIKE '0' AND status LIKE '1' AND Category.isLocationPermissionRemoved LIKE '0' AND Category.name LIKE :categoryName||'%' " +

            "Order By CASE WHEN :order = 1 THEN LOWER(Category.name) END ASC, CASE WHEN :order = 0 THEN LOWER(Category.name) END DESC")
    public List<Category> getCategoriesByNamePrefix(String categoryName, int order);

    @Query("SELECT Category.id, Lower(Category.name) as name, Category.color, Category.categoryTypeId,categoryIsLocallyAdded FROM Category Where status LIKE '1' AND Category.isDeleted LIKE '0' AND Category.isLocationPermissionRemoved LIKE '0' Order By CASE WHEN :order = 1 THEN LOWER(Category.name) END ASC, CASE WHEN :order = 0 THEN LOWER(Category.name) END DESC")
    public List<Category> getEnabledCategoriesLowerCased(int order);

    @Query("DELETE FROM Category WHERE categoryIsLocallyAdded is NULL " +
            "or categoryIsLocallyAdded != 1")
    public void deleteNonLocalCategories();

    @Query("SELECT COUNT(id) FROM Category WHERE categoryIsLocallyAdded LIKE '1' AND name LIKE :categoryName")
    public int countLocallyAddedByName(String categoryName);

    @Query("DELETE FROM Category where id=:id")
    public void deleteCategoryById(String id);
}
