/*
 * Reads and writes the Item table of a Room database, along with joins of Item against
 * FavouriteItem and against Category, all through hand-written SQL. Each write follows the same
 * steps. It takes a prepared statement from one of the holder fields built in the constructor,
 * binds arguments by position, runs the statement between beginTransaction() and endTransaction(),
 * and then hands the statement back. Each read acquires a RoomSQLiteQuery, binds it, opens a
 * cursor through DBUtil, and maps each row into an Item or a smaller projection object. It then
 * closes the cursor and releases the query. Most item reads drop rows whose isDeleted or
 * isLocationPermissionRemoved does not read as 0. observeColorMappings is the one method that
 * returns a Flow; the Flow reruns its query whenever Item or Category changes.
 */
package app.data.dao;

import android.database.Cursor;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping;
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The only object state is the final fields set in the constructor. No method stores a cursor, a
 * query or a result in the object, so one call leaves nothing behind for the next, apart from the
 * statements it borrowed and handed back. Each method maps to one SQL statement and is run
 * synchronously on the calling thread, except observeColorMappings, whose query runs later each
 * time its Flow is collected or the watched tables change.
 */
public final class ItemDaoImpl implements ItemDao {
    /**
     * This is the single database that every read and write in this class goes through. The
     * insertion adapter and the four statement holders are also created from this same instance in
     * the constructor, so they all act on the same connection pool and the same transaction state.
     */
    public final RoomDatabase __db;
    /**
     * Used only by insertAll, which passes it the whole list inside one transaction opened on
     * __db.
     */
    public final ItemInsertionAdapter __insertionAdapterOfItem;
    /**
     * Used only by deleteNonLocalItems. Nothing is bound on this statement before it runs, so the
     * rows it removes are chosen entirely by the SQL the holder carries.
     */
    public final DeleteNonLocalItemsStatement __preparedStmtOfClearItems;
    /**
     * Used only by deleteById, which binds a single value at position 1 before running it.
     */
    public final DeleteItemByIdStatement __preparedStmtOfDeleteItem;
    /**
     * Used only by updateItem, which fills eighteen positions in the order of its parameter list
     * before running it.
     */
    public final UpdateItemStatement __preparedStmtOfUpdateItem;
    /**
     * Used only by updateBarcodeAndPrice, which fills positions 1 to 4 with barcode,
     * barcodeTypeId, price and itemId in that order.
     */
    public final UpdateItemBarcodeStatement __preparedStmtOfUpdateItemBarcode;

    /**
     * Creates the adapter and every statement holder exactly once, here, from the same database
     * reference. Later calls only acquire from and release to these holders and never build new
     * ones, so the DAO must be constructed with a usable RoomDatabase before any method is called.
     */
    public ItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItem = new ItemInsertionAdapter(__db);
        new AtomicBoolean(false);
        this.__preparedStmtOfClearItems = new DeleteNonLocalItemsStatement(__db);
        this.__preparedStmtOfDeleteItem = new DeleteItemByIdStatement(__db);
        this.__preparedStmtOfUpdateItem = new UpdateItemStatement(__db);
        this.__preparedStmtOfUpdateItemBarcode = new UpdateItemBarcodeStatement(__db);
    }

    /**
     * Stores the given items in one transaction, so the list is written whole or not at all. If
     * the adapter throws on, say, the third of five items, setTransactionSuccessful() is skipped.
     * endTransaction() then finds the transaction unmarked, and SQLite discards the first two rows
     * along with the rest.
     */
    @Override
    public void insertAll(List<Item> items) {
        // The order is assertNotSuspendingTransaction(), then beginTransaction(), then the work and setTransactionSuccessful() inside try, then endTransaction() in finally. endTransaction()
        // therefore runs whether or not the work throws, and setTransactionSuccessful() is reached only when the work
        // returns normally.
        this.__db.assertNotSuspendingTransaction();
        // Opening the transaction before the adapter runs makes every row written by insert() part
        // of one unit. Without it, each row would be committed on its own, and a failure halfway
        // would leave a partial list in the table.
        this.__db.beginTransaction();
        try {
            // The whole list goes through one beginTransaction()/endTransaction() pair, not one pair per item. An empty list
            // still passes through beginTransaction(), setTransactionSuccessful() and endTransaction().
            this.__insertionAdapterOfItem.insert(items);
            // Marks the transaction so that the following endTransaction() commits instead of
            // rolling back. If this call were dropped, every insert would be undone even on
            // success.
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful; otherwise it rolls back. Being in
            // finally means the transaction is closed even when insert() throws, so the database
            // is never left with an open transaction from this method.
            this.__db.endTransaction();
        }
    }

    /**
     * Runs one statement with no arguments inside its own transaction. The caller gets no count of
     * removed rows, and an empty table is not an error: the statement simply changes nothing.
     */
    @Override
    public void deleteNonLocalItems() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from its holder before beginTransaction() and handed back through release(acquire) in
        // the finally, after endTransaction(). It is handed back even when executeUpdateDelete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearItems.acquire();
        this.__db.beginTransaction();
        try {
            // The row count that executeUpdateDelete returns is discarded, so removing zero rows
            // and removing many look the same to the caller.
            acquire.executeUpdateDelete();
            // Reached only if the delete did not throw, so a failed delete is rolled back by the
            // endTransaction() that follows.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction() comes before the statement is handed back, so the order within finally is the
            // reverse of the order in which they were taken.
            this.__db.endTransaction();
            this.__preparedStmtOfClearItems.release(acquire);
        }
    }

    /**
     * Returns every Item in the given category that passes the status, deletion and permission
     * tests. The query has no ORDER BY, so the list follows whatever order SQLite yields. The
     * result is a new list on every call and is never null: an unknown category id gives an empty
     * list.
     */
    @Override
    public List<Item> getItemsByCategory(String categoryId) {
        // LIKE '1' and LIKE '0' contain no wildcard, so each matches only a value whose text form
        // is exactly that digit. A NULL in status, isDeleted or isLocationPermissionRemoved makes
        // its test NULL and drops the row. The 1 passed to acquire is the number of ?
        // placeholders, and it must match the placeholders in the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Item where Item.categoryId == ? AND status LIKE '1' AND Item.isDeleted LIKE '0' AND Item.isLocationPermissionRemoved LIKE '0'", 1);
        // This argument has no null branch, unlike the one in getByIdAnyStatus.
        query.bindString(1, categoryId);
        // Runs after the query is bound but before any database access, so a call made inside a
        // suspending transaction fails before a cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // assertNotSuspendingTransaction() runs before the cursor is opened, the same as it runs first in every method of this
        // class.
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Every column position is looked up by name once, before the loop, so the per-row
            // mapping is plain index access. Because the lookup is by name, SELECT * may return
            // the columns in any order. getColumnIndexOrThrow throws if the table lacks any of
            // these names, and that happens before any row is read.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int indexOfPrintMessage = CursorUtil.getColumnIndexOrThrow(cursor, "printMessage");
            int indexOfItemAlternateLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "itemAlternateLanguage");
            // The two expiry sets are decoded alike. The Days, Hours and Mins columns become
            // Integer through getInt, and the Message columns become String. expire2EOD is the one
            // expiry column read as text, although it sits beside the numeric ones.
            int indexOfExpire1Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Message");
            int indexOfExpire1Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Days");
            int indexOfExpire1Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Hours");
            int indexOfExpire1Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Mins");
            int indexOfExpire2Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Message");
            int indexOfExpire2Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Days");
            int indexOfExpire2Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Hours");
            int indexOfExpire2Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Mins");
            int indexOfExpire2EOD = CursorUtil.getColumnIndexOrThrow(cursor, "expire2EOD");
            // barcode and price are both read with getString, so a price stored as 3.5 reaches
            // Item as the text of that value, not as a number.
            int indexOfBarcode = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            // printButtonDisable is decoded as a String, unlike isPublished or isLocked, which
            // become Boolean through != 0. A maintainer adding a flag here must choose between
            // these two patterns to match the Item constructor.
            int indexOfPrintButtonDisable = CursorUtil.getColumnIndexOrThrow(cursor, "printButtonDisable");
            int indexOfServingSize = CursorUtil.getColumnIndexOrThrow(cursor, "servingSize");
            // servingsPerContainer, calories and caloriesFromFat are the only nutrition columns
            // read as Integer. Every percent and gram column after them is read as text.
            int indexOfServingsPerContainer = CursorUtil.getColumnIndexOrThrow(cursor, "servingsPerContainer");
            int indexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int indexOfCaloriesFromFat = CursorUtil.getColumnIndexOrThrow(cursor, "caloriesFromFat");
            int indexOfTotalFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatPercent");
            int indexOfTotalFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatGrams");
            int indexOfSaturatedPercent = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedPercent");
            int indexOfSaturatedFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedFatGrams");
            int indexOfTransFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "transFatGrams");
            int indexOfCholesterolPercent = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolPercent");
            int indexOfCholesterolGrams = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolGrams");
            int indexOfSodiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumPercent");
            int indexOfSodiumGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumGrams");
            int indexOfTotalCarbsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsPercent");
            int indexOfTotalCarbsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsGrams");
            int indexOfDietaryFiberPercent = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberPercent");
            int indexOfDietaryFiberGrams = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberGrams");
            int indexOfSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsGrams");
            int indexOfProteinGrams = CursorUtil.getColumnIndexOrThrow(cursor, "proteinGrams");
            int indexOfVitaminAPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminAPercent");
            int indexOfVitaminCPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminCPercent");
            int indexOfCalciumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "calciumPercent");
            int indexOfIronPercent = CursorUtil.getColumnIndexOrThrow(cursor, "ironPercent");
            int indexOfAllergens = CursorUtil.getColumnIndexOrThrow(cursor, "allergens");
            int indexOfIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            // status becomes an Integer, not a Boolean, so the value that passed the LIKE '1' test
            // reaches Item as the number 1. isPublished and isLocked, next, are decoded as
            // Boolean.
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            int indexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfParentItemId = CursorUtil.getColumnIndexOrThrow(cursor, "parentItemId");
            int indexOfIsModifiedAtParent = CursorUtil.getColumnIndexOrThrow(cursor, "isModifiedAtParent");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfTenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
            int indexOfRowVersion = CursorUtil.getColumnIndexOrThrow(cursor, "rowVersion");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            // isEditable is read with getInt into an Integer, not converted to Boolean, so a
            // stored 2 reaches Item as 2 rather than true.
            int indexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            // layoutId and, later, barcodeTypeId and defaultPrepStageId are the id-like columns
            // decoded as Integer. The other ids, such as categoryId, locationId and tenantId, come
            // back as String.
            int indexOfLayoutId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
            int indexOfIsExported = CursorUtil.getColumnIndexOrThrow(cursor, "isExported");
            int indexOfNutriticsId = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsId");
            int indexOfNutriticsModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsModifiedDate");
            int indexOfEnableExport = CursorUtil.getColumnIndexOrThrow(cursor, "enableExport");
            int indexOfNetWeight = CursorUtil.getColumnIndexOrThrow(cursor, "netWeight");
            int indexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int indexOfTransFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "transFatPercent");
            int indexOfCalciumMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "calciumMgrams");
            int indexOfIronMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "ironMgrams");
            int indexOfVitaminDPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDPercent");
            int indexOfVitaminDMCgrams = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDMCgrams");
            int indexOfPotassiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumPercent");
            int indexOfPotassiumMGrams = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumMGrams");
            int indexOfItemNameOnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "itemNameOnLabel");
            // barcodeTypeId is decoded here with getInt, while updateItem and
            // updateBarcodeAndPrice write it with bindString, so the column receives text on write
            // and is read back as an int.
            int indexOfBarcodeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTypeId");
            int indexOfFreeSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsGrams");
            int indexOfFreeSugarsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsPercent");
            int indexOfDefaultPrepStageId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrepStageId");
            int indexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isLocationPermissionRemoved");
            int indexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "appLanguageId");
            int indexOfItemIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsLocallyAdded");
            int indexOfItemIsModified = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsModified");
            int indexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
            // The two Zpl columns are read as String like their plain allergens and ingredients
            // counterparts and are passed to Item unchanged.
            int indexOfAllergensZpl = CursorUtil.getColumnIndexOrThrow(cursor, "allergensZpl");
            int indexOfIngredientsZpl = CursorUtil.getColumnIndexOrThrow(cursor, "ingredientsZpl");
            // This and every later per-serving energy and nutrient column is read with getString,
            // so values such as kJ per serving reach Item as text.
            int indexOfEnergyKJ = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJ");
            int indexOfEnergyKJPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJPerServing");
            int indexOfEnergyKCalPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKCalPerServing");
            int indexOfFatPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fatPerServing");
            int indexOfSaturatesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saturatesPerServing");
            int indexOfCarbohydratesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "carbohydratesPerServing");
            int indexOfSugarsPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsPerServing");
            int indexOfFibrePerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fibrePerServing");
            int indexOfProteinPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "proteinPerServing");
            int indexOfSaltPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saltPerServing");
            // The list is sized from getCount(), so it holds exactly the matched rows without
            // growing. With no matches it starts and stays empty, and that empty list is what the
            // method returns.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row 0.
            // The call returns false once it passes the last row. With three matching rows the
            // body runs three times and adds three Items.
            while (cursor.moveToNext()) {
                // Values go into the Item constructor by parameter position, so this argument
                // order must match that constructor exactly. The same list appears in getByIdAnyStatus,
                // getById, getActiveItems and getLocallyChangedItems, and a change to Item needs all five updated.
                // Nullable columns become null, never 0, false or an empty string. Flag columns
                // become Boolean through != 0, so a stored 2 reads as true and only 0 reads as
                // false. Nutrient amounts are read with getString and reach Item as text, with no
                // parsing here. isLocationPermissionRemoved and appLanguageId are the only two
                // columns passed as plain int, with no isNull check.
                arrayList.add(new Item(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId), cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName), cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId), cursor.isNull(indexOfPrintMessage) ? null : cursor.getString(indexOfPrintMessage), cursor.isNull(indexOfItemAlternateLanguage) ? null : cursor.getString(indexOfItemAlternateLanguage), cursor.isNull(indexOfExpire1Message) ? null : cursor.getString(indexOfExpire1Message), cursor.isNull(indexOfExpire1Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Days)), cursor.isNull(indexOfExpire1Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Hours)), cursor.isNull(indexOfExpire1Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Mins)), cursor.isNull(indexOfExpire2Message) ? null : cursor.getString(indexOfExpire2Message), cursor.isNull(indexOfExpire2Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Days)), cursor.isNull(indexOfExpire2Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Hours)), cursor.isNull(indexOfExpire2Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Mins)), cursor.isNull(indexOfExpire2EOD) ? null : cursor.getString(indexOfExpire2EOD), cursor.isNull(indexOfBarcode) ? null : cursor.getString(indexOfBarcode), cursor.isNull(indexOfPrice) ? null : cursor.getString(indexOfPrice), cursor.isNull(indexOfPrintButtonDisable) ? null : cursor.getString(indexOfPrintButtonDisable), cursor.isNull(indexOfServingSize) ? null : cursor.getString(indexOfServingSize), cursor.isNull(indexOfServingsPerContainer) ? null : Integer.valueOf(cursor.getInt(indexOfServingsPerContainer)), cursor.isNull(indexOfCalories) ? null : Integer.valueOf(cursor.getInt(indexOfCalories)), cursor.isNull(indexOfCaloriesFromFat) ? null : Integer.valueOf(cursor.getInt(indexOfCaloriesFromFat)), cursor.isNull(indexOfTotalFatPercent) ? null : cursor.getString(indexOfTotalFatPercent), cursor.isNull(indexOfTotalFatGrams) ? null : cursor.getString(indexOfTotalFatGrams), cursor.isNull(indexOfSaturatedPercent) ? null : cursor.getString(indexOfSaturatedPercent), cursor.isNull(indexOfSaturatedFatGrams) ? null : cursor.getString(indexOfSaturatedFatGrams), cursor.isNull(indexOfTransFatGrams) ? null : cursor.getString(indexOfTransFatGrams), cursor.isNull(indexOfCholesterolPercent) ? null : cursor.getString(indexOfCholesterolPercent), cursor.isNull(indexOfCholesterolGrams) ? null : cursor.getString(indexOfCholesterolGrams), cursor.isNull(indexOfSodiumPercent) ? null : cursor.getString(indexOfSodiumPercent), cursor.isNull(indexOfSodiumGrams) ? null : cursor.getString(indexOfSodiumGrams), cursor.isNull(indexOfTotalCarbsPercent) ? null : cursor.getString(indexOfTotalCarbsPercent), cursor.isNull(indexOfTotalCarbsGrams) ? null : cursor.getString(indexOfTotalCarbsGrams), cursor.isNull(indexOfDietaryFiberPercent) ? null : cursor.getString(indexOfDietaryFiberPercent), cursor.isNull(indexOfDietaryFiberGrams) ? null : cursor.getString(indexOfDietaryFiberGrams), cursor.isNull(indexOfSugarsGrams) ? null : cursor.getString(indexOfSugarsGrams), cursor.isNull(indexOfProteinGrams) ? null : cursor.getString(indexOfProteinGrams), cursor.isNull(indexOfVitaminAPercent) ? null : cursor.getString(indexOfVitaminAPercent), cursor.isNull(indexOfVitaminCPercent) ? null : cursor.getString(indexOfVitaminCPercent), cursor.isNull(indexOfCalciumPercent) ? null : cursor.getString(indexOfCalciumPercent), cursor.isNull(indexOfIronPercent) ? null : cursor.getString(indexOfIronPercent), cursor.isNull(indexOfAllergens) ? null : cursor.getString(indexOfAllergens), cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients), cursor.isNull(indexOfStatus) ? null : Integer.valueOf(cursor.getInt(indexOfStatus)), cursor.isNull(indexOfIsPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfIsPublished) != 0), cursor.isNull(indexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(indexOfIsLocked) != 0), cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId), cursor.isNull(indexOfParentItemId) ? null : cursor.getString(indexOfParentItemId), cursor.isNull(indexOfIsModifiedAtParent) ? null : Boolean.valueOf(cursor.getInt(indexOfIsModifiedAtParent) != 0), cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime), cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy), cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime), cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy), cursor.isNull(indexOfTenantId) ? null : cursor.getString(indexOfTenantId), cursor.isNull(indexOfRowVersion) ? null : cursor.getString(indexOfRowVersion), cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0), cursor.isNull(indexOfIsEditable) ? null : Integer.valueOf(cursor.getInt(indexOfIsEditable)), cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory), cursor.isNull(indexOfLayoutId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutId)), cursor.isNull(indexOfIsExported) ? null : Boolean.valueOf(cursor.getInt(indexOfIsExported) != 0), cursor.isNull(indexOfNutriticsId) ? null : cursor.getString(indexOfNutriticsId), cursor.isNull(indexOfNutriticsModifiedDate) ? null : cursor.getString(indexOfNutriticsModifiedDate), cursor.isNull(indexOfEnableExport) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableExport) != 0), cursor.isNull(indexOfNetWeight) ? null : cursor.getString(indexOfNetWeight), cursor.isNull(indexOfImagePath) ? null : cursor.getString(indexOfImagePath), cursor.isNull(indexOfTransFatPercent) ? null : cursor.getString(indexOfTransFatPercent), cursor.isNull(indexOfCalciumMgrams) ? null : cursor.getString(indexOfCalciumMgrams), cursor.isNull(indexOfIronMgrams) ? null : cursor.getString(indexOfIronMgrams), cursor.isNull(indexOfVitaminDPercent) ? null : cursor.getString(indexOfVitaminDPercent), cursor.isNull(indexOfVitaminDMCgrams) ? null : cursor.getString(indexOfVitaminDMCgrams), cursor.isNull(indexOfPotassiumPercent) ? null : cursor.getString(indexOfPotassiumPercent), cursor.isNull(indexOfPotassiumMGrams) ? null : cursor.getString(indexOfPotassiumMGrams), cursor.isNull(indexOfItemNameOnLabel) ? null : cursor.getString(indexOfItemNameOnLabel), cursor.isNull(indexOfBarcodeTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfBarcodeTypeId)), cursor.isNull(indexOfFreeSugarsGrams) ? null : cursor.getString(indexOfFreeSugarsGrams), cursor.isNull(indexOfFreeSugarsPercent) ? null : cursor.getString(indexOfFreeSugarsPercent), cursor.isNull(indexOfDefaultPrepStageId) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultPrepStageId)), cursor.getInt(indexOfIsLocationPermissionRemoved), cursor.getInt(indexOfAppLanguageId), cursor.isNull(indexOfItemIsLocallyAdded) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsLocallyAdded) != 0), cursor.isNull(indexOfItemIsModified) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsModified) != 0), cursor.isNull(indexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(indexOfIsFav) != 0), cursor.isNull(indexOfAllergensZpl) ? null : cursor.getString(indexOfAllergensZpl), cursor.isNull(indexOfIngredientsZpl) ? null : cursor.getString(indexOfIngredientsZpl), cursor.isNull(indexOfEnergyKJ) ? null : cursor.getString(indexOfEnergyKJ), cursor.isNull(indexOfEnergyKJPerServing) ? null : cursor.getString(indexOfEnergyKJPerServing), cursor.isNull(indexOfEnergyKCalPerServing) ? null : cursor.getString(indexOfEnergyKCalPerServing), cursor.isNull(indexOfFatPerServing) ? null : cursor.getString(indexOfFatPerServing), cursor.isNull(indexOfSaturatesPerServing) ? null : cursor.getString(indexOfSaturatesPerServing), cursor.isNull(indexOfCarbohydratesPerServing) ? null : cursor.getString(indexOfCarbohydratesPerServing), cursor.isNull(indexOfSugarsPerServing) ? null : cursor.getString(indexOfSugarsPerServing), cursor.isNull(indexOfFibrePerServing) ? null : cursor.getString(indexOfFibrePerServing), cursor.isNull(indexOfProteinPerServing) ? null : cursor.getString(indexOfProteinPerServing), cursor.isNull(indexOfSaltPerServing) ? null : cursor.getString(indexOfSaltPerServing)));
            }
            // The list is returned from inside try, so the finally below still closes the cursor
            // and releases the query before the caller receives it.
            return arrayList;
        } finally {
            // The cursor is closed before query.release(), and both sit in finally, so they run even if
            // mapping a row throws.
            cursor.close();
            // Returns the query object to RoomSQLiteQuery's pool. After this line the query must
            // not be bound or run again from this method.
            query.release();
        }
    }

    /**
     * Removes the row or rows chosen by the delete statement's SQL for the given id, in a
     * transaction of its own. Nothing is returned, so the caller cannot tell whether a row
     * existed.
     */
    @Override
    public void deleteById(String id) {
        // Checked before the statement is acquired, so a call from inside a suspending transaction
        // fails without borrowing the statement.
        this.__db.assertNotSuspendingTransaction();
        // Uses the statement held in __preparedStmtOfDeleteItem. The argument is bound at position
        // 1 before beginTransaction() is called.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteItem.acquire();
        // A null id is still bound, as SQL NULL, so position 1 is always filled before the
        // statement runs.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count is dropped, so deleting an id that is not in the table
            // finishes quietly with no exception.
            acquire.executeUpdateDelete();
            // Only reached when the delete did not throw. On a throw, endTransaction() rolls the
            // delete back and the statement is still handed back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Closes the transaction before the statement goes back to its holder, so the holder
            // never gets a statement whose transaction is still open.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteItem.release(acquire);
        }
    }

    /**
     * Finds one Item by id whatever its status, as long as isDeleted and
     * isLocationPermissionRemoved both read as 0. It returns null when nothing matches, and a null
     * id always gives null, because Item.id == NULL is never true in SQL.
     */
    @Override
    public Item getByIdAnyStatus(String id) {
        // Unlike getItemsByCategory and getById, this SQL has no status test, so an item with
        // status 0 or 2 is still found here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Item where Item.id == ? AND Item.isDeleted LIKE '0' AND Item.isLocationPermissionRemoved LIKE '0'", 1);
        // Binding NULL instead of skipping keeps the single placeholder filled. The query then
        // runs normally and simply matches no row.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The read takes no transaction, because a single SELECT already sees one consistent
        // snapshot of the table.
        this.__db.assertNotSuspendingTransaction();
        // No transaction bracket surrounds this read; only assertNotSuspendingTransaction() runs first.
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Column positions are looked up by name in the same way as in getItemsByCategory. A
            // missing column throws here, before moveToFirst() is reached.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int indexOfPrintMessage = CursorUtil.getColumnIndexOrThrow(cursor, "printMessage");
            int indexOfItemAlternateLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "itemAlternateLanguage");
            int indexOfExpire1Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Message");
            int indexOfExpire1Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Days");
            int indexOfExpire1Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Hours");
            int indexOfExpire1Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Mins");
            int indexOfExpire2Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Message");
            int indexOfExpire2Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Days");
            int indexOfExpire2Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Hours");
            int indexOfExpire2Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Mins");
            int indexOfExpire2EOD = CursorUtil.getColumnIndexOrThrow(cursor, "expire2EOD");
            int indexOfBarcode = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int indexOfPrintButtonDisable = CursorUtil.getColumnIndexOrThrow(cursor, "printButtonDisable");
            int indexOfServingSize = CursorUtil.getColumnIndexOrThrow(cursor, "servingSize");
            int indexOfServingsPerContainer = CursorUtil.getColumnIndexOrThrow(cursor, "servingsPerContainer");
            int indexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int indexOfCaloriesFromFat = CursorUtil.getColumnIndexOrThrow(cursor, "caloriesFromFat");
            int indexOfTotalFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatPercent");
            int indexOfTotalFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatGrams");
            int indexOfSaturatedPercent = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedPercent");
            int indexOfSaturatedFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedFatGrams");
            int indexOfTransFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "transFatGrams");
            int indexOfCholesterolPercent = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolPercent");
            int indexOfCholesterolGrams = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolGrams");
            int indexOfSodiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumPercent");
            int indexOfSodiumGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumGrams");
            int indexOfTotalCarbsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsPercent");
            int indexOfTotalCarbsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsGrams");
            int indexOfDietaryFiberPercent = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberPercent");
            int indexOfDietaryFiberGrams = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberGrams");
            int indexOfSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsGrams");
            int indexOfProteinGrams = CursorUtil.getColumnIndexOrThrow(cursor, "proteinGrams");
            int indexOfVitaminAPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminAPercent");
            int indexOfVitaminCPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminCPercent");
            int indexOfCalciumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "calciumPercent");
            int indexOfIronPercent = CursorUtil.getColumnIndexOrThrow(cursor, "ironPercent");
            int indexOfAllergens = CursorUtil.getColumnIndexOrThrow(cursor, "allergens");
            int indexOfIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            int indexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfParentItemId = CursorUtil.getColumnIndexOrThrow(cursor, "parentItemId");
            int indexOfIsModifiedAtParent = CursorUtil.getColumnIndexOrThrow(cursor, "isModifiedAtParent");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfTenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
            int indexOfRowVersion = CursorUtil.getColumnIndexOrThrow(cursor, "rowVersion");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfLayoutId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
            int indexOfIsExported = CursorUtil.getColumnIndexOrThrow(cursor, "isExported");
            int indexOfNutriticsId = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsId");
            int indexOfNutriticsModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsModifiedDate");
            int indexOfEnableExport = CursorUtil.getColumnIndexOrThrow(cursor, "enableExport");
            int indexOfNetWeight = CursorUtil.getColumnIndexOrThrow(cursor, "netWeight");
            int indexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int indexOfTransFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "transFatPercent");
            int indexOfCalciumMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "calciumMgrams");
            int indexOfIronMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "ironMgrams");
            int indexOfVitaminDPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDPercent");
            int indexOfVitaminDMCgrams = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDMCgrams");
            int indexOfPotassiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumPercent");
            int indexOfPotassiumMGrams = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumMGrams");
            int indexOfItemNameOnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "itemNameOnLabel");
            int indexOfBarcodeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTypeId");
            int indexOfFreeSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsGrams");
            int indexOfFreeSugarsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsPercent");
            int indexOfDefaultPrepStageId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrepStageId");
            int indexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isLocationPermissionRemoved");
            int indexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "appLanguageId");
            int indexOfItemIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsLocallyAdded");
            int indexOfItemIsModified = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsModified");
            int indexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
            int indexOfAllergensZpl = CursorUtil.getColumnIndexOrThrow(cursor, "allergensZpl");
            int indexOfIngredientsZpl = CursorUtil.getColumnIndexOrThrow(cursor, "ingredientsZpl");
            int indexOfEnergyKJ = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJ");
            int indexOfEnergyKJPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJPerServing");
            int indexOfEnergyKCalPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKCalPerServing");
            int indexOfFatPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fatPerServing");
            int indexOfSaturatesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saturatesPerServing");
            int indexOfCarbohydratesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "carbohydratesPerServing");
            int indexOfSugarsPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsPerServing");
            int indexOfFibrePerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fibrePerServing");
            int indexOfProteinPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "proteinPerServing");
            int indexOfSaltPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saltPerServing");
            // Starts as null, so an empty cursor leaves the method returning null rather than
            // throwing.
            Item item = null;
            // moveToFirst() returns false on an empty cursor. If several rows share this id, only
            // the first row SQLite returns is mapped and the rest are ignored.
            if (cursor.moveToFirst()) {
                // Same positional mapping into the Item constructor as in getItemsByCategory, so
                // any change to Item's constructor must be made here too.
                item = new Item(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId), cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName), cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId), cursor.isNull(indexOfPrintMessage) ? null : cursor.getString(indexOfPrintMessage), cursor.isNull(indexOfItemAlternateLanguage) ? null : cursor.getString(indexOfItemAlternateLanguage), cursor.isNull(indexOfExpire1Message) ? null : cursor.getString(indexOfExpire1Message), cursor.isNull(indexOfExpire1Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Days)), cursor.isNull(indexOfExpire1Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Hours)), cursor.isNull(indexOfExpire1Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Mins)), cursor.isNull(indexOfExpire2Message) ? null : cursor.getString(indexOfExpire2Message), cursor.isNull(indexOfExpire2Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Days)), cursor.isNull(indexOfExpire2Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Hours)), cursor.isNull(indexOfExpire2Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Mins)), cursor.isNull(indexOfExpire2EOD) ? null : cursor.getString(indexOfExpire2EOD), cursor.isNull(indexOfBarcode) ? null : cursor.getString(indexOfBarcode), cursor.isNull(indexOfPrice) ? null : cursor.getString(indexOfPrice), cursor.isNull(indexOfPrintButtonDisable) ? null : cursor.getString(indexOfPrintButtonDisable), cursor.isNull(indexOfServingSize) ? null : cursor.getString(indexOfServingSize), cursor.isNull(indexOfServingsPerContainer) ? null : Integer.valueOf(cursor.getInt(indexOfServingsPerContainer)), cursor.isNull(indexOfCalories) ? null : Integer.valueOf(cursor.getInt(indexOfCalories)), cursor.isNull(indexOfCaloriesFromFat) ? null : Integer.valueOf(cursor.getInt(indexOfCaloriesFromFat)), cursor.isNull(indexOfTotalFatPercent) ? null : cursor.getString(indexOfTotalFatPercent), cursor.isNull(indexOfTotalFatGrams) ? null : cursor.getString(indexOfTotalFatGrams), cursor.isNull(indexOfSaturatedPercent) ? null : cursor.getString(indexOfSaturatedPercent), cursor.isNull(indexOfSaturatedFatGrams) ? null : cursor.getString(indexOfSaturatedFatGrams), cursor.isNull(indexOfTransFatGrams) ? null : cursor.getString(indexOfTransFatGrams), cursor.isNull(indexOfCholesterolPercent) ? null : cursor.getString(indexOfCholesterolPercent), cursor.isNull(indexOfCholesterolGrams) ? null : cursor.getString(indexOfCholesterolGrams), cursor.isNull(indexOfSodiumPercent) ? null : cursor.getString(indexOfSodiumPercent), cursor.isNull(indexOfSodiumGrams) ? null : cursor.getString(indexOfSodiumGrams), cursor.isNull(indexOfTotalCarbsPercent) ? null : cursor.getString(indexOfTotalCarbsPercent), cursor.isNull(indexOfTotalCarbsGrams) ? null : cursor.getString(indexOfTotalCarbsGrams), cursor.isNull(indexOfDietaryFiberPercent) ? null : cursor.getString(indexOfDietaryFiberPercent), cursor.isNull(indexOfDietaryFiberGrams) ? null : cursor.getString(indexOfDietaryFiberGrams), cursor.isNull(indexOfSugarsGrams) ? null : cursor.getString(indexOfSugarsGrams), cursor.isNull(indexOfProteinGrams) ? null : cursor.getString(indexOfProteinGrams), cursor.isNull(indexOfVitaminAPercent) ? null : cursor.getString(indexOfVitaminAPercent), cursor.isNull(indexOfVitaminCPercent) ? null : cursor.getString(indexOfVitaminCPercent), cursor.isNull(indexOfCalciumPercent) ? null : cursor.getString(indexOfCalciumPercent), cursor.isNull(indexOfIronPercent) ? null : cursor.getString(indexOfIronPercent), cursor.isNull(indexOfAllergens) ? null : cursor.getString(indexOfAllergens), cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients), cursor.isNull(indexOfStatus) ? null : Integer.valueOf(cursor.getInt(indexOfStatus)), cursor.isNull(indexOfIsPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfIsPublished) != 0), cursor.isNull(indexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(indexOfIsLocked) != 0), cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId), cursor.isNull(indexOfParentItemId) ? null : cursor.getString(indexOfParentItemId), cursor.isNull(indexOfIsModifiedAtParent) ? null : Boolean.valueOf(cursor.getInt(indexOfIsModifiedAtParent) != 0), cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime), cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy), cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime), cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy), cursor.isNull(indexOfTenantId) ? null : cursor.getString(indexOfTenantId), cursor.isNull(indexOfRowVersion) ? null : cursor.getString(indexOfRowVersion), cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0), cursor.isNull(indexOfIsEditable) ? null : Integer.valueOf(cursor.getInt(indexOfIsEditable)), cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory), cursor.isNull(indexOfLayoutId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutId)), cursor.isNull(indexOfIsExported) ? null : Boolean.valueOf(cursor.getInt(indexOfIsExported) != 0), cursor.isNull(indexOfNutriticsId) ? null : cursor.getString(indexOfNutriticsId), cursor.isNull(indexOfNutriticsModifiedDate) ? null : cursor.getString(indexOfNutriticsModifiedDate), cursor.isNull(indexOfEnableExport) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableExport) != 0), cursor.isNull(indexOfNetWeight) ? null : cursor.getString(indexOfNetWeight), cursor.isNull(indexOfImagePath) ? null : cursor.getString(indexOfImagePath), cursor.isNull(indexOfTransFatPercent) ? null : cursor.getString(indexOfTransFatPercent), cursor.isNull(indexOfCalciumMgrams) ? null : cursor.getString(indexOfCalciumMgrams), cursor.isNull(indexOfIronMgrams) ? null : cursor.getString(indexOfIronMgrams), cursor.isNull(indexOfVitaminDPercent) ? null : cursor.getString(indexOfVitaminDPercent), cursor.isNull(indexOfVitaminDMCgrams) ? null : cursor.getString(indexOfVitaminDMCgrams), cursor.isNull(indexOfPotassiumPercent) ? null : cursor.getString(indexOfPotassiumPercent), cursor.isNull(indexOfPotassiumMGrams) ? null : cursor.getString(indexOfPotassiumMGrams), cursor.isNull(indexOfItemNameOnLabel) ? null : cursor.getString(indexOfItemNameOnLabel), cursor.isNull(indexOfBarcodeTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfBarcodeTypeId)), cursor.isNull(indexOfFreeSugarsGrams) ? null : cursor.getString(indexOfFreeSugarsGrams), cursor.isNull(indexOfFreeSugarsPercent) ? null : cursor.getString(indexOfFreeSugarsPercent), cursor.isNull(indexOfDefaultPrepStageId) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultPrepStageId)), cursor.getInt(indexOfIsLocationPermissionRemoved), cursor.getInt(indexOfAppLanguageId), cursor.isNull(indexOfItemIsLocallyAdded) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsLocallyAdded) != 0), cursor.isNull(indexOfItemIsModified) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsModified) != 0), cursor.isNull(indexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(indexOfIsFav) != 0), cursor.isNull(indexOfAllergensZpl) ? null : cursor.getString(indexOfAllergensZpl), cursor.isNull(indexOfIngredientsZpl) ? null : cursor.getString(indexOfIngredientsZpl), cursor.isNull(indexOfEnergyKJ) ? null : cursor.getString(indexOfEnergyKJ), cursor.isNull(indexOfEnergyKJPerServing) ? null : cursor.getString(indexOfEnergyKJPerServing), cursor.isNull(indexOfEnergyKCalPerServing) ? null : cursor.getString(indexOfEnergyKCalPerServing), cursor.isNull(indexOfFatPerServing) ? null : cursor.getString(indexOfFatPerServing), cursor.isNull(indexOfSaturatesPerServing) ? null : cursor.getString(indexOfSaturatesPerServing), cursor.isNull(indexOfCarbohydratesPerServing) ? null : cursor.getString(indexOfCarbohydratesPerServing), cursor.isNull(indexOfSugarsPerServing) ? null : cursor.getString(indexOfSugarsPerServing), cursor.isNull(indexOfFibrePerServing) ? null : cursor.getString(indexOfFibrePerServing), cursor.isNull(indexOfProteinPerServing) ? null : cursor.getString(indexOfProteinPerServing), cursor.isNull(indexOfSaltPerServing) ? null : cursor.getString(indexOfSaltPerServing));
            }
            // Either the single mapped Item or null, and the finally still closes the cursor and
            // releases the query.
            return item;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Item getById(String id) {
        // Stricter than getByIdAnyStatus: it also requires status = 1, and it uses numeric comparisons
        // instead of LIKE. isLocationPermissionRemoved != 1 lets a stored 2 through, where the
        // LIKE '0' tests elsewhere reject it. A NULL in status, isDeleted or
        // isLocationPermissionRemoved fails the comparison, because NULL compared with anything is
        // not true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Item where Item.id = ? and status = 1 and isLocationPermissionRemoved != 1 and isDeleted = 0", 1);
        // This argument has no null branch, unlike the one in getByIdAnyStatus.
        query.bindString(1, id);
        // Runs after the id is bound and before the cursor is opened, as in the other single-item
        // read.
        this.__db.assertNotSuspendingTransaction();
        // The numeric filters are applied by SQLite, so rows failing status = 1 or isDeleted = 0
        // never reach the cursor at all.
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Names are resolved to positions once here. The values read below depend only on
            // these names, not on the order in which SELECT * lists the columns.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int indexOfPrintMessage = CursorUtil.getColumnIndexOrThrow(cursor, "printMessage");
            int indexOfItemAlternateLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "itemAlternateLanguage");
            int indexOfExpire1Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Message");
            int indexOfExpire1Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Days");
            int indexOfExpire1Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Hours");
            int indexOfExpire1Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Mins");
            int indexOfExpire2Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Message");
            int indexOfExpire2Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Days");
            int indexOfExpire2Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Hours");
            int indexOfExpire2Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Mins");
            int indexOfExpire2EOD = CursorUtil.getColumnIndexOrThrow(cursor, "expire2EOD");
            int indexOfBarcode = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int indexOfPrintButtonDisable = CursorUtil.getColumnIndexOrThrow(cursor, "printButtonDisable");
            int indexOfServingSize = CursorUtil.getColumnIndexOrThrow(cursor, "servingSize");
            int indexOfServingsPerContainer = CursorUtil.getColumnIndexOrThrow(cursor, "servingsPerContainer");
            int indexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int indexOfCaloriesFromFat = CursorUtil.getColumnIndexOrThrow(cursor, "caloriesFromFat");
            int indexOfTotalFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatPercent");
            int indexOfTotalFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatGrams");
            int indexOfSaturatedPercent = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedPercent");
            int indexOfSaturatedFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedFatGrams");
            int indexOfTransFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "transFatGrams");
            int indexOfCholesterolPercent = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolPercent");
            int indexOfCholesterolGrams = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolGrams");
            int indexOfSodiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumPercent");
            int indexOfSodiumGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumGrams");
            int indexOfTotalCarbsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsPercent");
            int indexOfTotalCarbsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsGrams");
            int indexOfDietaryFiberPercent = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberPercent");
            int indexOfDietaryFiberGrams = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberGrams");
            int indexOfSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsGrams");
            int indexOfProteinGrams = CursorUtil.getColumnIndexOrThrow(cursor, "proteinGrams");
            int indexOfVitaminAPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminAPercent");
            int indexOfVitaminCPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminCPercent");
            int indexOfCalciumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "calciumPercent");
            int indexOfIronPercent = CursorUtil.getColumnIndexOrThrow(cursor, "ironPercent");
            int indexOfAllergens = CursorUtil.getColumnIndexOrThrow(cursor, "allergens");
            int indexOfIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            int indexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfParentItemId = CursorUtil.getColumnIndexOrThrow(cursor, "parentItemId");
            int indexOfIsModifiedAtParent = CursorUtil.getColumnIndexOrThrow(cursor, "isModifiedAtParent");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfTenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
            int indexOfRowVersion = CursorUtil.getColumnIndexOrThrow(cursor, "rowVersion");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfLayoutId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
            int indexOfIsExported = CursorUtil.getColumnIndexOrThrow(cursor, "isExported");
            int indexOfNutriticsId = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsId");
            int indexOfNutriticsModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsModifiedDate");
            int indexOfEnableExport = CursorUtil.getColumnIndexOrThrow(cursor, "enableExport");
            int indexOfNetWeight = CursorUtil.getColumnIndexOrThrow(cursor, "netWeight");
            int indexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int indexOfTransFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "transFatPercent");
            int indexOfCalciumMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "calciumMgrams");
            int indexOfIronMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "ironMgrams");
            int indexOfVitaminDPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDPercent");
            int indexOfVitaminDMCgrams = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDMCgrams");
            int indexOfPotassiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumPercent");
            int indexOfPotassiumMGrams = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumMGrams");
            int indexOfItemNameOnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "itemNameOnLabel");
            int indexOfBarcodeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTypeId");
            int indexOfFreeSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsGrams");
            int indexOfFreeSugarsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsPercent");
            int indexOfDefaultPrepStageId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrepStageId");
            int indexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isLocationPermissionRemoved");
            int indexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "appLanguageId");
            int indexOfItemIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsLocallyAdded");
            int indexOfItemIsModified = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsModified");
            int indexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
            int indexOfAllergensZpl = CursorUtil.getColumnIndexOrThrow(cursor, "allergensZpl");
            int indexOfIngredientsZpl = CursorUtil.getColumnIndexOrThrow(cursor, "ingredientsZpl");
            int indexOfEnergyKJ = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJ");
            int indexOfEnergyKJPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJPerServing");
            int indexOfEnergyKCalPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKCalPerServing");
            int indexOfFatPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fatPerServing");
            int indexOfSaturatesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saturatesPerServing");
            int indexOfCarbohydratesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "carbohydratesPerServing");
            int indexOfSugarsPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsPerServing");
            int indexOfFibrePerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fibrePerServing");
            int indexOfProteinPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "proteinPerServing");
            int indexOfSaltPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saltPerServing");
            // null is kept when the cursor is empty, which is the outcome when the row exists but
            // fails a filter. An item with status 2 is therefore returned by getByIdAnyStatus but
            // gives null here.
            Item item = null;
            // Only the first row is read even if more than one row carries the same id.
            if (cursor.moveToFirst()) {
                // The argument list repeats the one in getItemsByCategory position for position,
                // including the plain getInt reads of isLocationPermissionRemoved and
                // appLanguageId.
                item = new Item(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId), cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName), cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId), cursor.isNull(indexOfPrintMessage) ? null : cursor.getString(indexOfPrintMessage), cursor.isNull(indexOfItemAlternateLanguage) ? null : cursor.getString(indexOfItemAlternateLanguage), cursor.isNull(indexOfExpire1Message) ? null : cursor.getString(indexOfExpire1Message), cursor.isNull(indexOfExpire1Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Days)), cursor.isNull(indexOfExpire1Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Hours)), cursor.isNull(indexOfExpire1Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Mins)), cursor.isNull(indexOfExpire2Message) ? null : cursor.getString(indexOfExpire2Message), cursor.isNull(indexOfExpire2Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Days)), cursor.isNull(indexOfExpire2Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Hours)), cursor.isNull(indexOfExpire2Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Mins)), cursor.isNull(indexOfExpire2EOD) ? null : cursor.getString(indexOfExpire2EOD), cursor.isNull(indexOfBarcode) ? null : cursor.getString(indexOfBarcode), cursor.isNull(indexOfPrice) ? null : cursor.getString(indexOfPrice), cursor.isNull(indexOfPrintButtonDisable) ? null : cursor.getString(indexOfPrintButtonDisable), cursor.isNull(indexOfServingSize) ? null : cursor.getString(indexOfServingSize), cursor.isNull(indexOfServingsPerContainer) ? null : Integer.valueOf(cursor.getInt(indexOfServingsPerContainer)), cursor.isNull(indexOfCalories) ? null : Integer.valueOf(cursor.getInt(indexOfCalories)), cursor.isNull(indexOfCaloriesFromFat) ? null : Integer.valueOf(cursor.getInt(indexOfCaloriesFromFat)), cursor.isNull(indexOfTotalFatPercent) ? null : cursor.getString(indexOfTotalFatPercent), cursor.isNull(indexOfTotalFatGrams) ? null : cursor.getString(indexOfTotalFatGrams), cursor.isNull(indexOfSaturatedPercent) ? null : cursor.getString(indexOfSaturatedPercent), cursor.isNull(indexOfSaturatedFatGrams) ? null : cursor.getString(indexOfSaturatedFatGrams), cursor.isNull(indexOfTransFatGrams) ? null : cursor.getString(indexOfTransFatGrams), cursor.isNull(indexOfCholesterolPercent) ? null : cursor.getString(indexOfCholesterolPercent), cursor.isNull(indexOfCholesterolGrams) ? null : cursor.getString(indexOfCholesterolGrams), cursor.isNull(indexOfSodiumPercent) ? null : cursor.getString(indexOfSodiumPercent), cursor.isNull(indexOfSodiumGrams) ? null : cursor.getString(indexOfSodiumGrams), cursor.isNull(indexOfTotalCarbsPercent) ? null : cursor.getString(indexOfTotalCarbsPercent), cursor.isNull(indexOfTotalCarbsGrams) ? null : cursor.getString(indexOfTotalCarbsGrams), cursor.isNull(indexOfDietaryFiberPercent) ? null : cursor.getString(indexOfDietaryFiberPercent), cursor.isNull(indexOfDietaryFiberGrams) ? null : cursor.getString(indexOfDietaryFiberGrams), cursor.isNull(indexOfSugarsGrams) ? null : cursor.getString(indexOfSugarsGrams), cursor.isNull(indexOfProteinGrams) ? null : cursor.getString(indexOfProteinGrams), cursor.isNull(indexOfVitaminAPercent) ? null : cursor.getString(indexOfVitaminAPercent), cursor.isNull(indexOfVitaminCPercent) ? null : cursor.getString(indexOfVitaminCPercent), cursor.isNull(indexOfCalciumPercent) ? null : cursor.getString(indexOfCalciumPercent), cursor.isNull(indexOfIronPercent) ? null : cursor.getString(indexOfIronPercent), cursor.isNull(indexOfAllergens) ? null : cursor.getString(indexOfAllergens), cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients), cursor.isNull(indexOfStatus) ? null : Integer.valueOf(cursor.getInt(indexOfStatus)), cursor.isNull(indexOfIsPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfIsPublished) != 0), cursor.isNull(indexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(indexOfIsLocked) != 0), cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId), cursor.isNull(indexOfParentItemId) ? null : cursor.getString(indexOfParentItemId), cursor.isNull(indexOfIsModifiedAtParent) ? null : Boolean.valueOf(cursor.getInt(indexOfIsModifiedAtParent) != 0), cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime), cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy), cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime), cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy), cursor.isNull(indexOfTenantId) ? null : cursor.getString(indexOfTenantId), cursor.isNull(indexOfRowVersion) ? null : cursor.getString(indexOfRowVersion), cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0), cursor.isNull(indexOfIsEditable) ? null : Integer.valueOf(cursor.getInt(indexOfIsEditable)), cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory), cursor.isNull(indexOfLayoutId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutId)), cursor.isNull(indexOfIsExported) ? null : Boolean.valueOf(cursor.getInt(indexOfIsExported) != 0), cursor.isNull(indexOfNutriticsId) ? null : cursor.getString(indexOfNutriticsId), cursor.isNull(indexOfNutriticsModifiedDate) ? null : cursor.getString(indexOfNutriticsModifiedDate), cursor.isNull(indexOfEnableExport) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableExport) != 0), cursor.isNull(indexOfNetWeight) ? null : cursor.getString(indexOfNetWeight), cursor.isNull(indexOfImagePath) ? null : cursor.getString(indexOfImagePath), cursor.isNull(indexOfTransFatPercent) ? null : cursor.getString(indexOfTransFatPercent), cursor.isNull(indexOfCalciumMgrams) ? null : cursor.getString(indexOfCalciumMgrams), cursor.isNull(indexOfIronMgrams) ? null : cursor.getString(indexOfIronMgrams), cursor.isNull(indexOfVitaminDPercent) ? null : cursor.getString(indexOfVitaminDPercent), cursor.isNull(indexOfVitaminDMCgrams) ? null : cursor.getString(indexOfVitaminDMCgrams), cursor.isNull(indexOfPotassiumPercent) ? null : cursor.getString(indexOfPotassiumPercent), cursor.isNull(indexOfPotassiumMGrams) ? null : cursor.getString(indexOfPotassiumMGrams), cursor.isNull(indexOfItemNameOnLabel) ? null : cursor.getString(indexOfItemNameOnLabel), cursor.isNull(indexOfBarcodeTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfBarcodeTypeId)), cursor.isNull(indexOfFreeSugarsGrams) ? null : cursor.getString(indexOfFreeSugarsGrams), cursor.isNull(indexOfFreeSugarsPercent) ? null : cursor.getString(indexOfFreeSugarsPercent), cursor.isNull(indexOfDefaultPrepStageId) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultPrepStageId)), cursor.getInt(indexOfIsLocationPermissionRemoved), cursor.getInt(indexOfAppLanguageId), cursor.isNull(indexOfItemIsLocallyAdded) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsLocallyAdded) != 0), cursor.isNull(indexOfItemIsModified) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsModified) != 0), cursor.isNull(indexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(indexOfIsFav) != 0), cursor.isNull(indexOfAllergensZpl) ? null : cursor.getString(indexOfAllergensZpl), cursor.isNull(indexOfIngredientsZpl) ? null : cursor.getString(indexOfIngredientsZpl), cursor.isNull(indexOfEnergyKJ) ? null : cursor.getString(indexOfEnergyKJ), cursor.isNull(indexOfEnergyKJPerServing) ? null : cursor.getString(indexOfEnergyKJPerServing), cursor.isNull(indexOfEnergyKCalPerServing) ? null : cursor.getString(indexOfEnergyKCalPerServing), cursor.isNull(indexOfFatPerServing) ? null : cursor.getString(indexOfFatPerServing), cursor.isNull(indexOfSaturatesPerServing) ? null : cursor.getString(indexOfSaturatesPerServing), cursor.isNull(indexOfCarbohydratesPerServing) ? null : cursor.getString(indexOfCarbohydratesPerServing), cursor.isNull(indexOfSugarsPerServing) ? null : cursor.getString(indexOfSugarsPerServing), cursor.isNull(indexOfFibrePerServing) ? null : cursor.getString(indexOfFibrePerServing), cursor.isNull(indexOfProteinPerServing) ? null : cursor.getString(indexOfProteinPerServing), cursor.isNull(indexOfSaltPerServing) ? null : cursor.getString(indexOfSaltPerServing));
            }
            // A caller must handle null both for an unknown id and for a known id that is
            // inactive, deleted or flagged.
            return item;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The 18 arguments bind in call order, to positions 1 to 18. The SQL sets printMessage twice,
     * and SQLite keeps the rightmost, so printMessage (17) wins over firstPrintMessage (3). This
     * order must match the placeholders in the SQL held by UpdateItemStatement.
     */
    @Override
    public void updateItem(String name, String itemAlternateLanguage, String firstPrintMessage, String expire1Message, String expire1Days, String expire1Hours, String expire1Mins, String expire2Message, String expire2Days, String expire2Hours, String expire2Mins, String expire2EOD, String barcode, String price, boolean itemIsModified, String barcodeTypeId, String printMessage, String id) {
        // The check comes first, before the statement is borrowed, so a failing call leaves the
        // holder untouched.
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before any binding. It is handed back in the finally below, after
        // endTransaction().
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateItem.acquire();
        // Each nullable String is bound either with bindNull or with bindString, so every position
        // from 1 to 18 is filled on each call and no value left over from an earlier call can
        // remain.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        if (itemAlternateLanguage == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, itemAlternateLanguage);
        }
        if (firstPrintMessage == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, firstPrintMessage);
        }
        if (expire1Message == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, expire1Message);
        }
        // The expiry day, hour and minute values arrive as Strings and are bound as text, although
        // the readers in this class decode those columns with getInt. A caller passing "3" stores
        // the text "3".
        if (expire1Days == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, expire1Days);
        }
        if (expire1Hours == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, expire1Hours);
        }
        if (expire1Mins == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindString(7, expire1Mins);
        }
        if (expire2Message == null) {
            acquire.bindNull(8);
        } else {
            acquire.bindString(8, expire2Message);
        }
        if (expire2Days == null) {
            acquire.bindNull(9);
        } else {
            acquire.bindString(9, expire2Days);
        }
        if (expire2Hours == null) {
            acquire.bindNull(10);
        } else {
            acquire.bindString(10, expire2Hours);
        }
        if (expire2Mins == null) {
            acquire.bindNull(11);
        } else {
            acquire.bindString(11, expire2Mins);
        }
        if (expire2EOD == null) {
            acquire.bindNull(12);
        } else {
            acquire.bindString(12, expire2EOD);
        }
        if (barcode == null) {
            acquire.bindNull(13);
        } else {
            acquire.bindString(13, barcode);
        }
        if (price == null) {
            acquire.bindNull(14);
        } else {
            acquire.bindString(14, price);
        }
        // itemIsModified is a primitive boolean, so it has no null case: true is bound as 1 and
        // false as 0.
        acquire.bindLong(15, itemIsModified ? 1L : 0L);
        // barcodeTypeId may be null here and is then bound as NULL, unlike in
        // updateBarcodeAndPrice, where it has no null branch.
        if (barcodeTypeId == null) {
            acquire.bindNull(16);
        } else {
            acquire.bindString(16, barcodeTypeId);
        }
        if (printMessage == null) {
            acquire.bindNull(17);
        } else {
            acquire.bindString(17, printMessage);
        }
        // id is the last of the eighteen values, so a caller who reorders the parameters must also
        // reorder the placeholders in the statement's SQL.
        if (id == null) {
            acquire.bindNull(18);
        } else {
            acquire.bindString(18, id);
        }
        // All eighteen positions are bound before beginTransaction() is called.
        this.__db.beginTransaction();
        try {
            // The number of updated rows is discarded, so an id that matches nothing leaves the
            // table unchanged and raises no error.
            acquire.executeUpdateDelete();
            // Reached only after a successful update. Any exception from executeUpdateDelete skips
            // this line, and the update is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Runs after endTransaction() even when the update throws, so the statement is always
            // returned to its holder.
            this.__preparedStmtOfUpdateItem.release(acquire);
        }
    }

    /**
     * Uses the statement in __preparedStmtOfUpdateItemBarcode. The four arguments bind to positions
     * 1 to 4 in call order.
     */
    @Override
    public void updateBarcodeAndPrice(String barcode, String barcodeTypeId, String price, String itemId) {
        // Runs before the statement is borrowed, as in updateItem.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateItemBarcode.acquire();
        // barcode may be null and is then written as NULL at position 1.
        if (barcode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, barcode);
        }
        // barcodeTypeId is the only argument in this method bound with no null branch.
        acquire.bindString(2, barcodeTypeId);
        // price and itemId, below, each get their own null branch, so only barcodeTypeId is bound
        // without one.
        if (price == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, price);
        }
        if (itemId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, itemId);
        }
        this.__db.beginTransaction();
        try {
            // Any row count is discarded, so the caller cannot tell whether itemId matched a row.
            acquire.executeUpdateDelete();
            // Marks the update for commit. Without this line, endTransaction() would undo the
            // change every time.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateItemBarcode.release(acquire);
        }
    }

    /**
     * Returns every active item across all categories, with no argument and no ORDER BY. An empty
     * table gives an empty list, not null.
     */
    @Override
    public List<Item> getActiveItems() {
        // status = 1 is a numeric comparison, while the two other tests use LIKE on text. The 0
        // passed to acquire matches the absence of any ? in this SQL, so nothing is bound before
        // the read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Item where Item.status = 1 AND Item.isDeleted LIKE '0' AND Item.isLocationPermissionRemoved LIKE '0'", 0);
        // With no arguments to bind, this check is the first step after the query is acquired.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // The same name-to-position lookup as the other Item reads. A renamed column makes
            // this method throw before any row is read.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int indexOfPrintMessage = CursorUtil.getColumnIndexOrThrow(cursor, "printMessage");
            int indexOfItemAlternateLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "itemAlternateLanguage");
            int indexOfExpire1Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Message");
            int indexOfExpire1Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Days");
            int indexOfExpire1Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Hours");
            int indexOfExpire1Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Mins");
            int indexOfExpire2Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Message");
            int indexOfExpire2Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Days");
            int indexOfExpire2Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Hours");
            int indexOfExpire2Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Mins");
            int indexOfExpire2EOD = CursorUtil.getColumnIndexOrThrow(cursor, "expire2EOD");
            int indexOfBarcode = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int indexOfPrintButtonDisable = CursorUtil.getColumnIndexOrThrow(cursor, "printButtonDisable");
            int indexOfServingSize = CursorUtil.getColumnIndexOrThrow(cursor, "servingSize");
            int indexOfServingsPerContainer = CursorUtil.getColumnIndexOrThrow(cursor, "servingsPerContainer");
            int indexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int indexOfCaloriesFromFat = CursorUtil.getColumnIndexOrThrow(cursor, "caloriesFromFat");
            int indexOfTotalFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatPercent");
            int indexOfTotalFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatGrams");
            int indexOfSaturatedPercent = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedPercent");
            int indexOfSaturatedFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedFatGrams");
            int indexOfTransFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "transFatGrams");
            int indexOfCholesterolPercent = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolPercent");
            int indexOfCholesterolGrams = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolGrams");
            int indexOfSodiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumPercent");
            int indexOfSodiumGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumGrams");
            int indexOfTotalCarbsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsPercent");
            int indexOfTotalCarbsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsGrams");
            int indexOfDietaryFiberPercent = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberPercent");
            int indexOfDietaryFiberGrams = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberGrams");
            int indexOfSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsGrams");
            int indexOfProteinGrams = CursorUtil.getColumnIndexOrThrow(cursor, "proteinGrams");
            int indexOfVitaminAPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminAPercent");
            int indexOfVitaminCPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminCPercent");
            int indexOfCalciumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "calciumPercent");
            int indexOfIronPercent = CursorUtil.getColumnIndexOrThrow(cursor, "ironPercent");
            int indexOfAllergens = CursorUtil.getColumnIndexOrThrow(cursor, "allergens");
            int indexOfIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            int indexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfParentItemId = CursorUtil.getColumnIndexOrThrow(cursor, "parentItemId");
            int indexOfIsModifiedAtParent = CursorUtil.getColumnIndexOrThrow(cursor, "isModifiedAtParent");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfTenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
            int indexOfRowVersion = CursorUtil.getColumnIndexOrThrow(cursor, "rowVersion");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfLayoutId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
            int indexOfIsExported = CursorUtil.getColumnIndexOrThrow(cursor, "isExported");
            int indexOfNutriticsId = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsId");
            int indexOfNutriticsModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsModifiedDate");
            int indexOfEnableExport = CursorUtil.getColumnIndexOrThrow(cursor, "enableExport");
            int indexOfNetWeight = CursorUtil.getColumnIndexOrThrow(cursor, "netWeight");
            int indexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int indexOfTransFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "transFatPercent");
            int indexOfCalciumMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "calciumMgrams");
            int indexOfIronMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "ironMgrams");
            int indexOfVitaminDPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDPercent");
            int indexOfVitaminDMCgrams = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDMCgrams");
            int indexOfPotassiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumPercent");
            int indexOfPotassiumMGrams = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumMGrams");
            int indexOfItemNameOnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "itemNameOnLabel");
            int indexOfBarcodeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTypeId");
            int indexOfFreeSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsGrams");
            int indexOfFreeSugarsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsPercent");
            int indexOfDefaultPrepStageId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrepStageId");
            int indexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isLocationPermissionRemoved");
            int indexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "appLanguageId");
            int indexOfItemIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsLocallyAdded");
            int indexOfItemIsModified = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsModified");
            int indexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
            int indexOfAllergensZpl = CursorUtil.getColumnIndexOrThrow(cursor, "allergensZpl");
            int indexOfIngredientsZpl = CursorUtil.getColumnIndexOrThrow(cursor, "ingredientsZpl");
            int indexOfEnergyKJ = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJ");
            int indexOfEnergyKJPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJPerServing");
            int indexOfEnergyKCalPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKCalPerServing");
            int indexOfFatPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fatPerServing");
            int indexOfSaturatesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saturatesPerServing");
            int indexOfCarbohydratesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "carbohydratesPerServing");
            int indexOfSugarsPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsPerServing");
            int indexOfFibrePerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fibrePerServing");
            int indexOfProteinPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "proteinPerServing");
            int indexOfSaltPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saltPerServing");
            // Presized from the row count, as in getItemsByCategory.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Each row becomes one Item through the shared positional mapping, so the list keeps
            // the cursor's row order.
            while (cursor.moveToNext()) {
                arrayList.add(new Item(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId), cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName), cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId), cursor.isNull(indexOfPrintMessage) ? null : cursor.getString(indexOfPrintMessage), cursor.isNull(indexOfItemAlternateLanguage) ? null : cursor.getString(indexOfItemAlternateLanguage), cursor.isNull(indexOfExpire1Message) ? null : cursor.getString(indexOfExpire1Message), cursor.isNull(indexOfExpire1Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Days)), cursor.isNull(indexOfExpire1Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Hours)), cursor.isNull(indexOfExpire1Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Mins)), cursor.isNull(indexOfExpire2Message) ? null : cursor.getString(indexOfExpire2Message), cursor.isNull(indexOfExpire2Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Days)), cursor.isNull(indexOfExpire2Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Hours)), cursor.isNull(indexOfExpire2Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Mins)), cursor.isNull(indexOfExpire2EOD) ? null : cursor.getString(indexOfExpire2EOD), cursor.isNull(indexOfBarcode) ? null : cursor.getString(indexOfBarcode), cursor.isNull(indexOfPrice) ? null : cursor.getString(indexOfPrice), cursor.isNull(indexOfPrintButtonDisable) ? null : cursor.getString(indexOfPrintButtonDisable), cursor.isNull(indexOfServingSize) ? null : cursor.getString(indexOfServingSize), cursor.isNull(indexOfServingsPerContainer) ? null : Integer.valueOf(cursor.getInt(indexOfServingsPerContainer)), cursor.isNull(indexOfCalories) ? null : Integer.valueOf(cursor.getInt(indexOfCalories)), cursor.isNull(indexOfCaloriesFromFat) ? null : Integer.valueOf(cursor.getInt(indexOfCaloriesFromFat)), cursor.isNull(indexOfTotalFatPercent) ? null : cursor.getString(indexOfTotalFatPercent), cursor.isNull(indexOfTotalFatGrams) ? null : cursor.getString(indexOfTotalFatGrams), cursor.isNull(indexOfSaturatedPercent) ? null : cursor.getString(indexOfSaturatedPercent), cursor.isNull(indexOfSaturatedFatGrams) ? null : cursor.getString(indexOfSaturatedFatGrams), cursor.isNull(indexOfTransFatGrams) ? null : cursor.getString(indexOfTransFatGrams), cursor.isNull(indexOfCholesterolPercent) ? null : cursor.getString(indexOfCholesterolPercent), cursor.isNull(indexOfCholesterolGrams) ? null : cursor.getString(indexOfCholesterolGrams), cursor.isNull(indexOfSodiumPercent) ? null : cursor.getString(indexOfSodiumPercent), cursor.isNull(indexOfSodiumGrams) ? null : cursor.getString(indexOfSodiumGrams), cursor.isNull(indexOfTotalCarbsPercent) ? null : cursor.getString(indexOfTotalCarbsPercent), cursor.isNull(indexOfTotalCarbsGrams) ? null : cursor.getString(indexOfTotalCarbsGrams), cursor.isNull(indexOfDietaryFiberPercent) ? null : cursor.getString(indexOfDietaryFiberPercent), cursor.isNull(indexOfDietaryFiberGrams) ? null : cursor.getString(indexOfDietaryFiberGrams), cursor.isNull(indexOfSugarsGrams) ? null : cursor.getString(indexOfSugarsGrams), cursor.isNull(indexOfProteinGrams) ? null : cursor.getString(indexOfProteinGrams), cursor.isNull(indexOfVitaminAPercent) ? null : cursor.getString(indexOfVitaminAPercent), cursor.isNull(indexOfVitaminCPercent) ? null : cursor.getString(indexOfVitaminCPercent), cursor.isNull(indexOfCalciumPercent) ? null : cursor.getString(indexOfCalciumPercent), cursor.isNull(indexOfIronPercent) ? null : cursor.getString(indexOfIronPercent), cursor.isNull(indexOfAllergens) ? null : cursor.getString(indexOfAllergens), cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients), cursor.isNull(indexOfStatus) ? null : Integer.valueOf(cursor.getInt(indexOfStatus)), cursor.isNull(indexOfIsPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfIsPublished) != 0), cursor.isNull(indexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(indexOfIsLocked) != 0), cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId), cursor.isNull(indexOfParentItemId) ? null : cursor.getString(indexOfParentItemId), cursor.isNull(indexOfIsModifiedAtParent) ? null : Boolean.valueOf(cursor.getInt(indexOfIsModifiedAtParent) != 0), cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime), cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy), cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime), cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy), cursor.isNull(indexOfTenantId) ? null : cursor.getString(indexOfTenantId), cursor.isNull(indexOfRowVersion) ? null : cursor.getString(indexOfRowVersion), cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0), cursor.isNull(indexOfIsEditable) ? null : Integer.valueOf(cursor.getInt(indexOfIsEditable)), cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory), cursor.isNull(indexOfLayoutId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutId)), cursor.isNull(indexOfIsExported) ? null : Boolean.valueOf(cursor.getInt(indexOfIsExported) != 0), cursor.isNull(indexOfNutriticsId) ? null : cursor.getString(indexOfNutriticsId), cursor.isNull(indexOfNutriticsModifiedDate) ? null : cursor.getString(indexOfNutriticsModifiedDate), cursor.isNull(indexOfEnableExport) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableExport) != 0), cursor.isNull(indexOfNetWeight) ? null : cursor.getString(indexOfNetWeight), cursor.isNull(indexOfImagePath) ? null : cursor.getString(indexOfImagePath), cursor.isNull(indexOfTransFatPercent) ? null : cursor.getString(indexOfTransFatPercent), cursor.isNull(indexOfCalciumMgrams) ? null : cursor.getString(indexOfCalciumMgrams), cursor.isNull(indexOfIronMgrams) ? null : cursor.getString(indexOfIronMgrams), cursor.isNull(indexOfVitaminDPercent) ? null : cursor.getString(indexOfVitaminDPercent), cursor.isNull(indexOfVitaminDMCgrams) ? null : cursor.getString(indexOfVitaminDMCgrams), cursor.isNull(indexOfPotassiumPercent) ? null : cursor.getString(indexOfPotassiumPercent), cursor.isNull(indexOfPotassiumMGrams) ? null : cursor.getString(indexOfPotassiumMGrams), cursor.isNull(indexOfItemNameOnLabel) ? null : cursor.getString(indexOfItemNameOnLabel), cursor.isNull(indexOfBarcodeTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfBarcodeTypeId)), cursor.isNull(indexOfFreeSugarsGrams) ? null : cursor.getString(indexOfFreeSugarsGrams), cursor.isNull(indexOfFreeSugarsPercent) ? null : cursor.getString(indexOfFreeSugarsPercent), cursor.isNull(indexOfDefaultPrepStageId) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultPrepStageId)), cursor.getInt(indexOfIsLocationPermissionRemoved), cursor.getInt(indexOfAppLanguageId), cursor.isNull(indexOfItemIsLocallyAdded) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsLocallyAdded) != 0), cursor.isNull(indexOfItemIsModified) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsModified) != 0), cursor.isNull(indexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(indexOfIsFav) != 0), cursor.isNull(indexOfAllergensZpl) ? null : cursor.getString(indexOfAllergensZpl), cursor.isNull(indexOfIngredientsZpl) ? null : cursor.getString(indexOfIngredientsZpl), cursor.isNull(indexOfEnergyKJ) ? null : cursor.getString(indexOfEnergyKJ), cursor.isNull(indexOfEnergyKJPerServing) ? null : cursor.getString(indexOfEnergyKJPerServing), cursor.isNull(indexOfEnergyKCalPerServing) ? null : cursor.getString(indexOfEnergyKCalPerServing), cursor.isNull(indexOfFatPerServing) ? null : cursor.getString(indexOfFatPerServing), cursor.isNull(indexOfSaturatesPerServing) ? null : cursor.getString(indexOfSaturatesPerServing), cursor.isNull(indexOfCarbohydratesPerServing) ? null : cursor.getString(indexOfCarbohydratesPerServing), cursor.isNull(indexOfSugarsPerServing) ? null : cursor.getString(indexOfSugarsPerServing), cursor.isNull(indexOfFibrePerServing) ? null : cursor.getString(indexOfFibrePerServing), cursor.isNull(indexOfProteinPerServing) ? null : cursor.getString(indexOfProteinPerServing), cursor.isNull(indexOfSaltPerServing) ? null : cursor.getString(indexOfSaltPerServing)));
            }
            // The caller receives a list it can change freely, because a new list is built on
            // every call.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns items flagged as locally added or modified at parent. Unlike the other item reads,
     * it applies no test on status, isDeleted or isLocationPermissionRemoved, so a deleted or
     * permission-removed row that carries either flag is still returned.
     */
    @Override
    public List<Item> getLocallyChangedItems() {
        // The two LIKE '1' tests are joined with OR, so a row needs only one of the flags. For
        // example, itemIsLocallyAdded 0 with isModifiedAtParent 1 is included, while both at 0 or
        // NULL are not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Item where Item.itemIsLocallyAdded  LIKE '1' OR Item.isModifiedAtParent LIKE '1'", 0);
        // Runs before the cursor opens; there are no arguments, since the acquire count is 0.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Positions are found by name once, so the OR filter above has no effect on how
            // columns are located.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int indexOfPrintMessage = CursorUtil.getColumnIndexOrThrow(cursor, "printMessage");
            int indexOfItemAlternateLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "itemAlternateLanguage");
            int indexOfExpire1Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Message");
            int indexOfExpire1Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Days");
            int indexOfExpire1Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Hours");
            int indexOfExpire1Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire1Mins");
            int indexOfExpire2Message = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Message");
            int indexOfExpire2Days = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Days");
            int indexOfExpire2Hours = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Hours");
            int indexOfExpire2Mins = CursorUtil.getColumnIndexOrThrow(cursor, "expire2Mins");
            int indexOfExpire2EOD = CursorUtil.getColumnIndexOrThrow(cursor, "expire2EOD");
            int indexOfBarcode = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int indexOfPrintButtonDisable = CursorUtil.getColumnIndexOrThrow(cursor, "printButtonDisable");
            int indexOfServingSize = CursorUtil.getColumnIndexOrThrow(cursor, "servingSize");
            int indexOfServingsPerContainer = CursorUtil.getColumnIndexOrThrow(cursor, "servingsPerContainer");
            int indexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int indexOfCaloriesFromFat = CursorUtil.getColumnIndexOrThrow(cursor, "caloriesFromFat");
            int indexOfTotalFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatPercent");
            int indexOfTotalFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalFatGrams");
            int indexOfSaturatedPercent = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedPercent");
            int indexOfSaturatedFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "saturatedFatGrams");
            int indexOfTransFatGrams = CursorUtil.getColumnIndexOrThrow(cursor, "transFatGrams");
            int indexOfCholesterolPercent = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolPercent");
            int indexOfCholesterolGrams = CursorUtil.getColumnIndexOrThrow(cursor, "cholesterolGrams");
            int indexOfSodiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumPercent");
            int indexOfSodiumGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sodiumGrams");
            int indexOfTotalCarbsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsPercent");
            int indexOfTotalCarbsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "totalCarbsGrams");
            int indexOfDietaryFiberPercent = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberPercent");
            int indexOfDietaryFiberGrams = CursorUtil.getColumnIndexOrThrow(cursor, "dietaryFiberGrams");
            int indexOfSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsGrams");
            int indexOfProteinGrams = CursorUtil.getColumnIndexOrThrow(cursor, "proteinGrams");
            int indexOfVitaminAPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminAPercent");
            int indexOfVitaminCPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminCPercent");
            int indexOfCalciumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "calciumPercent");
            int indexOfIronPercent = CursorUtil.getColumnIndexOrThrow(cursor, "ironPercent");
            int indexOfAllergens = CursorUtil.getColumnIndexOrThrow(cursor, "allergens");
            int indexOfIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            int indexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfParentItemId = CursorUtil.getColumnIndexOrThrow(cursor, "parentItemId");
            int indexOfIsModifiedAtParent = CursorUtil.getColumnIndexOrThrow(cursor, "isModifiedAtParent");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfTenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
            int indexOfRowVersion = CursorUtil.getColumnIndexOrThrow(cursor, "rowVersion");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfLayoutId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
            int indexOfIsExported = CursorUtil.getColumnIndexOrThrow(cursor, "isExported");
            int indexOfNutriticsId = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsId");
            int indexOfNutriticsModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "nutriticsModifiedDate");
            int indexOfEnableExport = CursorUtil.getColumnIndexOrThrow(cursor, "enableExport");
            int indexOfNetWeight = CursorUtil.getColumnIndexOrThrow(cursor, "netWeight");
            int indexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int indexOfTransFatPercent = CursorUtil.getColumnIndexOrThrow(cursor, "transFatPercent");
            int indexOfCalciumMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "calciumMgrams");
            int indexOfIronMgrams = CursorUtil.getColumnIndexOrThrow(cursor, "ironMgrams");
            int indexOfVitaminDPercent = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDPercent");
            int indexOfVitaminDMCgrams = CursorUtil.getColumnIndexOrThrow(cursor, "vitaminDMCgrams");
            int indexOfPotassiumPercent = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumPercent");
            int indexOfPotassiumMGrams = CursorUtil.getColumnIndexOrThrow(cursor, "potassiumMGrams");
            int indexOfItemNameOnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "itemNameOnLabel");
            int indexOfBarcodeTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTypeId");
            int indexOfFreeSugarsGrams = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsGrams");
            int indexOfFreeSugarsPercent = CursorUtil.getColumnIndexOrThrow(cursor, "freeSugarsPercent");
            int indexOfDefaultPrepStageId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrepStageId");
            int indexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isLocationPermissionRemoved");
            int indexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "appLanguageId");
            int indexOfItemIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsLocallyAdded");
            int indexOfItemIsModified = CursorUtil.getColumnIndexOrThrow(cursor, "itemIsModified");
            int indexOfIsFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
            int indexOfAllergensZpl = CursorUtil.getColumnIndexOrThrow(cursor, "allergensZpl");
            int indexOfIngredientsZpl = CursorUtil.getColumnIndexOrThrow(cursor, "ingredientsZpl");
            int indexOfEnergyKJ = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJ");
            int indexOfEnergyKJPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKJPerServing");
            int indexOfEnergyKCalPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "energyKCalPerServing");
            int indexOfFatPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fatPerServing");
            int indexOfSaturatesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saturatesPerServing");
            int indexOfCarbohydratesPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "carbohydratesPerServing");
            int indexOfSugarsPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "sugarsPerServing");
            int indexOfFibrePerServing = CursorUtil.getColumnIndexOrThrow(cursor, "fibrePerServing");
            int indexOfProteinPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "proteinPerServing");
            int indexOfSaltPerServing = CursorUtil.getColumnIndexOrThrow(cursor, "saltPerServing");
            // Sized to the number of flagged rows, which is 0 when nothing has been changed
            // locally.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The Item built here carries the flag values that selected the row. For instance,
                // isModifiedAtParent reaches Item as Boolean true for a stored 1.
                arrayList.add(new Item(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId), cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName), cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId), cursor.isNull(indexOfPrintMessage) ? null : cursor.getString(indexOfPrintMessage), cursor.isNull(indexOfItemAlternateLanguage) ? null : cursor.getString(indexOfItemAlternateLanguage), cursor.isNull(indexOfExpire1Message) ? null : cursor.getString(indexOfExpire1Message), cursor.isNull(indexOfExpire1Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Days)), cursor.isNull(indexOfExpire1Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Hours)), cursor.isNull(indexOfExpire1Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire1Mins)), cursor.isNull(indexOfExpire2Message) ? null : cursor.getString(indexOfExpire2Message), cursor.isNull(indexOfExpire2Days) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Days)), cursor.isNull(indexOfExpire2Hours) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Hours)), cursor.isNull(indexOfExpire2Mins) ? null : Integer.valueOf(cursor.getInt(indexOfExpire2Mins)), cursor.isNull(indexOfExpire2EOD) ? null : cursor.getString(indexOfExpire2EOD), cursor.isNull(indexOfBarcode) ? null : cursor.getString(indexOfBarcode), cursor.isNull(indexOfPrice) ? null : cursor.getString(indexOfPrice), cursor.isNull(indexOfPrintButtonDisable) ? null : cursor.getString(indexOfPrintButtonDisable), cursor.isNull(indexOfServingSize) ? null : cursor.getString(indexOfServingSize), cursor.isNull(indexOfServingsPerContainer) ? null : Integer.valueOf(cursor.getInt(indexOfServingsPerContainer)), cursor.isNull(indexOfCalories) ? null : Integer.valueOf(cursor.getInt(indexOfCalories)), cursor.isNull(indexOfCaloriesFromFat) ? null : Integer.valueOf(cursor.getInt(indexOfCaloriesFromFat)), cursor.isNull(indexOfTotalFatPercent) ? null : cursor.getString(indexOfTotalFatPercent), cursor.isNull(indexOfTotalFatGrams) ? null : cursor.getString(indexOfTotalFatGrams), cursor.isNull(indexOfSaturatedPercent) ? null : cursor.getString(indexOfSaturatedPercent), cursor.isNull(indexOfSaturatedFatGrams) ? null : cursor.getString(indexOfSaturatedFatGrams), cursor.isNull(indexOfTransFatGrams) ? null : cursor.getString(indexOfTransFatGrams), cursor.isNull(indexOfCholesterolPercent) ? null : cursor.getString(indexOfCholesterolPercent), cursor.isNull(indexOfCholesterolGrams) ? null : cursor.getString(indexOfCholesterolGrams), cursor.isNull(indexOfSodiumPercent) ? null : cursor.getString(indexOfSodiumPercent), cursor.isNull(indexOfSodiumGrams) ? null : cursor.getString(indexOfSodiumGrams), cursor.isNull(indexOfTotalCarbsPercent) ? null : cursor.getString(indexOfTotalCarbsPercent), cursor.isNull(indexOfTotalCarbsGrams) ? null : cursor.getString(indexOfTotalCarbsGrams), cursor.isNull(indexOfDietaryFiberPercent) ? null : cursor.getString(indexOfDietaryFiberPercent), cursor.isNull(indexOfDietaryFiberGrams) ? null : cursor.getString(indexOfDietaryFiberGrams), cursor.isNull(indexOfSugarsGrams) ? null : cursor.getString(indexOfSugarsGrams), cursor.isNull(indexOfProteinGrams) ? null : cursor.getString(indexOfProteinGrams), cursor.isNull(indexOfVitaminAPercent) ? null : cursor.getString(indexOfVitaminAPercent), cursor.isNull(indexOfVitaminCPercent) ? null : cursor.getString(indexOfVitaminCPercent), cursor.isNull(indexOfCalciumPercent) ? null : cursor.getString(indexOfCalciumPercent), cursor.isNull(indexOfIronPercent) ? null : cursor.getString(indexOfIronPercent), cursor.isNull(indexOfAllergens) ? null : cursor.getString(indexOfAllergens), cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients), cursor.isNull(indexOfStatus) ? null : Integer.valueOf(cursor.getInt(indexOfStatus)), cursor.isNull(indexOfIsPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfIsPublished) != 0), cursor.isNull(indexOfIsLocked) ? null : Boolean.valueOf(cursor.getInt(indexOfIsLocked) != 0), cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId), cursor.isNull(indexOfParentItemId) ? null : cursor.getString(indexOfParentItemId), cursor.isNull(indexOfIsModifiedAtParent) ? null : Boolean.valueOf(cursor.getInt(indexOfIsModifiedAtParent) != 0), cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime), cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy), cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime), cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy), cursor.isNull(indexOfTenantId) ? null : cursor.getString(indexOfTenantId), cursor.isNull(indexOfRowVersion) ? null : cursor.getString(indexOfRowVersion), cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0), cursor.isNull(indexOfIsEditable) ? null : Integer.valueOf(cursor.getInt(indexOfIsEditable)), cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory), cursor.isNull(indexOfLayoutId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutId)), cursor.isNull(indexOfIsExported) ? null : Boolean.valueOf(cursor.getInt(indexOfIsExported) != 0), cursor.isNull(indexOfNutriticsId) ? null : cursor.getString(indexOfNutriticsId), cursor.isNull(indexOfNutriticsModifiedDate) ? null : cursor.getString(indexOfNutriticsModifiedDate), cursor.isNull(indexOfEnableExport) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableExport) != 0), cursor.isNull(indexOfNetWeight) ? null : cursor.getString(indexOfNetWeight), cursor.isNull(indexOfImagePath) ? null : cursor.getString(indexOfImagePath), cursor.isNull(indexOfTransFatPercent) ? null : cursor.getString(indexOfTransFatPercent), cursor.isNull(indexOfCalciumMgrams) ? null : cursor.getString(indexOfCalciumMgrams), cursor.isNull(indexOfIronMgrams) ? null : cursor.getString(indexOfIronMgrams), cursor.isNull(indexOfVitaminDPercent) ? null : cursor.getString(indexOfVitaminDPercent), cursor.isNull(indexOfVitaminDMCgrams) ? null : cursor.getString(indexOfVitaminDMCgrams), cursor.isNull(indexOfPotassiumPercent) ? null : cursor.getString(indexOfPotassiumPercent), cursor.isNull(indexOfPotassiumMGrams) ? null : cursor.getString(indexOfPotassiumMGrams), cursor.isNull(indexOfItemNameOnLabel) ? null : cursor.getString(indexOfItemNameOnLabel), cursor.isNull(indexOfBarcodeTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfBarcodeTypeId)), cursor.isNull(indexOfFreeSugarsGrams) ? null : cursor.getString(indexOfFreeSugarsGrams), cursor.isNull(indexOfFreeSugarsPercent) ? null : cursor.getString(indexOfFreeSugarsPercent), cursor.isNull(indexOfDefaultPrepStageId) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultPrepStageId)), cursor.getInt(indexOfIsLocationPermissionRemoved), cursor.getInt(indexOfAppLanguageId), cursor.isNull(indexOfItemIsLocallyAdded) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsLocallyAdded) != 0), cursor.isNull(indexOfItemIsModified) ? null : Boolean.valueOf(cursor.getInt(indexOfItemIsModified) != 0), cursor.isNull(indexOfIsFav) ? null : Boolean.valueOf(cursor.getInt(indexOfIsFav) != 0), cursor.isNull(indexOfAllergensZpl) ? null : cursor.getString(indexOfAllergensZpl), cursor.isNull(indexOfIngredientsZpl) ? null : cursor.getString(indexOfIngredientsZpl), cursor.isNull(indexOfEnergyKJ) ? null : cursor.getString(indexOfEnergyKJ), cursor.isNull(indexOfEnergyKJPerServing) ? null : cursor.getString(indexOfEnergyKJPerServing), cursor.isNull(indexOfEnergyKCalPerServing) ? null : cursor.getString(indexOfEnergyKCalPerServing), cursor.isNull(indexOfFatPerServing) ? null : cursor.getString(indexOfFatPerServing), cursor.isNull(indexOfSaturatesPerServing) ? null : cursor.getString(indexOfSaturatesPerServing), cursor.isNull(indexOfCarbohydratesPerServing) ? null : cursor.getString(indexOfCarbohydratesPerServing), cursor.isNull(indexOfSugarsPerServing) ? null : cursor.getString(indexOfSugarsPerServing), cursor.isNull(indexOfFibrePerServing) ? null : cursor.getString(indexOfFibrePerServing), cursor.isNull(indexOfProteinPerServing) ? null : cursor.getString(indexOfProteinPerServing), cursor.isNull(indexOfSaltPerServing) ? null : cursor.getString(indexOfSaltPerServing)));
            }
            // An empty list means no row currently carries either flag.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one item by id together with its favourite flag, through a LEFT JOIN to
     * FavouriteItem. It returns a projection object rather than a full Item, or null when no
     * active, undeleted and permitted row has this id.
     */
    @Override
    public QMItemWithFavouriteMapping getItemWithFavourite(String id) {
        // Declared without a value and assigned on each branch below, so the single return sees
        // either a mapped object or null.
        QMItemWithFavouriteMapping qMItemWithFavouriteMapping;
        // The LEFT JOIN keeps the item even when FavouriteItem has no matching row, in which case
        // IsFavourite is NULL. The ORDER BY uses two CASE keys driven by the second and third
        // placeholders, so this query takes three arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Item.id as Id, Item.name as Name, Item.imagePath as ImagePath,Item.isDeleted as IsDeleted,Item.isLocationPermissionRemoved as IsLocationPermissionRemoved,Item.categoryId as CategoryId,Item.category as Category, FavouriteItem.isFavourite as IsFavourite FROM Item LEFT JOIN FavouriteItem ON Item.id = FavouriteItem.ItemId where Item.id == ? AND Item.status LIKE '1' AND Item.isDeleted LIKE '0'           AND Item.isLocationPermissionRemoved LIKE '0'             Order By CASE WHEN ? = 1 THEN LOWER(Item.name) END ASC,             CASE WHEN ? = 0 THEN LOWER(Item.name) END DESC", 3);
        // A null id is bound as NULL, and Item.id == NULL matches nothing, so the method then
        // returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The sort flag is fixed at 1 here rather than taken from a parameter. The first CASE key
        // then yields LOWER(Item.name) and the second yields NULL, so any rows are in ascending
        // lower-cased name order.
        long j = 1;
        // The same value goes to both sort placeholders. Each CASE tests its own copy, so only one
        // of the two keys is active for a given value.
        query.bindLong(2, j);
        query.bindLong(3, j);
        // Checked after all three positions are bound and before the cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // The SELECT aliases are read by fixed position, not by name: 0 Id, 1 Name, 2
            // ImagePath, 3 IsDeleted, 4 IsLocationPermissionRemoved, 5 CategoryId, 6 Category, 7
            // IsFavourite. Reordering the SELECT list breaks this mapping without any error.
            if (cursor.moveToFirst()) {
                // The constructor order differs from the SELECT order. The fourth argument comes
                // from column 7, read as a plain boolean with no isNull check. The fifth is
                // CategoryId, from column 5. The sixth is IsDeleted, from column 3, as a nullable
                // Boolean. The seventh is IsLocationPermissionRemoved, from column 4, as an int.
                // The ninth argument is always null, and no column feeds it.
                qMItemWithFavouriteMapping = new QMItemWithFavouriteMapping(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(7) != 0, cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(3) ? null : Boolean.valueOf(cursor.getInt(3) != 0), cursor.getInt(4), cursor.isNull(6) ? null : cursor.getString(6), null);
            } else {
                // Reached when no row survives the id, status, deletion and permission filters.
                qMItemWithFavouriteMapping = null;
            }
            // When the join yields several rows for one item, only the first after sorting is
            // mapped.
            return qMItemWithFavouriteMapping;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists the active items of one category with their favourite flag. sortAscending chooses the
     * name order: 1 gives ascending and 0 gives descending.
     */
    @Override
    public List<QMItemWithFavouriteMapping> getItemsWithFavourites(String categoryId, int sortAscending) {
        // Same projection and join as getItemWithFavourite, filtered on Item.categoryId instead of
        // Item.id. Items with no FavouriteItem row still appear, through the LEFT JOIN.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Item.id as Id, Item.name as Name, Item.imagePath as ImagePath,Item.isDeleted as IsDeleted,Item.isLocationPermissionRemoved as IsLocationPermissionRemoved,Item.categoryId as CategoryId,Item.category as Category, FavouriteItem.isFavourite as IsFavourite FROM Item LEFT JOIN FavouriteItem ON Item.id = FavouriteItem.ItemId where Item.categoryId == ? AND Item.status LIKE '1' AND Item.isDeleted LIKE '0'           AND Item.isLocationPermissionRemoved LIKE '0'             Order By CASE WHEN ? = 1 THEN LOWER(Item.name) END ASC,             CASE WHEN ? = 0 THEN LOWER(Item.name) END DESC", 3);
        // A null categoryId is bound as NULL, which matches no row, so the result is then an empty
        // list.
        if (categoryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryId);
        }
        // sortAscending is widened to long and bound to both sort placeholders. With 1, the ASC
        // key is active and the DESC key is NULL on every row, so "apple" comes before "Banana".
        // With 0, the order is reversed. With any other value, such as 2, both keys are NULL and
        // the order is left to SQLite.
        long j = sortAscending;
        query.bindLong(2, j);
        query.bindLong(3, j);
        // Runs after all three positions are bound.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Sized from the matched row count, which already includes any extra rows produced by
            // the join.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Uses the same positional mapping as getItemWithFavourite. If an item has two
                // FavouriteItem rows, the join gives two rows and the list holds two objects for
                // that item.
                arrayList.add(new QMItemWithFavouriteMapping(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(7) != 0, cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(3) ? null : Boolean.valueOf(cursor.getInt(3) != 0), cursor.getInt(4), cursor.isNull(6) ? null : cursor.getString(6), null));
            }
            // Returns an empty list rather than null when the category has no active items.
            return arrayList;
        } finally {
            // Closed in finally, so the cursor is released even if mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as getItemsWithFavourites except that items are matched on their category name text
     * rather than on categoryId. The match is exact equality, not a pattern search.
     */
    @Override
    public List<QMItemWithFavouriteMapping> searchItemsWithFavourites(String category, int sortAscending) {
        // Item.category == ? compares the whole value, so "Drink" does not match "Drinks". No
        // wildcards are added around the argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Item.id as Id, Item.name as Name, Item.imagePath as ImagePath,Item.isDeleted as IsDeleted,Item.isLocationPermissionRemoved as IsLocationPermissionRemoved,Item.categoryId as CategoryId,Item.category as Category, FavouriteItem.isFavourite as IsFavourite FROM Item LEFT JOIN FavouriteItem ON Item.id = FavouriteItem.ItemId where Item.category == ? AND Item.status LIKE '1' AND Item.isDeleted LIKE '0'           AND Item.isLocationPermissionRemoved LIKE '0'             Order By CASE WHEN ? = 1 THEN LOWER(Item.name) END ASC,             CASE WHEN ? = 0 THEN LOWER(Item.name) END DESC", 3);
        // A null category is bound as NULL and yields an empty list.
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        // Bound to both sort placeholders exactly as in getItemsWithFavourites, so 1 sorts names
        // ascending and 0 descending.
        long j = sortAscending;
        query.bindLong(2, j);
        query.bindLong(3, j);
        // Runs after all three arguments are in place.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Sized from the cursor's count, so the list starts empty when no item has this
            // category name.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The projection is decoded by position exactly as in getItemWithFavourite, with
                // null as the final constructor argument.
                arrayList.add(new QMItemWithFavouriteMapping(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(7) != 0, cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(3) ? null : Boolean.valueOf(cursor.getInt(3) != 0), cursor.getInt(4), cursor.isNull(6) ? null : cursor.getString(6), null));
            }
            // A new list per call, in the order set by the CASE sort keys.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a Flow of items whose name contains searchText, each paired with its category's
     * color through an INNER JOIN. Room runs the callable when the Flow is collected and again
     * after each change to the Item or Category table, so collectors receive a fresh list after
     * every write to either table.
     */
    @Override
    public Flow<List<ItemCategoryColorMapping>> observeColorMappings(final String searchText) {
        // '%' || ? || '%' wraps the search text in wildcards. Searching "pan" therefore matches
        // "Pancake" and "Japan"; LIKE ignores ASCII case. A % or _ inside searchText also acts as
        // a wildcard. The INNER JOIN drops any item whose categoryId has no matching Category row,
        // and the last column read comes from Category.color.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  Item.id as Id, Item.name as Name, Item.imagePath as ImagePath,Item.isDeleted as IsDeleted,Item.isLocationPermissionRemoved as IsLocationPermissionRemoved,Item.categoryId as CategoryId,Item.category as CategoryName,Category.color as Color FROM Item  INNER JOIN Category  ON Item.categoryId=Category.id where Item.name LIKE '%' || ? || '%' AND Item.status LIKE '1' AND Item.isDeleted LIKE '0' AND Item.isLocationPermissionRemoved LIKE '0'", 1);
        // The text is bound once, when the Flow is created, and every later run of call() reuses
        // this binding.
        query.bindString(1, searchText);
        // The false argument runs the query outside a transaction. The table array names what Room
        // watches: a write to Item or Category triggers a new emission, while writes to
        // FavouriteItem do not.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Item", "Category"}, new Callable<List<ItemCategoryColorMapping>>() {
            // The query is released only when this callable is collected.
            @Override
            public final void finalize() {
                query.release();
            }

            // Runs on each emission and reads with a new cursor every time. An empty match gives
            // an empty list, which is still emitted.
            @Override
            public final List<ItemCategoryColorMapping> call() throws Exception {
                // query.release() is not called in this finally, unlike in the one-shot reads, because
                // every call() reuses the same bound query. Only the cursor is closed per run.
                Cursor cursor = DBUtil.query(ItemDaoImpl.this.__db, query, false);
                try {
                    // Sized from the current run's row count, so each emission is a separate list.
                    ArrayList<ItemCategoryColorMapping> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Read by fixed position: Id, Name and ImagePath go first. CategoryId,
                        // from column 5, comes before IsDeleted, from column 3, and
                        // IsLocationPermissionRemoved, from column 4. Then CategoryName and Color
                        // follow. Color is NULL-checked and arrives as a String.
                        arrayList.add(new ItemCategoryColorMapping(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(3) ? null : Boolean.valueOf(cursor.getInt(3) != 0), cursor.getInt(4), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7)));
                    }
                    // The list becomes the Flow's next value, and the cursor is closed by the
                    // finally before it is handed on.
                    return arrayList;
                } finally {
                    // Closing only the cursor leaves the bound query ready for the next
                    // invalidation-driven run.
                    cursor.close();
                }
            }
        });
    }
}
