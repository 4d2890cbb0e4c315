/*
 * Maps one Item entity onto the parameters of a single SQLite INSERT OR REPLACE statement for the
 * Item table. Room's EntityInsertionAdapter compiles the SQL returned by createQuery and calls
 * bind for each entity before executing it, so the 1-based index in every bind call must point at
 * the same column position in that SQL. Each nullable getter is checked first so a missing value
 * is stored as SQL NULL. Boolean wrappers become 1, 0 or NULL, and Integer wrappers are widened to
 * long. Adding or reordering a column means editing createQuery and bind together.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Item;

/**
 * Extends the raw EntityInsertionAdapter type, so the entity type is not checked at compile time
 * and bind has to cast its argument itself.
 */
public final class ItemInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Fills parameters 1 through 93 in the order the columns appear in createQuery, and every
     * branch ends in either bindNull or a bind of the value. The value is read by a second call to
     * the getter after the null test, so the test only protects that second call if the getter
     * returns the same value both times.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // An argument that is not an Item fails here with a ClassCastException before any
        // parameter is bound.
        Item item = (Item) obj;
        // Position 1 is id, the same column that the delete and update statements in this package
        // match with id=?.
        if (item.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, item.getId());
        }
        if (item.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, item.getName());
        }
        if (item.getCategoryId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, item.getCategoryId());
        }
        if (item.getPrintMessage() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, item.getPrintMessage());
        }
        if (item.getItemAlternateLanguage() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, item.getItemAlternateLanguage());
        }
        // The expire1 group is a message string at 6 followed by days, hours and minutes at 7 to 9
        // as integers; the expire2 group at 10 to 14 repeats that layout and adds expire2EOD as
        // text.
        if (item.getExpire1Message() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, item.getExpire1Message());
        }
        // This is the first numeric column: the Integer is unboxed and widened to a long, so 3
        // days is bound as 3. Only the null check above keeps intValue from throwing a
        // NullPointerException.
        if (item.getExpire1Days() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, item.getExpire1Days().intValue());
        }
        if (item.getExpire1Hours() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, item.getExpire1Hours().intValue());
        }
        if (item.getExpire1Mins() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, item.getExpire1Mins().intValue());
        }
        if (item.getExpire2Message() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, item.getExpire2Message());
        }
        if (item.getExpire2Days() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, item.getExpire2Days().intValue());
        }
        if (item.getExpire2Hours() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, item.getExpire2Hours().intValue());
        }
        if (item.getExpire2Mins() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindLong(13, item.getExpire2Mins().intValue());
        }
        if (item.getExpire2EOD() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, item.getExpire2EOD());
        }
        if (item.getBarcode() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, item.getBarcode());
        }
        // price is bound with bindString, not as a number, so SQLite receives the entity's string
        // exactly as the entity holds it.
        if (item.getPrice() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, item.getPrice());
        }
        if (item.getPrintButtonDisable() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, item.getPrintButtonDisable());
        }
        if (item.getServingSize() == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, item.getServingSize());
        }
        if (item.getServingsPerContainer() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            // servingsPerContainer, calories and caloriesFromFat are the only nutrition fields
            // bound as integers; the fat, sugar, mineral and vitamin values are all bound as text.
            supportSQLiteStatement.bindLong(19, item.getServingsPerContainer().intValue());
        }
        if (item.getCalories() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindLong(20, item.getCalories().intValue());
        }
        if (item.getCaloriesFromFat() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindLong(21, item.getCaloriesFromFat().intValue());
        }
        // From here through position 42, every percent and grams value is a string, so a null
        // getter result is the only case that is turned into NULL.
        if (item.getTotalFatPercent() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, item.getTotalFatPercent());
        }
        if (item.getTotalFatGrams() == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            supportSQLiteStatement.bindString(23, item.getTotalFatGrams());
        }
        if (item.getSaturatedPercent() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, item.getSaturatedPercent());
        }
        if (item.getSaturatedFatGrams() == null) {
            supportSQLiteStatement.bindNull(25);
        } else {
            supportSQLiteStatement.bindString(25, item.getSaturatedFatGrams());
        }
        if (item.getTransFatGrams() == null) {
            supportSQLiteStatement.bindNull(26);
        } else {
            supportSQLiteStatement.bindString(26, item.getTransFatGrams());
        }
        if (item.getCholesterolPercent() == null) {
            supportSQLiteStatement.bindNull(27);
        } else {
            supportSQLiteStatement.bindString(27, item.getCholesterolPercent());
        }
        if (item.getCholesterolGrams() == null) {
            supportSQLiteStatement.bindNull(28);
        } else {
            supportSQLiteStatement.bindString(28, item.getCholesterolGrams());
        }
        if (item.getSodiumPercent() == null) {
            supportSQLiteStatement.bindNull(29);
        } else {
            supportSQLiteStatement.bindString(29, item.getSodiumPercent());
        }
        if (item.getSodiumGrams() == null) {
            supportSQLiteStatement.bindNull(30);
        } else {
            supportSQLiteStatement.bindString(30, item.getSodiumGrams());
        }
        if (item.getTotalCarbsPercent() == null) {
            supportSQLiteStatement.bindNull(31);
        } else {
            supportSQLiteStatement.bindString(31, item.getTotalCarbsPercent());
        }
        if (item.getTotalCarbsGrams() == null) {
            supportSQLiteStatement.bindNull(32);
        } else {
            supportSQLiteStatement.bindString(32, item.getTotalCarbsGrams());
        }
        if (item.getDietaryFiberPercent() == null) {
            supportSQLiteStatement.bindNull(33);
        } else {
            supportSQLiteStatement.bindString(33, item.getDietaryFiberPercent());
        }
        if (item.getDietaryFiberGrams() == null) {
            supportSQLiteStatement.bindNull(34);
        } else {
            supportSQLiteStatement.bindString(34, item.getDietaryFiberGrams());
        }
        if (item.getSugarsGrams() == null) {
            supportSQLiteStatement.bindNull(35);
        } else {
            supportSQLiteStatement.bindString(35, item.getSugarsGrams());
        }
        if (item.getProteinGrams() == null) {
            supportSQLiteStatement.bindNull(36);
        } else {
            supportSQLiteStatement.bindString(36, item.getProteinGrams());
        }
        if (item.getVitaminAPercent() == null) {
            supportSQLiteStatement.bindNull(37);
        } else {
            supportSQLiteStatement.bindString(37, item.getVitaminAPercent());
        }
        if (item.getVitaminCPercent() == null) {
            supportSQLiteStatement.bindNull(38);
        } else {
            supportSQLiteStatement.bindString(38, item.getVitaminCPercent());
        }
        if (item.getCalciumPercent() == null) {
            supportSQLiteStatement.bindNull(39);
        } else {
            supportSQLiteStatement.bindString(39, item.getCalciumPercent());
        }
        if (item.getIronPercent() == null) {
            supportSQLiteStatement.bindNull(40);
        } else {
            supportSQLiteStatement.bindString(40, item.getIronPercent());
        }
        if (item.getAllergens() == null) {
            supportSQLiteStatement.bindNull(41);
        } else {
            supportSQLiteStatement.bindString(41, item.getAllergens());
        }
        if (item.getIngredients() == null) {
            supportSQLiteStatement.bindNull(42);
        } else {
            supportSQLiteStatement.bindString(42, item.getIngredients());
        }
        // status is a numeric code bound as a long; it is not mapped like the Boolean flags that
        // follow.
        if (item.getStatus() == null) {
            supportSQLiteStatement.bindNull(43);
        } else {
            supportSQLiteStatement.bindLong(43, item.getStatus().intValue());
        }
        // Boolean columns are stored as 1/0, null stays NULL
        Boolean isPublished = item.getIsPublished();
        // num is declared here but used only at the end for isFav. It stays null unless isFav is
        // non-null, and that is what makes position 81 NULL when the flag is missing.
        Integer num = null;
        Integer isPublishedValue;
        // For example, TRUE gives 1 and FALSE gives 0, while null takes neither branch and ends in
        // bindNull below. booleanValue is reached only after the null test, so a null wrapper is
        // never unboxed.
        if (isPublished == null) {
            isPublishedValue = null;
        } else if (isPublished.booleanValue()) {
            isPublishedValue = 1;
        } else {
            isPublishedValue = 0;
        }
        // The mapping is kept apart from the binding so a null flag reaches bindNull; otherwise
        // bindLong receives 0 or 1 widened to long.
        if (isPublishedValue == null) {
            supportSQLiteStatement.bindNull(44);
        } else {
            supportSQLiteStatement.bindLong(44, isPublishedValue.intValue());
        }
        Boolean isLocked = item.getIsLocked();
        Integer isLockedValue;
        if (isLocked == null) {
            isLockedValue = null;
        } else if (isLocked.booleanValue()) {
            isLockedValue = 1;
        } else {
            isLockedValue = 0;
        }
        if (isLockedValue == null) {
            supportSQLiteStatement.bindNull(45);
        } else {
            supportSQLiteStatement.bindLong(45, isLockedValue.intValue());
        }
        // locationId and parentItemId are plain strings at 46 and 47, placed between two flags,
        // because the binding order follows the SQL column list and not the value types.
        if (item.getLocationId() == null) {
            supportSQLiteStatement.bindNull(46);
        } else {
            supportSQLiteStatement.bindString(46, item.getLocationId());
        }
        if (item.getParentItemId() == null) {
            supportSQLiteStatement.bindNull(47);
        } else {
            supportSQLiteStatement.bindString(47, item.getParentItemId());
        }
        // Uses the same three-way mapping as isPublished, written to position 48.
        Boolean isModifiedAtParent = item.getIsModifiedAtParent();
        Integer isModifiedAtParentValue;
        if (isModifiedAtParent == null) {
            isModifiedAtParentValue = null;
        } else if (isModifiedAtParent.booleanValue()) {
            isModifiedAtParentValue = 1;
        } else {
            isModifiedAtParentValue = 0;
        }
        if (isModifiedAtParentValue == null) {
            supportSQLiteStatement.bindNull(48);
        } else {
            supportSQLiteStatement.bindLong(48, isModifiedAtParentValue.intValue());
        }
        // The created and modified timestamps and users, tenantId and rowVersion (positions 49 to
        // 54) are all bound as strings exactly as the entity holds them; no dates are parsed or
        // formatted here.
        if (item.getCreatedDateTime() == null) {
            supportSQLiteStatement.bindNull(49);
        } else {
            supportSQLiteStatement.bindString(49, item.getCreatedDateTime());
        }
        if (item.getCreatedBy() == null) {
            supportSQLiteStatement.bindNull(50);
        } else {
            supportSQLiteStatement.bindString(50, item.getCreatedBy());
        }
        if (item.getModifiedDateTime() == null) {
            supportSQLiteStatement.bindNull(51);
        } else {
            supportSQLiteStatement.bindString(51, item.getModifiedDateTime());
        }
        if (item.getModifiedBy() == null) {
            supportSQLiteStatement.bindNull(52);
        } else {
            supportSQLiteStatement.bindString(52, item.getModifiedBy());
        }
        if (item.getTenantId() == null) {
            supportSQLiteStatement.bindNull(53);
        } else {
            supportSQLiteStatement.bindString(53, item.getTenantId());
        }
        if (item.getRowVersion() == null) {
            supportSQLiteStatement.bindNull(54);
        } else {
            supportSQLiteStatement.bindString(54, item.getRowVersion());
        }
        // isDeleted goes to position 55 as 1, 0 or NULL. The row is still written when the flag is
        // true, because this adapter inserts or replaces any entity it is given.
        Boolean isDeleted = item.getIsDeleted();
        Integer isDeletedValue;
        if (isDeleted == null) {
            isDeletedValue = null;
        } else if (isDeleted.booleanValue()) {
            isDeletedValue = 1;
        } else {
            isDeletedValue = 0;
        }
        if (isDeletedValue == null) {
            supportSQLiteStatement.bindNull(55);
        } else {
            supportSQLiteStatement.bindLong(55, isDeletedValue.intValue());
        }
        // isEditable is not treated as a Boolean. Its numeric value goes through intValue, so any
        // integer, not just 0 or 1, reaches the column.
        if (item.getIsEditable() == null) {
            supportSQLiteStatement.bindNull(56);
        } else {
            supportSQLiteStatement.bindLong(56, item.getIsEditable().intValue());
        }
        if (item.getCategory() == null) {
            supportSQLiteStatement.bindNull(57);
        } else {
            supportSQLiteStatement.bindString(57, item.getCategory());
        }
        // layoutId, like barcodeTypeId and defaultPrepStageId further down, is an integer bound
        // through intValue after its null check.
        if (item.getLayoutId() == null) {
            supportSQLiteStatement.bindNull(58);
        } else {
            supportSQLiteStatement.bindLong(58, item.getLayoutId().intValue());
        }
        // isExported here and enableExport at 62 use the same mapping: TRUE gives 1, FALSE gives 0
        // and null gives NULL; isExported is written to 59.
        Boolean isExported = item.getIsExported();
        Integer isExportedValue;
        if (isExported == null) {
            isExportedValue = null;
        } else if (isExported.booleanValue()) {
            isExportedValue = 1;
        } else {
            isExportedValue = 0;
        }
        if (isExportedValue == null) {
            supportSQLiteStatement.bindNull(59);
        } else {
            supportSQLiteStatement.bindLong(59, isExportedValue.intValue());
        }
        if (item.getNutriticsId() == null) {
            supportSQLiteStatement.bindNull(60);
        } else {
            supportSQLiteStatement.bindString(60, item.getNutriticsId());
        }
        if (item.getNutriticsModifiedDate() == null) {
            supportSQLiteStatement.bindNull(61);
        } else {
            supportSQLiteStatement.bindString(61, item.getNutriticsModifiedDate());
        }
        Boolean enableExport = item.getEnableExport();
        Integer enableExportValue;
        if (enableExport == null) {
            enableExportValue = null;
        } else if (enableExport.booleanValue()) {
            enableExportValue = 1;
        } else {
            enableExportValue = 0;
        }
        if (enableExportValue == null) {
            supportSQLiteStatement.bindNull(62);
        } else {
            supportSQLiteStatement.bindLong(62, enableExportValue.intValue());
        }
        if (item.getNetWeight() == null) {
            supportSQLiteStatement.bindNull(63);
        } else {
            supportSQLiteStatement.bindString(63, item.getNetWeight());
        }
        if (item.getImagePath() == null) {
            supportSQLiteStatement.bindNull(64);
        } else {
            supportSQLiteStatement.bindString(64, item.getImagePath());
        }
        if (item.getTransFatPercent() == null) {
            supportSQLiteStatement.bindNull(65);
        } else {
            supportSQLiteStatement.bindString(65, item.getTransFatPercent());
        }
        if (item.getCalciumMgrams() == null) {
            supportSQLiteStatement.bindNull(66);
        } else {
            supportSQLiteStatement.bindString(66, item.getCalciumMgrams());
        }
        if (item.getIronMgrams() == null) {
            supportSQLiteStatement.bindNull(67);
        } else {
            supportSQLiteStatement.bindString(67, item.getIronMgrams());
        }
        if (item.getVitaminDPercent() == null) {
            supportSQLiteStatement.bindNull(68);
        } else {
            supportSQLiteStatement.bindString(68, item.getVitaminDPercent());
        }
        if (item.getVitaminDMCgrams() == null) {
            supportSQLiteStatement.bindNull(69);
        } else {
            supportSQLiteStatement.bindString(69, item.getVitaminDMCgrams());
        }
        if (item.getPotassiumPercent() == null) {
            supportSQLiteStatement.bindNull(70);
        } else {
            supportSQLiteStatement.bindString(70, item.getPotassiumPercent());
        }
        if (item.getPotassiumMGrams() == null) {
            supportSQLiteStatement.bindNull(71);
        } else {
            supportSQLiteStatement.bindString(71, item.getPotassiumMGrams());
        }
        if (item.getItemNameOnLabel() == null) {
            supportSQLiteStatement.bindNull(72);
        } else {
            supportSQLiteStatement.bindString(72, item.getItemNameOnLabel());
        }
        // barcodeTypeId is at 73 here. UpdateItemBarcodeStatement rewrites this same column
        // together with barcode and price for a single id.
        if (item.getBarcodeTypeId() == null) {
            supportSQLiteStatement.bindNull(73);
        } else {
            supportSQLiteStatement.bindLong(73, item.getBarcodeTypeId().intValue());
        }
        if (item.getFreeSugarsGrams() == null) {
            supportSQLiteStatement.bindNull(74);
        } else {
            supportSQLiteStatement.bindString(74, item.getFreeSugarsGrams());
        }
        if (item.getFreeSugarsPercent() == null) {
            supportSQLiteStatement.bindNull(75);
        } else {
            supportSQLiteStatement.bindString(75, item.getFreeSugarsPercent());
        }
        if (item.getDefaultPrepStageId() == null) {
            supportSQLiteStatement.bindNull(76);
        } else {
            supportSQLiteStatement.bindLong(76, item.getDefaultPrepStageId().intValue());
        }
        // isLocationPermissionRemoved and appLanguageId are bound without a null check, so this
        // adapter never writes NULL to positions 77 and 78.
        supportSQLiteStatement.bindLong(77, item.getIsLocationPermissionRemoved());
        supportSQLiteStatement.bindLong(78, item.getAppLanguageId());
        // itemIsLocallyAdded at 79 decides what DeleteNonLocalItemsStatement keeps. Only a stored
        // 1 survives that statement, so FALSE (0) and null (NULL) both leave the row open to
        // deletion.
        Boolean itemIsLocallyAdded = item.getItemIsLocallyAdded();
        Integer itemIsLocallyAddedValue;
        if (itemIsLocallyAdded == null) {
            itemIsLocallyAddedValue = null;
        } else if (itemIsLocallyAdded.booleanValue()) {
            itemIsLocallyAddedValue = 1;
        } else {
            itemIsLocallyAddedValue = 0;
        }
        if (itemIsLocallyAddedValue == null) {
            supportSQLiteStatement.bindNull(79);
        } else {
            supportSQLiteStatement.bindLong(79, itemIsLocallyAddedValue.intValue());
        }
        // itemIsModified at 80 is also set by UpdateItemStatement, so that update can later
        // overwrite the value written here for the same id.
        Boolean itemIsModified = item.getItemIsModified();
        Integer itemIsModifiedValue;
        if (itemIsModified == null) {
            itemIsModifiedValue = null;
        } else if (itemIsModified.booleanValue()) {
            itemIsModifiedValue = 1;
        } else {
            itemIsModifiedValue = 0;
        }
        if (itemIsModifiedValue == null) {
            supportSQLiteStatement.bindNull(80);
        } else {
            supportSQLiteStatement.bindLong(80, itemIsModifiedValue.intValue());
        }
        // isFav reuses num from the top of the method. The nested if gives the same result as the
        // other flags: 1 for TRUE, 0 for FALSE, and num left null for null.
        Boolean isFav = item.getIsFav();
        if (isFav != null) {
            if (isFav.booleanValue()) {
                num = 1;
            } else {
                num = 0;
            }
        }
        // Position 81 is NULL exactly when getIsFav returned null.
        if (num == null) {
            supportSQLiteStatement.bindNull(81);
        } else {
            supportSQLiteStatement.bindLong(81, num.intValue());
        }
        // allergensZpl and ingredientsZpl are stored apart from allergens and ingredients at 41
        // and 42; neither value is derived from the other here.
        if (item.getAllergensZpl() == null) {
            supportSQLiteStatement.bindNull(82);
        } else {
            supportSQLiteStatement.bindString(82, item.getAllergensZpl());
        }
        if (item.getIngredientsZpl() == null) {
            supportSQLiteStatement.bindNull(83);
        } else {
            supportSQLiteStatement.bindString(83, item.getIngredientsZpl());
        }
        // The energy and per-serving fields from 84 to 93 are all text and are bound the same way
        // as the earlier nutrition strings.
        if (item.getEnergyKJ() == null) {
            supportSQLiteStatement.bindNull(84);
        } else {
            supportSQLiteStatement.bindString(84, item.getEnergyKJ());
        }
        if (item.getEnergyKJPerServing() == null) {
            supportSQLiteStatement.bindNull(85);
        } else {
            supportSQLiteStatement.bindString(85, item.getEnergyKJPerServing());
        }
        if (item.getEnergyKCalPerServing() == null) {
            supportSQLiteStatement.bindNull(86);
        } else {
            supportSQLiteStatement.bindString(86, item.getEnergyKCalPerServing());
        }
        if (item.getFatPerServing() == null) {
            supportSQLiteStatement.bindNull(87);
        } else {
            supportSQLiteStatement.bindString(87, item.getFatPerServing());
        }
        if (item.getSaturatesPerServing() == null) {
            supportSQLiteStatement.bindNull(88);
        } else {
            supportSQLiteStatement.bindString(88, item.getSaturatesPerServing());
        }
        if (item.getCarbohydratesPerServing() == null) {
            supportSQLiteStatement.bindNull(89);
        } else {
            supportSQLiteStatement.bindString(89, item.getCarbohydratesPerServing());
        }
        if (item.getSugarsPerServing() == null) {
            supportSQLiteStatement.bindNull(90);
        } else {
            supportSQLiteStatement.bindString(90, item.getSugarsPerServing());
        }
        if (item.getFibrePerServing() == null) {
            supportSQLiteStatement.bindNull(91);
        } else {
            supportSQLiteStatement.bindString(91, item.getFibrePerServing());
        }
        if (item.getProteinPerServing() == null) {
            supportSQLiteStatement.bindNull(92);
        } else {
            supportSQLiteStatement.bindString(92, item.getProteinPerServing());
        }
        // saltPerServing is parameter 93, the last one. A column added after it needs a matching
        // entry at the end of createQuery's column list and a bind at index 94.
        if (item.getSaltPerServing() == null) {
            supportSQLiteStatement.bindNull(93);
        } else {
            supportSQLiteStatement.bindString(93, item.getSaltPerServing());
        }
    }

    /**
     * Passes the database to EntityInsertionAdapter, which uses it to compile the statement
     * returned by createQuery and run it for each entity.
     */
    public ItemInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * With INSERT OR REPLACE, a row that collides with an existing one on a uniqueness constraint
     * replaces that row instead of making the insert fail.
     */
    @Override
    public final String createQuery() {
        // The column names are listed in the same order as bind's indexes 1 to 93, and each ? is
        // filled by the bind call at the same position.
        return "INSERT OR REPLACE INTO `Item` (`id`,`name`,`categoryId`,`printMessage`,`itemAlternateLanguage`,`expire1Message`,`expire1Days`,`expire1Hours`,`expire1Mins`,`expire2Message`,`expire2Days`,`expire2Hours`,`expire2Mins`,`expire2EOD`,`barcode`,`price`,`printButtonDisable`,`servingSize`,`servingsPerContainer`,`calories`,`caloriesFromFat`,`totalFatPercent`,`totalFatGrams`,`saturatedPercent`,`saturatedFatGrams`,`transFatGrams`,`cholesterolPercent`,`cholesterolGrams`,`sodiumPercent`,`sodiumGrams`,`totalCarbsPercent`,`totalCarbsGrams`,`dietaryFiberPercent`,`dietaryFiberGrams`,`sugarsGrams`,`proteinGrams`,`vitaminAPercent`,`vitaminCPercent`,`calciumPercent`,`ironPercent`,`allergens`,`ingredients`,`status`,`isPublished`,`isLocked`,`locationId`,`parentItemId`,`isModifiedAtParent`,`createdDateTime`,`createdBy`,`modifiedDateTime`,`modifiedBy`,`tenantId`,`rowVersion`,`isDeleted`,`isEditable`,`category`,`layoutId`,`isExported`,`nutriticsId`,`nutriticsModifiedDate`,`enableExport`,`netWeight`,`imagePath`,`transFatPercent`,`calciumMgrams`,`ironMgrams`,`vitaminDPercent`,`vitaminDMCgrams`,`potassiumPercent`,`potassiumMGrams`,`itemNameOnLabel`,`barcodeTypeId`,`freeSugarsGrams`,`freeSugarsPercent`,`defaultPrepStageId`,`isLocationPermissionRemoved`,`appLanguageId`,`itemIsLocallyAdded`,`itemIsModified`,`isFav`,`allergensZpl`,`ingredientsZpl`,`energyKJ`,`energyKJPerServing`,`energyKCalPerServing`,`fatPerServing`,`saturatesPerServing`,`carbohydratesPerServing`,`sugarsPerServing`,`fibrePerServing`,`proteinPerServing`,`saltPerServing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
