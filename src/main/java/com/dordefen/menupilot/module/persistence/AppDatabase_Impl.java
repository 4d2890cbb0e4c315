/*
 * Implements the app's Room database: it creates, drops and checks a fixed SQLite schema of
 * thirty-three entity tables, provides thirty-three lazily built DAO accessors, and can wipe every
 * row on request. Room calls createOpenHelper, and the anonymous delegate built there does the
 * schema work later, when the open helper needs it: createAllTables on a new file, dropAllTables
 * on destructive recreation, onValidateSchema when Room asks for a comparison, and onOpen to store
 * the open database and start the invalidation tracker. Each DAO accessor locks this instance and
 * caches its result in a volatile field, so repeated calls on one database object return the
 * stored DAO. The same table names appear in createAllTables, dropAllTables, onValidateSchema,
 * clearAllTables and createInvalidationTracker, and must stay identical in all five.
 */
package com.dordefen.menupilot.module.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import textutil.StringFormatter;

import app.data.dao.AdminPasswordDao;
import app.data.dao.AdminPasswordDao_Impl;
import app.data.dao.AnnouncementDao;
import app.data.dao.AnnouncementDao_Impl;
import app.data.dao.ArucoCodeDynamicImageDao;
import app.data.dao.ArucoCodeDynamicImageDaoImpl;
import app.data.dao.BarcodeTypesDao;
import app.data.dao.BarcodeTypesDaoImpl;
import app.data.dao.BarcodesDao;
import app.data.dao.BarcodesDaoImpl;
import app.data.dao.BatchDao;
import app.data.dao.BatchDaoImpl;
import app.data.dao.BatchItemDao;
import app.data.dao.BatchItemDaoImpl;
import app.data.dao.BluetoothDao;
import app.data.dao.BluetoothDao_Impl;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CustomFieldsDao;
import app.data.dao.CustomFieldsDaoImpl;
import app.data.dao.FavouriteItemDao;
import app.data.dao.FavouriteDaoImpl;
import app.data.dao.HelpUrlDao;
import app.data.dao.HelpUrlDao_Impl;
import app.data.dao.ItemDao;
import app.data.dao.ItemDaoImpl;
import app.data.dao.ItemUKDao;
import app.data.dao.ItemUKDao_Impl;
import app.data.dao.ItemVideoDao;
import app.data.dao.ItemVideoDao_Impl;
import app.data.dao.LanguageItemDao;
import app.data.dao.LanguageItemDao_Impl;
import app.data.dao.LayoutDao;
import app.data.dao.LayoutDaoImpl;
import app.data.dao.LocalisationDao;
import app.data.dao.LocalisationDaoImpl;
import app.data.dao.NutritionInfoDao;
import app.data.dao.NutritionInfoDaoImpl;
import app.data.dao.PortalSettingsDao;
import app.data.dao.PortalSettingsDaoImpl;
import app.data.dao.PrepStageDao;
import app.data.dao.PrepStageDaoImpl;
import app.data.dao.PrintHistoryDetailsDao;
import app.data.dao.PrintHistoryDetailsDaoImpl;
import app.data.dao.PrintHistoryUserDetailsDao;
import app.data.dao.PrintHistoryDaoImpl;
import app.data.dao.PrintScanLabelDao;
import app.data.dao.PrintScanLabelDaoImpl;
import app.data.dao.PrinterLabelMappingDao;
import app.data.dao.PrinterLabelMappingDaoImpl;
import app.data.dao.RecipeInstructionDao;
import app.data.dao.RecipeInstructionDao_Impl;
import app.data.dao.RecipeItemDao;
import app.data.dao.RecipeItemDao_Impl;
import app.data.dao.RecipeVideoDao;
import app.data.dao.RecipeVideoDao_Impl;
import app.data.dao.TotalPrintCountDao;
import app.data.dao.TotalPrintCountDaoImpl;
import app.data.dao.TrainingInstructionDao;
import app.data.dao.TrainingInstructionDaoImpl;
import app.data.dao.TrainingVideoDao;
import app.data.dao.TrainingVideoDaoImpl;
import app.data.dao.UserConfigurationDao;
import app.data.dao.UserConfigurationDaoImpl;
import app.data.dao.VisibilitySettingDao;
import app.data.dao.VisibilitySettingDaoImpl;

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Final subclass of AppDatabase that overrides each DAO getter and the RoomDatabase hooks. One
 * instance owns its open helper, its cached DAO objects and its invalidation tracker, and it is
 * the lock object that the DAO accessors synchronise on.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for adminPasswordDao(). It stays null until the first call, then holds the
     * AdminPasswordDao_Impl built with this database. It is volatile so that a thread reading it
     * without the lock sees a fully constructed object written by another thread. Each _…Dao field
     * below caches its own accessor in the same way.
     */
    public volatile AdminPasswordDao_Impl _adminPasswordDao;
    public volatile AnnouncementDao_Impl _announcementDao;
    public volatile ArucoCodeDynamicImageDaoImpl _arucoCodeDynamicImageDao;
    public volatile BarcodeTypesDaoImpl _barcodeTypesDao;
    public volatile BarcodesDaoImpl _barcodesDao;
    public volatile BatchDaoImpl _batchDao;
    public volatile BatchItemDaoImpl _batchItemDao;
    public volatile BluetoothDao_Impl _bluetoothDao;
    public volatile CategoryDaoImpl _categoryDao;
    public volatile CustomFieldsDaoImpl _customFieldsDao;
    /**
     * Declared as FavouriteDaoImpl while its accessor returns FavouriteItemDao. favouriteItemDao()
     * stores the FavouriteDaoImpl it builds here and returns it through that interface, so the
     * class stored here has to implement FavouriteItemDao.
     */
    public volatile FavouriteDaoImpl _favouriteItemDao;
    public volatile HelpUrlDao_Impl _helpUrlDao;
    public volatile ItemDaoImpl _itemDao;
    public volatile ItemUKDao_Impl _itemUKDao;
    public volatile ItemVideoDao_Impl _itemVideoDao;
    public volatile LanguageItemDao_Impl _languageItemDao;
    public volatile LayoutDaoImpl _layoutDao;
    public volatile LocalisationDaoImpl _localisationDao;
    public volatile NutritionInfoDaoImpl _nutritionInfoDao;
    public volatile PortalSettingsDaoImpl _portalSettingsDao;
    public volatile PrepStageDaoImpl _prepStageDao;
    public volatile PrintHistoryDetailsDaoImpl _printHistoryDetailsDao;
    /**
     * Declared as PrintHistoryDaoImpl, although the field and accessor names speak of user
     * details. printHistoryUserDetailsDao() builds a PrintHistoryDaoImpl, stores it here and
     * returns it as PrintHistoryUserDetailsDao.
     */
    public volatile PrintHistoryDaoImpl _printHistoryUserDetailsDao;
    public volatile PrintScanLabelDaoImpl _printScanLabelDao;
    public volatile PrinterLabelMappingDaoImpl _printerLabelMappingDao;
    public volatile RecipeInstructionDao_Impl _recipeInstructionDao;
    public volatile RecipeItemDao_Impl _recipeItemDao;
    public volatile RecipeVideoDao_Impl _recipeVideoDao;
    public volatile TotalPrintCountDaoImpl _totalPrintCountDao;
    public volatile TrainingInstructionDaoImpl _trainingInstructionDao;
    public volatile TrainingVideoDaoImpl _trainingVideoDao;
    public volatile UserConfigurationDaoImpl _userConfigurationDao;
    public volatile VisibilitySettingDaoImpl _visibilitySettingDao;

    /**
     * Builds the SQLite open helper that Room uses for this database. It wraps the anonymous
     * delegate below in a RoomOpenHelper, together with two hash strings, and then asks the
     * configured factory for a SupportSQLiteOpenHelper. None of the delegate methods run here;
     * they are callbacks for when the helper opens, creates or migrates the file.
     */
    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 3 is the schema version handed to RoomOpenHelper with this delegate. The two strings
        // passed after the delegate are the identity hash and the legacy hash. The identity hash
        // is the same string that createAllTables writes into room_master_table, so the two must
        // change together.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // SqlStatements.execAll receives several statements per call, in the order
                // written. The Item index comes after the Item table in the same call, because
                // CREATE INDEX fails on a table that does not exist yet. In Item, only id,
                // isLocationPermissionRemoved and appLanguageId are NOT NULL, which matches the
                // notNull flags expected in onValidateSchema.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `Item` (`id` TEXT NOT NULL, `name` TEXT, `categoryId` TEXT, `printMessage` TEXT, `itemAlternateLanguage` TEXT, `expire1Message` TEXT, `expire1Days` INTEGER, `expire1Hours` INTEGER, `expire1Mins` INTEGER, `expire2Message` TEXT, `expire2Days` INTEGER, `expire2Hours` INTEGER, `expire2Mins` INTEGER, `expire2EOD` TEXT, `barcode` TEXT, `price` TEXT, `printButtonDisable` TEXT, `servingSize` TEXT, `servingsPerContainer` INTEGER, `calories` INTEGER, `caloriesFromFat` INTEGER, `totalFatPercent` TEXT, `totalFatGrams` TEXT, `saturatedPercent` TEXT, `saturatedFatGrams` TEXT, `transFatGrams` TEXT, `cholesterolPercent` TEXT, `cholesterolGrams` TEXT, `sodiumPercent` TEXT, `sodiumGrams` TEXT, `totalCarbsPercent` TEXT, `totalCarbsGrams` TEXT, `dietaryFiberPercent` TEXT, `dietaryFiberGrams` TEXT, `sugarsGrams` TEXT, `proteinGrams` TEXT, `vitaminAPercent` TEXT, `vitaminCPercent` TEXT, `calciumPercent` TEXT, `ironPercent` TEXT, `allergens` TEXT, `ingredients` TEXT, `status` INTEGER, `isPublished` INTEGER, `isLocked` INTEGER, `locationId` TEXT, `parentItemId` TEXT, `isModifiedAtParent` INTEGER, `createdDateTime` TEXT, `createdBy` TEXT, `modifiedDateTime` TEXT, `modifiedBy` TEXT, `tenantId` TEXT, `rowVersion` TEXT, `isDeleted` INTEGER, `isEditable` INTEGER, `category` TEXT, `layoutId` INTEGER, `isExported` INTEGER, `nutriticsId` TEXT, `nutriticsModifiedDate` TEXT, `enableExport` INTEGER, `netWeight` TEXT, `imagePath` TEXT, `transFatPercent` TEXT, `calciumMgrams` TEXT, `ironMgrams` TEXT, `vitaminDPercent` TEXT, `vitaminDMCgrams` TEXT, `potassiumPercent` TEXT, `potassiumMGrams` TEXT, `itemNameOnLabel` TEXT, `barcodeTypeId` INTEGER, `freeSugarsGrams` TEXT, `freeSugarsPercent` TEXT, `defaultPrepStageId` INTEGER, `isLocationPermissionRemoved` INTEGER NOT NULL, `appLanguageId` INTEGER NOT NULL, `itemIsLocallyAdded` INTEGER, `itemIsModified` INTEGER, `isFav` INTEGER, `allergensZpl` TEXT, `ingredientsZpl` TEXT, `energyKJ` TEXT, `energyKJPerServing` TEXT, `energyKCalPerServing` TEXT, `fatPerServing` TEXT, `saturatesPerServing` TEXT, `carbohydratesPerServing` TEXT, `sugarsPerServing` TEXT, `fibrePerServing` TEXT, `proteinPerServing` TEXT, `saltPerServing` TEXT, PRIMARY KEY(`id`))",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_Item_id_categoryId` ON `Item` (`id`, `categoryId`)",
                        "CREATE TABLE IF NOT EXISTS `UserConfiguration` (`id` INTEGER NOT NULL, `requiredId` INTEGER, `adminPassword` TEXT NOT NULL, `labelPrintWarning` INTEGER, `locationId` TEXT, `managerOnDuty` TEXT, `layoutTypeId` INTEGER, `locationAddress` TEXT, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `isDeleted` INTEGER, `announcementSyncMinutes` TEXT, `emergencyUnlockCount` INTEGER, `emergencyUnlockCountReset` INTEGER, `userInitialsDefaultTime` INTEGER, `warningLabelThresholdCount` INTEGER, `isAnnouncementEnable` INTEGER, `isRequiredAdminPassword` INTEGER, `requiredAdminPasswordBackup` INTEGER, `defaultAppLanguage` INTEGER, `numberFormat` TEXT, `enableErrorLog` INTEGER, `syncDialogAppear` INTEGER, `syncInstructions` INTEGER, `warningLabelThresholdCountInches` INTEGER, `formatText` INTEGER, `storeNo` TEXT, `enableUSB` INTEGER, `waitTimeForPrintCmdInSec` INTEGER NOT NULL, `syncBarcodeAndPrice` INTEGER, `phoneNumber` TEXT, `matt85Firmware` TEXT, `matt77Firmware` TEXT, `qrParam` TEXT, `validateFirmware` INTEGER, `isUKCustomer` INTEGER, `isDynamicImageEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `AdminPassword` (`id` TEXT NOT NULL, `pageName` TEXT, `isAdminPasswordReq` INTEGER, `locationId` TEXT, `locationLevel` INTEGER, PRIMARY KEY(`id`))");
                // Announcement and BarcodeTypes are keyed by INTEGER columns, while Barcodes and
                // Category use TEXT keys. Category's categoryTypeId is the only NOT NULL column in
                // this group that is not a key, and onValidateSchema expects it with notNull true.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `isEnabled` INTEGER, `announcementUrl` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `Barcodes` (`BarcodeId` TEXT NOT NULL, `BarcodeType` TEXT, `ZplForSmall` TEXT, `ZplForExtraSmall` TEXT, `ZplForMedium` TEXT, `ZplForLarge` TEXT, `ZplDefault` TEXT, `Name` TEXT, PRIMARY KEY(`BarcodeId`))",
                        "CREATE TABLE IF NOT EXISTS `BarcodeTypes` (`Id` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`))",
                        "CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `name` TEXT, `color` TEXT, `printTemplateId` TEXT, `altLanguage` TEXT, `status` INTEGER, `isPublished` INTEGER, `locationId` TEXT, `createdDateTime` TEXT, `createdBy` TEXT, `modifiedDateTime` TEXT, `modifiedBy` TEXT, `tenantId` TEXT, `rowVersion` TEXT, `isDeleted` INTEGER, `categoryTypeId` INTEGER NOT NULL, `isLocationPermissionRemoved` INTEGER, `appLanguageId` INTEGER, `categoryIsLocallyAdded` INTEGER, PRIMARY KEY(`id`))");
                // CustomFields uses an upper-case `ID` key, while ItemUKData and ItemVideo use
                // `id`. Column names must be spelled exactly as in the matching onValidateSchema
                // map, because the expected and found columns are compared by name, case included.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `CustomFields` (`ID` TEXT NOT NULL, `ItemId` TEXT, `MetadataId` TEXT, `MetadataLabelName` TEXT, `MetadataLabelValue` TEXT, `locationPermissionRemoved` INTEGER, PRIMARY KEY(`ID`))",
                        "CREATE TABLE IF NOT EXISTS `HelpUrl` (`id` INTEGER NOT NULL, `hTMLText` TEXT, `createdBy` TEXT, `isDeleted` INTEGER, `modifiedDateTime` TEXT, `locationId` TEXT, `helpText` TEXT, `modifiedBy` TEXT, `createdDateTime` TEXT, `downloadedHtmlText` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `ItemUKData` (`id` TEXT NOT NULL, `isDeleted` INTEGER, `proteinPerServing` TEXT, `energyKJ` TEXT, `energyKCalPerServing` TEXT, `fibrePerServing` TEXT, `itemId` TEXT, `sugarsPerServing` TEXT, `energyKJPerServing` TEXT, `name` TEXT, `fatPerServing` TEXT, `saltPerServing` TEXT, `carbohydratesPerServing` TEXT, `locationPermissionRemoved` INTEGER, `saturatesPerServing` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `ItemVideo` (`id` INTEGER NOT NULL, `itemId` TEXT, `videoId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `isDeleted` INTEGER, `locationPermissionRemoved` INTEGER, PRIMARY KEY(`id`))");
                // Layout gets a unique index on its own primary-key column, and onValidateSchema
                // expects it as index_Layout_id. Localisation's index is not in this call; it
                // opens the next execAll call, which still runs after the Localisation table
                // exists.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `LanguageItem` (`appLanguageId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`appLanguageId`))",
                        "CREATE TABLE IF NOT EXISTS `Layout` (`id` INTEGER NOT NULL, `labelName` TEXT, `labelHeightInch` REAL, `labelWidthInch` REAL, `labelHeightPixel` REAL, `labelWidthPixel` REAL, `labelContent` TEXT, `numberOfLabels` INTEGER, `locationId` TEXT, `isRotationLabel` INTEGER, `labelTemplateId` INTEGER, `isDeleted` INTEGER, `createdOn` TEXT, `createdBy` TEXT, `modifiedOn` TEXT, `modifiedBy` TEXT, `labelZPL` TEXT, `isPrePrinted` INTEGER, `isUseByDate` INTEGER, `barCodeSize` TEXT, `locationPermissionRemoved` INTEGER, `printType` TEXT, `printChannel` TEXT, `printerDPI` TEXT, PRIMARY KEY(`id`))",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_Layout_id` ON `Layout` (`id`)",
                        "CREATE TABLE IF NOT EXISTS `Localisation` (`id` INTEGER NOT NULL, `name` TEXT, `appLanguageId` TEXT, `page` TEXT, `title` TEXT, `value` TEXT, PRIMARY KEY(`id`))");
                // PrepStage is keyed by an autoincrement `rowId`, and its `id` column is plain and
                // nullable with no index. Nothing here stops two rows from sharing one id value.
                // Because rowId is declared NOT NULL, onValidateSchema expects it with notNull
                // true and primary-key position 1.
                SqlStatements.execAll(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_Localisation_title` ON `Localisation` (`title`)",
                        "CREATE TABLE IF NOT EXISTS `NutritionInfo` (`itemNutritionalInfoId` TEXT NOT NULL, `servingsPerContainerDecimal` TEXT, `caloriesFromFatDecimal` TEXT, `caloriesDecimal` TEXT, `itemId` TEXT, PRIMARY KEY(`itemNutritionalInfoId`))",
                        "CREATE TABLE IF NOT EXISTS `PortalSettings` (`id` INTEGER NOT NULL, `portalName` TEXT, `portalBaseURl` TEXT, `itemsImagesURL` TEXT, `categoryIconURL` TEXT, `uploadLogFile` TEXT, `supportDaymarkTicketNew` TEXT, `supportDaymarkTicketSolutions` TEXT, `instructionDownload` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `PrepStage` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `prepStage` TEXT, `itemId` TEXT, `startDelayDays` INTEGER, `expiryDays` INTEGER, `expiryHours` INTEGER, `expiryMins` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `isDeleted` INTEGER, `startDelayHours` INTEGER, `startDelayMins` INTEGER, `startTimeMessage` TEXT, `endTimeMessage` TEXT, `locationPermissionRemoved` INTEGER)");
                // RecipeInstruction and TrainingInstruction have the same column list, and
                // RecipeVideo matches TrainingVideo in the next call. Each is still a separate
                // table, with its own DAO, validation block, DROP and DELETE, so a column change
                // has to be made in each place separately.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `RecipeInstruction` (`instructionId` INTEGER NOT NULL, `instructionTitle` TEXT, `instructionDescription` TEXT, `topicTitle` TEXT, `topicId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `locationId` TEXT, `hTMLText` TEXT, `locationPermissionRemoved` INTEGER, `downloadedHtmlText` TEXT, PRIMARY KEY(`instructionId`))",
                        "CREATE TABLE IF NOT EXISTS `RecipeItem` (`id` INTEGER NOT NULL, `itemId` TEXT, `instructionId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `isDeleted` INTEGER, `locationPermissionRemoved` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `RecipeVideo` (`videoId` INTEGER NOT NULL, `videoTitle` TEXT, `videoKeyword` TEXT, `videoURL` TEXT, `topicTitle` TEXT, `topicId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `locationId` TEXT, `videoURLID` TEXT, `locationPermissionRemoved` INTEGER, PRIMARY KEY(`videoId`))",
                        "CREATE TABLE IF NOT EXISTS `TrainingInstruction` (`instructionId` INTEGER NOT NULL, `instructionTitle` TEXT, `instructionDescription` TEXT, `topicTitle` TEXT, `topicId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `locationId` TEXT, `hTMLText` TEXT, `locationPermissionRemoved` INTEGER, `downloadedHtmlText` TEXT, PRIMARY KEY(`instructionId`))");
                // Batch and BatchItem use snake_case names and store values such as
                // batch_is_deleted and batch_item_print_count as TEXT. BatchItem's autoincrement
                // `id` is declared last and is its only NOT NULL column. batch_id there is a plain
                // nullable column, not a key, so many BatchItem rows can carry the same batch_id.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `TrainingVideo` (`videoId` INTEGER NOT NULL, `videoTitle` TEXT, `videoKeyword` TEXT, `videoURL` TEXT, `topicTitle` TEXT, `topicId` INTEGER, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `locationId` TEXT, `videoURLID` TEXT, `locationPermissionRemoved` INTEGER, PRIMARY KEY(`videoId`))",
                        "CREATE TABLE IF NOT EXISTS `VisibilitySetting` (`id` INTEGER NOT NULL, `pageName` TEXT, `pageId` TEXT, `show` INTEGER, `locationId` TEXT, `createdBy` TEXT, `createdDateTime` TEXT, `modifiedBy` TEXT, `modifiedDateTime` TEXT, `isDeleted` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `Batch` (`batch_id` TEXT NOT NULL, `batch_name` TEXT, `batch_print_date` TEXT, `batch_is_deleted` TEXT, `batch_is_locally_added` TEXT, `batch_location_permission` TEXT, `batch_print_type` TEXT, `app_language_id` TEXT, `user_id` TEXT, PRIMARY KEY(`batch_id`))",
                        "CREATE TABLE IF NOT EXISTS `BatchItem` (`batch_id` TEXT, `batch_item_id` TEXT, `batch_item_name` TEXT, `batch_item_print_count` TEXT, `batch_is_locally_added` TEXT, `batch_location_permission` TEXT, `batch_print_type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // PrinterLabelMapping and PrintHistoryDetails declare `id` INTEGER PRIMARY KEY
                // AUTOINCREMENT without NOT NULL, so their validation maps expect id with notNull
                // false and key position 1. Adding NOT NULL here without changing those maps would
                // make validation fail. Every PrintScanLabel column is NOT NULL, and its key is
                // the TEXT label_id.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `Bluetooth` (`macAddress` TEXT NOT NULL, `name` TEXT, `nameEdited` TEXT, `isSynced` INTEGER NOT NULL, `menuPilotId` TEXT, `printHistoryUserId` TEXT, `printerModelName` TEXT, PRIMARY KEY(`macAddress`))",
                        "CREATE TABLE IF NOT EXISTS `PrinterLabelMapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `layoutId` INTEGER, `macAddress` TEXT, `printerName` TEXT, `layoutName` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `PrintScanLabel` (`label_id` TEXT NOT NULL, `label_name` TEXT NOT NULL, `label_size` INTEGER NOT NULL, `label_date` TEXT NOT NULL, `label_threshold` INTEGER NOT NULL, `label_threshold_count` INTEGER NOT NULL, `label_type` TEXT NOT NULL, `label_print_type` TEXT NOT NULL, `label_synced` INTEGER NOT NULL, PRIMARY KEY(`label_id`))",
                        "CREATE TABLE IF NOT EXISTS `PrintHistoryDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `history_id` TEXT NOT NULL, `item_name` TEXT NOT NULL, `prepped_message` TEXT NOT NULL, `prepped_date` TEXT NOT NULL, `prepped_time` TEXT NOT NULL, `discard_message` TEXT NOT NULL, `discard_date` TEXT NOT NULL, `discard_time` TEXT NOT NULL, `user_name` TEXT NOT NULL, `print_count` INTEGER NOT NULL, `print_layout_name` TEXT NOT NULL, `manager_name` TEXT NOT NULL, `print_layout_type` TEXT NOT NULL, `printed_label_name` TEXT NOT NULL, `printed_dpi` TEXT NOT NULL, `item_id` TEXT NOT NULL, `print_type` TEXT NOT NULL, `printer_usb_bt` TEXT NOT NULL, `printer_serial_number` TEXT NOT NULL, `batch_name` TEXT, `menuPilotPrinterId` TEXT, `history_is_synced` INTEGER NOT NULL, `printedDateTimeMillis` TEXT, `printUUIdTimeStamp` TEXT)");
                // TotalPrintCount is keyed by labelName, so each label name can have only one
                // count row. Every column of PrintHistoryUserDetails and of TotalPrintCount is NOT
                // NULL. ArucoCodeDynamicImage is the last entity table created, and it is also
                // last in dropAllTables, clearAllTables and onValidateSchema.
                SqlStatements.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `PrintHistoryUserDetails` (`history_id` TEXT NOT NULL, `print_history_user_name` TEXT NOT NULL, `no_of_labels` INTEGER NOT NULL, `history_is_synced` INTEGER NOT NULL, `history_app_version` TEXT NOT NULL, `history_date` TEXT NOT NULL, `country` TEXT NOT NULL, `state_history` TEXT NOT NULL, `city` TEXT NOT NULL, `pincode` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `printer_name` TEXT NOT NULL, PRIMARY KEY(`history_id`))",
                        "CREATE TABLE IF NOT EXISTS `FavouriteItem` (`ID` TEXT NOT NULL, `ItemId` TEXT, `isFavourite` INTEGER, PRIMARY KEY(`ID`))",
                        "CREATE TABLE IF NOT EXISTS `TotalPrintCount` (`labelName` TEXT NOT NULL, `printedCount` INTEGER NOT NULL, `isNormal` INTEGER NOT NULL, PRIMARY KEY(`labelName`))",
                        "CREATE TABLE IF NOT EXISTS `ArucoCodeDynamicImage` (`ItemId` TEXT NOT NULL, `ItemName` TEXT NOT NULL, `DynImagePath` TEXT, `DynImageZPLPlaceholder` TEXT, `DynImageHTMLPlaceholder` TEXT, `LocationPermissionRemoved` INTEGER NOT NULL, PRIMARY KEY(`ItemId`))");
                // room_master_table holds the schema identity hash, apart from the entity tables.
                // dropAllTables does not drop it and clearAllTables does not delete from it, so it
                // survives both.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps a single row for that key: running
                // this again overwrites the row instead of adding a second one. The hash written
                // here must equal the identity hash given to RoomOpenHelper in createOpenHelper.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e54aadc439c14e96108219937e46ab1b')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `Item`", "DROP TABLE IF EXISTS `UserConfiguration`",
                        "DROP TABLE IF EXISTS `AdminPassword`", "DROP TABLE IF EXISTS `Announcement`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `Barcodes`", "DROP TABLE IF EXISTS `BarcodeTypes`",
                        "DROP TABLE IF EXISTS `Category`", "DROP TABLE IF EXISTS `CustomFields`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `HelpUrl`", "DROP TABLE IF EXISTS `ItemUKData`",
                        "DROP TABLE IF EXISTS `ItemVideo`", "DROP TABLE IF EXISTS `LanguageItem`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `Layout`", "DROP TABLE IF EXISTS `Localisation`",
                        "DROP TABLE IF EXISTS `NutritionInfo`", "DROP TABLE IF EXISTS `PortalSettings`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `PrepStage`", "DROP TABLE IF EXISTS `RecipeInstruction`",
                        "DROP TABLE IF EXISTS `RecipeItem`", "DROP TABLE IF EXISTS `RecipeVideo`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `TrainingInstruction`", "DROP TABLE IF EXISTS `TrainingVideo`",
                        "DROP TABLE IF EXISTS `VisibilitySetting`", "DROP TABLE IF EXISTS `Batch`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `BatchItem`", "DROP TABLE IF EXISTS `Bluetooth`",
                        "DROP TABLE IF EXISTS `PrinterLabelMapping`", "DROP TABLE IF EXISTS `PrintScanLabel`");
                SqlStatements.execAll(supportSQLiteDatabase, "DROP TABLE IF EXISTS `PrintHistoryDetails`",
                        "DROP TABLE IF EXISTS `PrintHistoryUserDetails`", "DROP TABLE IF EXISTS `FavouriteItem`",
                        "DROP TABLE IF EXISTS `TotalPrintCount`");
                // The thirty-third DROP, issued alone with execSQL after the batched calls. Any
                // table added to createAllTables needs a matching DROP here, or a recreated
                // database would keep the stale table.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ArucoCodeDynamicImage`");
                // The list is the outer database's mCallbacks. It is checked for null before the
                // loop, so an unset list simply skips the walk.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each element is only checked for null, and a null entry throws
                        // NullPointerException. No callback method is called in this loop.
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Unlike the loops in dropAllTables and onCreate, this one does invoke each
                        // callback, in list order, all with the same database object.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity 93 equals Item's column count: 92 put calls plus the column added
                // through putLastColumn. Every table block below sizes its map to its own column
                // count in the same way. Each Column gives the name, the SQL type, notNull, the
                // primary-key position (1 for the single key column, 0 otherwise), a null default,
                // and a final 1 shared by all columns.
                HashMap hashMap = new HashMap(93);
                // Expected as TEXT, notNull true and key position 1. This mirrors `id` TEXT NOT
                // NULL with PRIMARY KEY(`id`) in the Item CREATE statement; changing either side
                // alone makes Item fail validation.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                hashMap.put("printMessage", new TableInfo.Column("printMessage", "TEXT", false, 0, null, 1));
                hashMap.put("itemAlternateLanguage", new TableInfo.Column("itemAlternateLanguage", "TEXT", false, 0, null, 1));
                hashMap.put("expire1Message", new TableInfo.Column("expire1Message", "TEXT", false, 0, null, 1));
                hashMap.put("expire1Days", new TableInfo.Column("expire1Days", "INTEGER", false, 0, null, 1));
                hashMap.put("expire1Hours", new TableInfo.Column("expire1Hours", "INTEGER", false, 0, null, 1));
                hashMap.put("expire1Mins", new TableInfo.Column("expire1Mins", "INTEGER", false, 0, null, 1));
                hashMap.put("expire2Message", new TableInfo.Column("expire2Message", "TEXT", false, 0, null, 1));
                hashMap.put("expire2Days", new TableInfo.Column("expire2Days", "INTEGER", false, 0, null, 1));
                hashMap.put("expire2Hours", new TableInfo.Column("expire2Hours", "INTEGER", false, 0, null, 1));
                hashMap.put("expire2Mins", new TableInfo.Column("expire2Mins", "INTEGER", false, 0, null, 1));
                hashMap.put("expire2EOD", new TableInfo.Column("expire2EOD", "TEXT", false, 0, null, 1));
                hashMap.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
                hashMap.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                hashMap.put("printButtonDisable", new TableInfo.Column("printButtonDisable", "TEXT", false, 0, null, 1));
                hashMap.put("servingSize", new TableInfo.Column("servingSize", "TEXT", false, 0, null, 1));
                hashMap.put("servingsPerContainer", new TableInfo.Column("servingsPerContainer", "INTEGER", false, 0, null, 1));
                hashMap.put("calories", new TableInfo.Column("calories", "INTEGER", false, 0, null, 1));
                hashMap.put("caloriesFromFat", new TableInfo.Column("caloriesFromFat", "INTEGER", false, 0, null, 1));
                hashMap.put("totalFatPercent", new TableInfo.Column("totalFatPercent", "TEXT", false, 0, null, 1));
                hashMap.put("totalFatGrams", new TableInfo.Column("totalFatGrams", "TEXT", false, 0, null, 1));
                hashMap.put("saturatedPercent", new TableInfo.Column("saturatedPercent", "TEXT", false, 0, null, 1));
                hashMap.put("saturatedFatGrams", new TableInfo.Column("saturatedFatGrams", "TEXT", false, 0, null, 1));
                hashMap.put("transFatGrams", new TableInfo.Column("transFatGrams", "TEXT", false, 0, null, 1));
                hashMap.put("cholesterolPercent", new TableInfo.Column("cholesterolPercent", "TEXT", false, 0, null, 1));
                hashMap.put("cholesterolGrams", new TableInfo.Column("cholesterolGrams", "TEXT", false, 0, null, 1));
                hashMap.put("sodiumPercent", new TableInfo.Column("sodiumPercent", "TEXT", false, 0, null, 1));
                hashMap.put("sodiumGrams", new TableInfo.Column("sodiumGrams", "TEXT", false, 0, null, 1));
                hashMap.put("totalCarbsPercent", new TableInfo.Column("totalCarbsPercent", "TEXT", false, 0, null, 1));
                hashMap.put("totalCarbsGrams", new TableInfo.Column("totalCarbsGrams", "TEXT", false, 0, null, 1));
                hashMap.put("dietaryFiberPercent", new TableInfo.Column("dietaryFiberPercent", "TEXT", false, 0, null, 1));
                hashMap.put("dietaryFiberGrams", new TableInfo.Column("dietaryFiberGrams", "TEXT", false, 0, null, 1));
                hashMap.put("sugarsGrams", new TableInfo.Column("sugarsGrams", "TEXT", false, 0, null, 1));
                hashMap.put("proteinGrams", new TableInfo.Column("proteinGrams", "TEXT", false, 0, null, 1));
                hashMap.put("vitaminAPercent", new TableInfo.Column("vitaminAPercent", "TEXT", false, 0, null, 1));
                hashMap.put("vitaminCPercent", new TableInfo.Column("vitaminCPercent", "TEXT", false, 0, null, 1));
                hashMap.put("calciumPercent", new TableInfo.Column("calciumPercent", "TEXT", false, 0, null, 1));
                hashMap.put("ironPercent", new TableInfo.Column("ironPercent", "TEXT", false, 0, null, 1));
                hashMap.put("allergens", new TableInfo.Column("allergens", "TEXT", false, 0, null, 1));
                hashMap.put("ingredients", new TableInfo.Column("ingredients", "TEXT", false, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                hashMap.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0, null, 1));
                hashMap.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, 1));
                hashMap.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap.put("parentItemId", new TableInfo.Column("parentItemId", "TEXT", false, 0, null, 1));
                hashMap.put("isModifiedAtParent", new TableInfo.Column("isModifiedAtParent", "INTEGER", false, 0, null, 1));
                hashMap.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
                hashMap.put("rowVersion", new TableInfo.Column("rowVersion", "TEXT", false, 0, null, 1));
                hashMap.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", false, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("layoutId", new TableInfo.Column("layoutId", "INTEGER", false, 0, null, 1));
                hashMap.put("isExported", new TableInfo.Column("isExported", "INTEGER", false, 0, null, 1));
                hashMap.put("nutriticsId", new TableInfo.Column("nutriticsId", "TEXT", false, 0, null, 1));
                hashMap.put("nutriticsModifiedDate", new TableInfo.Column("nutriticsModifiedDate", "TEXT", false, 0, null, 1));
                hashMap.put("enableExport", new TableInfo.Column("enableExport", "INTEGER", false, 0, null, 1));
                hashMap.put("netWeight", new TableInfo.Column("netWeight", "TEXT", false, 0, null, 1));
                hashMap.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                hashMap.put("transFatPercent", new TableInfo.Column("transFatPercent", "TEXT", false, 0, null, 1));
                hashMap.put("calciumMgrams", new TableInfo.Column("calciumMgrams", "TEXT", false, 0, null, 1));
                hashMap.put("ironMgrams", new TableInfo.Column("ironMgrams", "TEXT", false, 0, null, 1));
                hashMap.put("vitaminDPercent", new TableInfo.Column("vitaminDPercent", "TEXT", false, 0, null, 1));
                hashMap.put("vitaminDMCgrams", new TableInfo.Column("vitaminDMCgrams", "TEXT", false, 0, null, 1));
                hashMap.put("potassiumPercent", new TableInfo.Column("potassiumPercent", "TEXT", false, 0, null, 1));
                hashMap.put("potassiumMGrams", new TableInfo.Column("potassiumMGrams", "TEXT", false, 0, null, 1));
                hashMap.put("itemNameOnLabel", new TableInfo.Column("itemNameOnLabel", "TEXT", false, 0, null, 1));
                hashMap.put("barcodeTypeId", new TableInfo.Column("barcodeTypeId", "INTEGER", false, 0, null, 1));
                hashMap.put("freeSugarsGrams", new TableInfo.Column("freeSugarsGrams", "TEXT", false, 0, null, 1));
                hashMap.put("freeSugarsPercent", new TableInfo.Column("freeSugarsPercent", "TEXT", false, 0, null, 1));
                hashMap.put("defaultPrepStageId", new TableInfo.Column("defaultPrepStageId", "INTEGER", false, 0, null, 1));
                // isLocationPermissionRemoved and appLanguageId are the only Item columns besides
                // the key that are expected with notNull true. That matches their NOT NULL in
                // createAllTables; every other Item column may hold null.
                hashMap.put("isLocationPermissionRemoved", new TableInfo.Column("isLocationPermissionRemoved", "INTEGER", true, 0, null, 1));
                hashMap.put("appLanguageId", new TableInfo.Column("appLanguageId", "INTEGER", true, 0, null, 1));
                hashMap.put("itemIsLocallyAdded", new TableInfo.Column("itemIsLocallyAdded", "INTEGER", false, 0, null, 1));
                hashMap.put("itemIsModified", new TableInfo.Column("itemIsModified", "INTEGER", false, 0, null, 1));
                hashMap.put("isFav", new TableInfo.Column("isFav", "INTEGER", false, 0, null, 1));
                hashMap.put("allergensZpl", new TableInfo.Column("allergensZpl", "TEXT", false, 0, null, 1));
                hashMap.put("ingredientsZpl", new TableInfo.Column("ingredientsZpl", "TEXT", false, 0, null, 1));
                hashMap.put("energyKJ", new TableInfo.Column("energyKJ", "TEXT", false, 0, null, 1));
                hashMap.put("energyKJPerServing", new TableInfo.Column("energyKJPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("energyKCalPerServing", new TableInfo.Column("energyKCalPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("fatPerServing", new TableInfo.Column("fatPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("saturatesPerServing", new TableInfo.Column("saturatesPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("carbohydratesPerServing", new TableInfo.Column("carbohydratesPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("sugarsPerServing", new TableInfo.Column("sugarsPerServing", "TEXT", false, 0, null, 1));
                hashMap.put("fibrePerServing", new TableInfo.Column("fibrePerServing", "TEXT", false, 0, null, 1));
                hashMap.put("proteinPerServing", new TableInfo.Column("proteinPerServing", "TEXT", false, 0, null, 1));
                // The final Item column is handed to SchemaColumns.putLastColumn together with the
                // map. The set it returns becomes TableInfo's third argument, the foreign-key set.
                // No CREATE statement in createAllTables has a FOREIGN KEY clause.
                HashSet hashSetA = SchemaColumns.putLastColumn(hashMap, "saltPerServing", new TableInfo.Column("saltPerServing", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet = new HashSet(1);
                // The expected unique index covers (id, categoryId), both ascending, matching
                // index_Item_id_categoryId from createAllTables. A changed name, column order or
                // uniqueness counts as a mismatch.
                hashSet.add(new TableInfo.Index("index_Item_id_categoryId", true, Arrays.asList("id", "categoryId"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("Item", hashMap, hashSetA, hashSet);
                TableInfo tableInfoA = TableInfo.read(supportSQLiteDatabase, "Item");
                // On a mismatch the method returns at once. The message from
                // StringFormatter.format carries the table name, the entity class name, and the
                // expected and found TableInfo, so the failure text shows both descriptions.
                if (!tableInfo.equals(tableInfoA)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Item(com.dordefen.menupilot.data.model.entitymodel.Item).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoA));
                }
                // UserConfiguration expects 39 columns. Besides the INTEGER key id, only
                // adminPassword, waitTimeForPrintCmdInSec and isDynamicImageEnabled have notNull
                // true, mirroring the three NOT NULL columns in its CREATE statement.
                HashMap hashMap2 = new HashMap(39);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("requiredId", new TableInfo.Column("requiredId", "INTEGER", false, 0, null, 1));
                hashMap2.put("adminPassword", new TableInfo.Column("adminPassword", "TEXT", true, 0, null, 1));
                hashMap2.put("labelPrintWarning", new TableInfo.Column("labelPrintWarning", "INTEGER", false, 0, null, 1));
                hashMap2.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap2.put("managerOnDuty", new TableInfo.Column("managerOnDuty", "TEXT", false, 0, null, 1));
                hashMap2.put("layoutTypeId", new TableInfo.Column("layoutTypeId", "INTEGER", false, 0, null, 1));
                hashMap2.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", false, 0, null, 1));
                hashMap2.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap2.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap2.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap2.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap2.put("announcementSyncMinutes", new TableInfo.Column("announcementSyncMinutes", "TEXT", false, 0, null, 1));
                hashMap2.put("emergencyUnlockCount", new TableInfo.Column("emergencyUnlockCount", "INTEGER", false, 0, null, 1));
                hashMap2.put("emergencyUnlockCountReset", new TableInfo.Column("emergencyUnlockCountReset", "INTEGER", false, 0, null, 1));
                hashMap2.put("userInitialsDefaultTime", new TableInfo.Column("userInitialsDefaultTime", "INTEGER", false, 0, null, 1));
                hashMap2.put("warningLabelThresholdCount", new TableInfo.Column("warningLabelThresholdCount", "INTEGER", false, 0, null, 1));
                hashMap2.put("isAnnouncementEnable", new TableInfo.Column("isAnnouncementEnable", "INTEGER", false, 0, null, 1));
                hashMap2.put("isRequiredAdminPassword", new TableInfo.Column("isRequiredAdminPassword", "INTEGER", false, 0, null, 1));
                hashMap2.put("requiredAdminPasswordBackup", new TableInfo.Column("requiredAdminPasswordBackup", "INTEGER", false, 0, null, 1));
                hashMap2.put("defaultAppLanguage", new TableInfo.Column("defaultAppLanguage", "INTEGER", false, 0, null, 1));
                hashMap2.put("numberFormat", new TableInfo.Column("numberFormat", "TEXT", false, 0, null, 1));
                hashMap2.put("enableErrorLog", new TableInfo.Column("enableErrorLog", "INTEGER", false, 0, null, 1));
                hashMap2.put("syncDialogAppear", new TableInfo.Column("syncDialogAppear", "INTEGER", false, 0, null, 1));
                hashMap2.put("syncInstructions", new TableInfo.Column("syncInstructions", "INTEGER", false, 0, null, 1));
                hashMap2.put("warningLabelThresholdCountInches", new TableInfo.Column("warningLabelThresholdCountInches", "INTEGER", false, 0, null, 1));
                hashMap2.put("formatText", new TableInfo.Column("formatText", "INTEGER", false, 0, null, 1));
                hashMap2.put("storeNo", new TableInfo.Column("storeNo", "TEXT", false, 0, null, 1));
                hashMap2.put("enableUSB", new TableInfo.Column("enableUSB", "INTEGER", false, 0, null, 1));
                hashMap2.put("waitTimeForPrintCmdInSec", new TableInfo.Column("waitTimeForPrintCmdInSec", "INTEGER", true, 0, null, 1));
                hashMap2.put("syncBarcodeAndPrice", new TableInfo.Column("syncBarcodeAndPrice", "INTEGER", false, 0, null, 1));
                hashMap2.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap2.put("matt85Firmware", new TableInfo.Column("matt85Firmware", "TEXT", false, 0, null, 1));
                hashMap2.put("matt77Firmware", new TableInfo.Column("matt77Firmware", "TEXT", false, 0, null, 1));
                hashMap2.put("qrParam", new TableInfo.Column("qrParam", "TEXT", false, 0, null, 1));
                hashMap2.put("validateFirmware", new TableInfo.Column("validateFirmware", "INTEGER", false, 0, null, 1));
                hashMap2.put("isUKCustomer", new TableInfo.Column("isUKCustomer", "INTEGER", false, 0, null, 1));
                HashSet hashSetA2 = SchemaColumns.putLastColumn(hashMap2, "isDynamicImageEnabled", new TableInfo.Column("isDynamicImageEnabled", "INTEGER", true, 0, null, 1), 0);
                // An empty index set: UserConfiguration has no CREATE INDEX, and the expected
                // empty set has to agree with what TableInfo.read finds.
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("UserConfiguration", hashMap2, hashSetA2, hashSet2);
                TableInfo tableInfoA2 = TableInfo.read(supportSQLiteDatabase, "UserConfiguration");
                if (!tableInfo2.equals(tableInfoA2)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("UserConfiguration(com.dordefen.menupilot.data.model.entitymodel.UserConfiguration).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoA2));
                }
                // AdminPassword expects a TEXT key id and four nullable columns, with no indices.
                // locationLevel, the last column, goes through putLastColumn like every block's
                // final column.
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, 1));
                hashMap3.put("isAdminPasswordReq", new TableInfo.Column("isAdminPasswordReq", "INTEGER", false, 0, null, 1));
                hashMap3.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                HashSet hashSetA3 = SchemaColumns.putLastColumn(hashMap3, "locationLevel", new TableInfo.Column("locationLevel", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet3 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("AdminPassword", hashMap3, hashSetA3, hashSet3);
                TableInfo tableInfoA3 = TableInfo.read(supportSQLiteDatabase, "AdminPassword");
                if (!tableInfo3.equals(tableInfoA3)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("AdminPassword(com.dordefen.menupilot.data.model.entitymodel.AdminPassword).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfoA3));
                }
                // Announcement expects an INTEGER key id and four nullable columns: title,
                // description, isEnabled and announcementUrl. It has no indices.
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap4.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap4.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, 1));
                HashSet hashSetA4 = SchemaColumns.putLastColumn(hashMap4, "announcementUrl", new TableInfo.Column("announcementUrl", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("Announcement", hashMap4, hashSetA4, hashSet4);
                TableInfo tableInfoA4 = TableInfo.read(supportSQLiteDatabase, "Announcement");
                if (!tableInfo4.equals(tableInfoA4)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Announcement(com.dordefen.menupilot.data.model.entitymodel.Announcement).\n Expected:\n", tableInfo4, "\n Found:\n", tableInfoA4));
                }
                // Barcodes keys on the TEXT column BarcodeId. Its capitalised names (BarcodeType,
                // ZplForSmall and so on) must match the CREATE statement letter for letter, since
                // columns are matched by exact name.
                HashMap hashMap5 = new HashMap(8);
                hashMap5.put("BarcodeId", new TableInfo.Column("BarcodeId", "TEXT", true, 1, null, 1));
                hashMap5.put("BarcodeType", new TableInfo.Column("BarcodeType", "TEXT", false, 0, null, 1));
                hashMap5.put("ZplForSmall", new TableInfo.Column("ZplForSmall", "TEXT", false, 0, null, 1));
                hashMap5.put("ZplForExtraSmall", new TableInfo.Column("ZplForExtraSmall", "TEXT", false, 0, null, 1));
                hashMap5.put("ZplForMedium", new TableInfo.Column("ZplForMedium", "TEXT", false, 0, null, 1));
                hashMap5.put("ZplForLarge", new TableInfo.Column("ZplForLarge", "TEXT", false, 0, null, 1));
                hashMap5.put("ZplDefault", new TableInfo.Column("ZplDefault", "TEXT", false, 0, null, 1));
                HashSet hashSetA5 = SchemaColumns.putLastColumn(hashMap5, "Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet5 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("Barcodes", hashMap5, hashSetA5, hashSet5);
                TableInfo tableInfoA5 = TableInfo.read(supportSQLiteDatabase, "Barcodes");
                if (!tableInfo5.equals(tableInfoA5)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Barcodes(com.dordefen.menupilot.data.model.entitymodel.Barcodes).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfoA5));
                }
                // BarcodeTypes has just two columns, the INTEGER key Id and a nullable Name, so
                // the map starts with capacity 2.
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                HashSet hashSetA6 = SchemaColumns.putLastColumn(hashMap6, "Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("BarcodeTypes", hashMap6, hashSetA6, hashSet6);
                TableInfo tableInfoA6 = TableInfo.read(supportSQLiteDatabase, "BarcodeTypes");
                if (!tableInfo6.equals(tableInfoA6)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("BarcodeTypes(com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes).\n Expected:\n", tableInfo6, "\n Found:\n", tableInfoA6));
                }
                // Category expects a TEXT key id plus 18 other columns. categoryTypeId alone among
                // them is notNull true. isLocationPermissionRemoved and appLanguageId are nullable
                // here, whereas in Item they are NOT NULL.
                HashMap hashMap7 = new HashMap(19);
                hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap7.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap7.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                hashMap7.put("printTemplateId", new TableInfo.Column("printTemplateId", "TEXT", false, 0, null, 1));
                hashMap7.put("altLanguage", new TableInfo.Column("altLanguage", "TEXT", false, 0, null, 1));
                hashMap7.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                hashMap7.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0, null, 1));
                hashMap7.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap7.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap7.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap7.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap7.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap7.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
                hashMap7.put("rowVersion", new TableInfo.Column("rowVersion", "TEXT", false, 0, null, 1));
                hashMap7.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                // notNull true here matches `categoryTypeId` INTEGER NOT NULL; Category rows
                // cannot be stored without this value.
                hashMap7.put("categoryTypeId", new TableInfo.Column("categoryTypeId", "INTEGER", true, 0, null, 1));
                hashMap7.put("isLocationPermissionRemoved", new TableInfo.Column("isLocationPermissionRemoved", "INTEGER", false, 0, null, 1));
                hashMap7.put("appLanguageId", new TableInfo.Column("appLanguageId", "INTEGER", false, 0, null, 1));
                HashSet hashSetA7 = SchemaColumns.putLastColumn(hashMap7, "categoryIsLocallyAdded", new TableInfo.Column("categoryIsLocallyAdded", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet7 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("Category", hashMap7, hashSetA7, hashSet7);
                TableInfo tableInfoA7 = TableInfo.read(supportSQLiteDatabase, "Category");
                if (!tableInfo7.equals(tableInfoA7)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Category(com.dordefen.menupilot.data.model.entitymodel.Category).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfoA7));
                }
                // CustomFields expects the upper-case key `ID` (TEXT) and five nullable columns.
                // It ends with locationPermissionRemoved, whereas Item and Category spell the name
                // isLocationPermissionRemoved.
                HashMap hashMap8 = new HashMap(6);
                hashMap8.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                hashMap8.put("ItemId", new TableInfo.Column("ItemId", "TEXT", false, 0, null, 1));
                hashMap8.put("MetadataId", new TableInfo.Column("MetadataId", "TEXT", false, 0, null, 1));
                hashMap8.put("MetadataLabelName", new TableInfo.Column("MetadataLabelName", "TEXT", false, 0, null, 1));
                hashMap8.put("MetadataLabelValue", new TableInfo.Column("MetadataLabelValue", "TEXT", false, 0, null, 1));
                HashSet hashSetA8 = SchemaColumns.putLastColumn(hashMap8, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo8 = new TableInfo("CustomFields", hashMap8, hashSetA8, hashSet8);
                TableInfo tableInfoA8 = TableInfo.read(supportSQLiteDatabase, "CustomFields");
                if (!tableInfo8.equals(tableInfoA8)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("CustomFields(com.dordefen.menupilot.data.model.entitymodel.CustomFields).\n Expected:\n", tableInfo8, "\n Found:\n", tableInfoA8));
                }
                // HelpUrl expects an INTEGER key id and nine nullable columns, among them both
                // hTMLText and downloadedHtmlText. It has no indices.
                HashMap hashMap9 = new HashMap(10);
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("hTMLText", new TableInfo.Column("hTMLText", "TEXT", false, 0, null, 1));
                hashMap9.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap9.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap9.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap9.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap9.put("helpText", new TableInfo.Column("helpText", "TEXT", false, 0, null, 1));
                hashMap9.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap9.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                HashSet hashSetA9 = SchemaColumns.putLastColumn(hashMap9, "downloadedHtmlText", new TableInfo.Column("downloadedHtmlText", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet9 = new HashSet(0);
                TableInfo tableInfo9 = new TableInfo("HelpUrl", hashMap9, hashSetA9, hashSet9);
                TableInfo tableInfoA9 = TableInfo.read(supportSQLiteDatabase, "HelpUrl");
                if (!tableInfo9.equals(tableInfoA9)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("HelpUrl(com.dordefen.menupilot.data.model.entitymodel.HelpUrl).\n Expected:\n", tableInfo9, "\n Found:\n", tableInfoA9));
                }
                // ItemUKData expects 15 columns, all nullable except the TEXT key id. The
                // per-serving fields repeat names used in Item, but this table keeps them as its
                // own rows, tied to items only through the plain itemId column.
                HashMap hashMap10 = new HashMap(15);
                hashMap10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap10.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap10.put("proteinPerServing", new TableInfo.Column("proteinPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("energyKJ", new TableInfo.Column("energyKJ", "TEXT", false, 0, null, 1));
                hashMap10.put("energyKCalPerServing", new TableInfo.Column("energyKCalPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("fibrePerServing", new TableInfo.Column("fibrePerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
                hashMap10.put("sugarsPerServing", new TableInfo.Column("sugarsPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("energyKJPerServing", new TableInfo.Column("energyKJPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap10.put("fatPerServing", new TableInfo.Column("fatPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("saltPerServing", new TableInfo.Column("saltPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("carbohydratesPerServing", new TableInfo.Column("carbohydratesPerServing", "TEXT", false, 0, null, 1));
                hashMap10.put("locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1));
                HashSet hashSetA10 = SchemaColumns.putLastColumn(hashMap10, "saturatesPerServing", new TableInfo.Column("saturatesPerServing", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo10 = new TableInfo("ItemUKData", hashMap10, hashSetA10, hashSet10);
                TableInfo tableInfoA10 = TableInfo.read(supportSQLiteDatabase, "ItemUKData");
                if (!tableInfo10.equals(tableInfoA10)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("ItemUKData(com.dordefen.menupilot.data.model.entitymodel.ItemUKData).\n Expected:\n", tableInfo10, "\n Found:\n", tableInfoA10));
                }
                // ItemVideo expects an INTEGER key id, a TEXT itemId and an INTEGER videoId, both
                // nullable. No index or foreign key is expected on either of them.
                HashMap hashMap11 = new HashMap(9);
                hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
                hashMap11.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, 1));
                hashMap11.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap11.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap11.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap11.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap11.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                HashSet hashSetA11 = SchemaColumns.putLastColumn(hashMap11, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet11 = new HashSet(0);
                TableInfo tableInfo11 = new TableInfo("ItemVideo", hashMap11, hashSetA11, hashSet11);
                TableInfo tableInfoA11 = TableInfo.read(supportSQLiteDatabase, "ItemVideo");
                if (!tableInfo11.equals(tableInfoA11)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("ItemVideo(com.dordefen.menupilot.data.model.entitymodel.ItemVideo).\n Expected:\n", tableInfo11, "\n Found:\n", tableInfoA11));
                }
                // LanguageItem is keyed by appLanguageId (INTEGER) and has one nullable name
                // column.
                HashMap hashMap12 = new HashMap(2);
                hashMap12.put("appLanguageId", new TableInfo.Column("appLanguageId", "INTEGER", true, 1, null, 1));
                HashSet hashSetA12 = SchemaColumns.putLastColumn(hashMap12, "name", new TableInfo.Column("name", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo12 = new TableInfo("LanguageItem", hashMap12, hashSetA12, hashSet12);
                TableInfo tableInfoA12 = TableInfo.read(supportSQLiteDatabase, "LanguageItem");
                if (!tableInfo12.equals(tableInfoA12)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("LanguageItem(com.dordefen.menupilot.data.model.entitymodel.LanguageItem).\n Expected:\n", tableInfo12, "\n Found:\n", tableInfoA12));
                }
                // Layout expects 24 columns. The four size columns are REAL, and TableInfo.read
                // must report that type for them; every column except the key id is nullable.
                HashMap hashMap13 = new HashMap(24);
                hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap13.put("labelName", new TableInfo.Column("labelName", "TEXT", false, 0, null, 1));
                hashMap13.put("labelHeightInch", new TableInfo.Column("labelHeightInch", "REAL", false, 0, null, 1));
                hashMap13.put("labelWidthInch", new TableInfo.Column("labelWidthInch", "REAL", false, 0, null, 1));
                hashMap13.put("labelHeightPixel", new TableInfo.Column("labelHeightPixel", "REAL", false, 0, null, 1));
                hashMap13.put("labelWidthPixel", new TableInfo.Column("labelWidthPixel", "REAL", false, 0, null, 1));
                hashMap13.put("labelContent", new TableInfo.Column("labelContent", "TEXT", false, 0, null, 1));
                hashMap13.put("numberOfLabels", new TableInfo.Column("numberOfLabels", "INTEGER", false, 0, null, 1));
                hashMap13.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap13.put("isRotationLabel", new TableInfo.Column("isRotationLabel", "INTEGER", false, 0, null, 1));
                hashMap13.put("labelTemplateId", new TableInfo.Column("labelTemplateId", "INTEGER", false, 0, null, 1));
                hashMap13.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap13.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, 1));
                hashMap13.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap13.put("modifiedOn", new TableInfo.Column("modifiedOn", "TEXT", false, 0, null, 1));
                hashMap13.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap13.put("labelZPL", new TableInfo.Column("labelZPL", "TEXT", false, 0, null, 1));
                hashMap13.put("isPrePrinted", new TableInfo.Column("isPrePrinted", "INTEGER", false, 0, null, 1));
                hashMap13.put("isUseByDate", new TableInfo.Column("isUseByDate", "INTEGER", false, 0, null, 1));
                hashMap13.put("barCodeSize", new TableInfo.Column("barCodeSize", "TEXT", false, 0, null, 1));
                hashMap13.put("locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1));
                hashMap13.put("printType", new TableInfo.Column("printType", "TEXT", false, 0, null, 1));
                hashMap13.put("printChannel", new TableInfo.Column("printChannel", "TEXT", false, 0, null, 1));
                HashSet hashSetA13 = SchemaColumns.putLastColumn(hashMap13, "printerDPI", new TableInfo.Column("printerDPI", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet13 = new HashSet(1);
                // The expected unique index on id alone mirrors index_Layout_id from
                // createAllTables.
                hashSet13.add(new TableInfo.Index("index_Layout_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                TableInfo tableInfo13 = new TableInfo("Layout", hashMap13, hashSetA13, hashSet13);
                TableInfo tableInfoA13 = TableInfo.read(supportSQLiteDatabase, "Layout");
                if (!tableInfo13.equals(tableInfoA13)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Layout(com.dordefen.menupilot.data.model.entitymodel.Layout).\n Expected:\n", tableInfo13, "\n Found:\n", tableInfoA13));
                }
                // Localisation expects six columns. Its appLanguageId is TEXT here, while Item and
                // LanguageItem declare appLanguageId as INTEGER, so values do not compare across
                // these tables without conversion.
                HashMap hashMap14 = new HashMap(6);
                hashMap14.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap14.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap14.put("appLanguageId", new TableInfo.Column("appLanguageId", "TEXT", false, 0, null, 1));
                hashMap14.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, 1));
                hashMap14.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                HashSet hashSetA14 = SchemaColumns.putLastColumn(hashMap14, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet14 = new HashSet(1);
                // The false flag expects index_Localisation_title to be non-unique, as created by
                // the plain CREATE INDEX, so many rows may share a title.
                hashSet14.add(new TableInfo.Index("index_Localisation_title", false, Arrays.asList("title"), Arrays.asList("ASC")));
                TableInfo tableInfo14 = new TableInfo("Localisation", hashMap14, hashSetA14, hashSet14);
                TableInfo tableInfoA14 = TableInfo.read(supportSQLiteDatabase, "Localisation");
                if (!tableInfo14.equals(tableInfoA14)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Localisation(com.dordefen.menupilot.data.model.entitymodel.Localisation).\n Expected:\n", tableInfo14, "\n Found:\n", tableInfoA14));
                }
                // NutritionInfo is keyed by the TEXT column itemNutritionalInfoId. Its four other
                // columns, including itemId and the *Decimal values, are nullable TEXT.
                HashMap hashMap15 = new HashMap(5);
                hashMap15.put("itemNutritionalInfoId", new TableInfo.Column("itemNutritionalInfoId", "TEXT", true, 1, null, 1));
                hashMap15.put("servingsPerContainerDecimal", new TableInfo.Column("servingsPerContainerDecimal", "TEXT", false, 0, null, 1));
                hashMap15.put("caloriesFromFatDecimal", new TableInfo.Column("caloriesFromFatDecimal", "TEXT", false, 0, null, 1));
                hashMap15.put("caloriesDecimal", new TableInfo.Column("caloriesDecimal", "TEXT", false, 0, null, 1));
                HashSet hashSetA15 = SchemaColumns.putLastColumn(hashMap15, "itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet15 = new HashSet(0);
                TableInfo tableInfo15 = new TableInfo("NutritionInfo", hashMap15, hashSetA15, hashSet15);
                TableInfo tableInfoA15 = TableInfo.read(supportSQLiteDatabase, "NutritionInfo");
                if (!tableInfo15.equals(tableInfoA15)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("NutritionInfo(com.dordefen.menupilot.data.model.entitymodel.NutritionInfo).\n Expected:\n", tableInfo15, "\n Found:\n", tableInfoA15));
                }
                // PortalSettings expects an INTEGER key id and eight nullable TEXT columns. Note
                // the mixed-case name portalBaseURl, which must be kept exactly.
                HashMap hashMap16 = new HashMap(9);
                hashMap16.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap16.put("portalName", new TableInfo.Column("portalName", "TEXT", false, 0, null, 1));
                hashMap16.put("portalBaseURl", new TableInfo.Column("portalBaseURl", "TEXT", false, 0, null, 1));
                hashMap16.put("itemsImagesURL", new TableInfo.Column("itemsImagesURL", "TEXT", false, 0, null, 1));
                hashMap16.put("categoryIconURL", new TableInfo.Column("categoryIconURL", "TEXT", false, 0, null, 1));
                hashMap16.put("uploadLogFile", new TableInfo.Column("uploadLogFile", "TEXT", false, 0, null, 1));
                hashMap16.put("supportDaymarkTicketNew", new TableInfo.Column("supportDaymarkTicketNew", "TEXT", false, 0, null, 1));
                hashMap16.put("supportDaymarkTicketSolutions", new TableInfo.Column("supportDaymarkTicketSolutions", "TEXT", false, 0, null, 1));
                HashSet hashSetA16 = SchemaColumns.putLastColumn(hashMap16, "instructionDownload", new TableInfo.Column("instructionDownload", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet16 = new HashSet(0);
                TableInfo tableInfo16 = new TableInfo("PortalSettings", hashMap16, hashSetA16, hashSet16);
                TableInfo tableInfoA16 = TableInfo.read(supportSQLiteDatabase, "PortalSettings");
                if (!tableInfo16.equals(tableInfoA16)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PortalSettings(com.dordefen.menupilot.data.model.entitymodel.PortalSettings).\n Expected:\n", tableInfo16, "\n Found:\n", tableInfoA16));
                }
                // PrepStage expects the autoincrement rowId as its key, with notNull true and
                // position 1. The nullable id is an ordinary column with key position 0, so rows
                // are identified by rowId, not id.
                HashMap hashMap17 = new HashMap(18);
                hashMap17.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                hashMap17.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                hashMap17.put("prepStage", new TableInfo.Column("prepStage", "TEXT", false, 0, null, 1));
                hashMap17.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
                hashMap17.put("startDelayDays", new TableInfo.Column("startDelayDays", "INTEGER", false, 0, null, 1));
                hashMap17.put("expiryDays", new TableInfo.Column("expiryDays", "INTEGER", false, 0, null, 1));
                hashMap17.put("expiryHours", new TableInfo.Column("expiryHours", "INTEGER", false, 0, null, 1));
                hashMap17.put("expiryMins", new TableInfo.Column("expiryMins", "INTEGER", false, 0, null, 1));
                hashMap17.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap17.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap17.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap17.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap17.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                hashMap17.put("startDelayHours", new TableInfo.Column("startDelayHours", "INTEGER", false, 0, null, 1));
                hashMap17.put("startDelayMins", new TableInfo.Column("startDelayMins", "INTEGER", false, 0, null, 1));
                hashMap17.put("startTimeMessage", new TableInfo.Column("startTimeMessage", "TEXT", false, 0, null, 1));
                hashMap17.put("endTimeMessage", new TableInfo.Column("endTimeMessage", "TEXT", false, 0, null, 1));
                HashSet hashSetA17 = SchemaColumns.putLastColumn(hashMap17, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet17 = new HashSet(0);
                TableInfo tableInfo17 = new TableInfo("PrepStage", hashMap17, hashSetA17, hashSet17);
                TableInfo tableInfoA17 = TableInfo.read(supportSQLiteDatabase, "PrepStage");
                if (!tableInfo17.equals(tableInfoA17)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PrepStage(com.dordefen.menupilot.data.model.entitymodel.PrepStage).\n Expected:\n", tableInfo17, "\n Found:\n", tableInfoA17));
                }
                // RecipeInstruction expects the INTEGER key instructionId and twelve nullable
                // columns. This is the same layout as the TrainingInstruction block below, but
                // checked against its own table.
                HashMap hashMap18 = new HashMap(13);
                hashMap18.put("instructionId", new TableInfo.Column("instructionId", "INTEGER", true, 1, null, 1));
                hashMap18.put("instructionTitle", new TableInfo.Column("instructionTitle", "TEXT", false, 0, null, 1));
                hashMap18.put("instructionDescription", new TableInfo.Column("instructionDescription", "TEXT", false, 0, null, 1));
                hashMap18.put("topicTitle", new TableInfo.Column("topicTitle", "TEXT", false, 0, null, 1));
                hashMap18.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 0, null, 1));
                hashMap18.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap18.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap18.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap18.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap18.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap18.put("hTMLText", new TableInfo.Column("hTMLText", "TEXT", false, 0, null, 1));
                hashMap18.put("locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1));
                HashSet hashSetA18 = SchemaColumns.putLastColumn(hashMap18, "downloadedHtmlText", new TableInfo.Column("downloadedHtmlText", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet18 = new HashSet(0);
                TableInfo tableInfo18 = new TableInfo("RecipeInstruction", hashMap18, hashSetA18, hashSet18);
                TableInfo tableInfoA18 = TableInfo.read(supportSQLiteDatabase, "RecipeInstruction");
                if (!tableInfo18.equals(tableInfoA18)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("RecipeInstruction(com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction).\n Expected:\n", tableInfo18, "\n Found:\n", tableInfoA18));
                }
                // RecipeItem expects an INTEGER key id and nullable itemId and instructionId
                // columns that link items to instructions. No index is expected on either link
                // column.
                HashMap hashMap19 = new HashMap(9);
                hashMap19.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap19.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
                hashMap19.put("instructionId", new TableInfo.Column("instructionId", "INTEGER", false, 0, null, 1));
                hashMap19.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap19.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap19.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap19.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap19.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
                HashSet hashSetA19 = SchemaColumns.putLastColumn(hashMap19, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet19 = new HashSet(0);
                TableInfo tableInfo19 = new TableInfo("RecipeItem", hashMap19, hashSetA19, hashSet19);
                TableInfo tableInfoA19 = TableInfo.read(supportSQLiteDatabase, "RecipeItem");
                if (!tableInfo19.equals(tableInfoA19)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("RecipeItem(com.dordefen.menupilot.data.model.entitymodel.RecipeItem).\n Expected:\n", tableInfo19, "\n Found:\n", tableInfoA19));
                }
                // RecipeVideo expects the INTEGER key videoId and twelve nullable columns, the
                // same layout the TrainingVideo block repeats.
                HashMap hashMap20 = new HashMap(13);
                hashMap20.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, 1));
                hashMap20.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
                hashMap20.put("videoKeyword", new TableInfo.Column("videoKeyword", "TEXT", false, 0, null, 1));
                hashMap20.put("videoURL", new TableInfo.Column("videoURL", "TEXT", false, 0, null, 1));
                hashMap20.put("topicTitle", new TableInfo.Column("topicTitle", "TEXT", false, 0, null, 1));
                hashMap20.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 0, null, 1));
                hashMap20.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap20.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap20.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap20.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap20.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap20.put("videoURLID", new TableInfo.Column("videoURLID", "TEXT", false, 0, null, 1));
                HashSet hashSetA20 = SchemaColumns.putLastColumn(hashMap20, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet20 = new HashSet(0);
                TableInfo tableInfo20 = new TableInfo("RecipeVideo", hashMap20, hashSetA20, hashSet20);
                TableInfo tableInfoA20 = TableInfo.read(supportSQLiteDatabase, "RecipeVideo");
                if (!tableInfo20.equals(tableInfoA20)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("RecipeVideo(com.dordefen.menupilot.data.model.entitymodel.RecipeVideo).\n Expected:\n", tableInfo20, "\n Found:\n", tableInfoA20));
                }
                // TrainingInstruction expects the same columns, types and nullability as
                // RecipeInstruction, and is validated as a separate table.
                HashMap hashMap21 = new HashMap(13);
                hashMap21.put("instructionId", new TableInfo.Column("instructionId", "INTEGER", true, 1, null, 1));
                hashMap21.put("instructionTitle", new TableInfo.Column("instructionTitle", "TEXT", false, 0, null, 1));
                hashMap21.put("instructionDescription", new TableInfo.Column("instructionDescription", "TEXT", false, 0, null, 1));
                hashMap21.put("topicTitle", new TableInfo.Column("topicTitle", "TEXT", false, 0, null, 1));
                hashMap21.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 0, null, 1));
                hashMap21.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap21.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap21.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap21.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap21.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap21.put("hTMLText", new TableInfo.Column("hTMLText", "TEXT", false, 0, null, 1));
                hashMap21.put("locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1));
                HashSet hashSetA21 = SchemaColumns.putLastColumn(hashMap21, "downloadedHtmlText", new TableInfo.Column("downloadedHtmlText", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet21 = new HashSet(0);
                TableInfo tableInfo21 = new TableInfo("TrainingInstruction", hashMap21, hashSetA21, hashSet21);
                TableInfo tableInfoA21 = TableInfo.read(supportSQLiteDatabase, "TrainingInstruction");
                if (!tableInfo21.equals(tableInfoA21)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("TrainingInstruction(com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction).\n Expected:\n", tableInfo21, "\n Found:\n", tableInfoA21));
                }
                // TrainingVideo expects the same columns as RecipeVideo, with videoId as its
                // INTEGER key.
                HashMap hashMap22 = new HashMap(13);
                hashMap22.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, 1));
                hashMap22.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
                hashMap22.put("videoKeyword", new TableInfo.Column("videoKeyword", "TEXT", false, 0, null, 1));
                hashMap22.put("videoURL", new TableInfo.Column("videoURL", "TEXT", false, 0, null, 1));
                hashMap22.put("topicTitle", new TableInfo.Column("topicTitle", "TEXT", false, 0, null, 1));
                hashMap22.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 0, null, 1));
                hashMap22.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap22.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap22.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap22.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                hashMap22.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap22.put("videoURLID", new TableInfo.Column("videoURLID", "TEXT", false, 0, null, 1));
                HashSet hashSetA22 = SchemaColumns.putLastColumn(hashMap22, "locationPermissionRemoved", new TableInfo.Column("locationPermissionRemoved", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet22 = new HashSet(0);
                TableInfo tableInfo22 = new TableInfo("TrainingVideo", hashMap22, hashSetA22, hashSet22);
                TableInfo tableInfoA22 = TableInfo.read(supportSQLiteDatabase, "TrainingVideo");
                if (!tableInfo22.equals(tableInfoA22)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("TrainingVideo(com.dordefen.menupilot.data.model.entitymodel.TrainingVideo).\n Expected:\n", tableInfo22, "\n Found:\n", tableInfoA22));
                }
                // VisibilitySetting expects an INTEGER key id and nine nullable columns. show is
                // INTEGER, and isDeleted, the final column, goes through putLastColumn.
                HashMap hashMap23 = new HashMap(10);
                hashMap23.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap23.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, 1));
                hashMap23.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, 1));
                hashMap23.put("show", new TableInfo.Column("show", "INTEGER", false, 0, null, 1));
                hashMap23.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, 1));
                hashMap23.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
                hashMap23.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, 1));
                hashMap23.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, 1));
                hashMap23.put("modifiedDateTime", new TableInfo.Column("modifiedDateTime", "TEXT", false, 0, null, 1));
                HashSet hashSetA23 = SchemaColumns.putLastColumn(hashMap23, "isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet23 = new HashSet(0);
                TableInfo tableInfo23 = new TableInfo("VisibilitySetting", hashMap23, hashSetA23, hashSet23);
                TableInfo tableInfoA23 = TableInfo.read(supportSQLiteDatabase, "VisibilitySetting");
                if (!tableInfo23.equals(tableInfoA23)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("VisibilitySetting(com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting).\n Expected:\n", tableInfo23, "\n Found:\n", tableInfoA23));
                }
                // Batch expects the TEXT key batch_id and eight nullable TEXT columns, including
                // app_language_id and user_id. There are no INTEGER columns in this table.
                HashMap hashMap24 = new HashMap(9);
                hashMap24.put("batch_id", new TableInfo.Column("batch_id", "TEXT", true, 1, null, 1));
                hashMap24.put("batch_name", new TableInfo.Column("batch_name", "TEXT", false, 0, null, 1));
                hashMap24.put("batch_print_date", new TableInfo.Column("batch_print_date", "TEXT", false, 0, null, 1));
                hashMap24.put("batch_is_deleted", new TableInfo.Column("batch_is_deleted", "TEXT", false, 0, null, 1));
                hashMap24.put("batch_is_locally_added", new TableInfo.Column("batch_is_locally_added", "TEXT", false, 0, null, 1));
                hashMap24.put("batch_location_permission", new TableInfo.Column("batch_location_permission", "TEXT", false, 0, null, 1));
                hashMap24.put("batch_print_type", new TableInfo.Column("batch_print_type", "TEXT", false, 0, null, 1));
                hashMap24.put("app_language_id", new TableInfo.Column("app_language_id", "TEXT", false, 0, null, 1));
                HashSet hashSetA24 = SchemaColumns.putLastColumn(hashMap24, "user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet24 = new HashSet(0);
                TableInfo tableInfo24 = new TableInfo("Batch", hashMap24, hashSetA24, hashSet24);
                TableInfo tableInfoA24 = TableInfo.read(supportSQLiteDatabase, "Batch");
                if (!tableInfo24.equals(tableInfoA24)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Batch(com.dordefen.menupilot.data.model.entitymodel.Batch).\n Expected:\n", tableInfo24, "\n Found:\n", tableInfoA24));
                }
                // BatchItem starts with seven nullable TEXT columns; batch_id here has key
                // position 0 because it is not this table's key.
                HashMap hashMap25 = new HashMap(8);
                hashMap25.put("batch_id", new TableInfo.Column("batch_id", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_item_id", new TableInfo.Column("batch_item_id", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_item_name", new TableInfo.Column("batch_item_name", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_item_print_count", new TableInfo.Column("batch_item_print_count", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_is_locally_added", new TableInfo.Column("batch_is_locally_added", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_location_permission", new TableInfo.Column("batch_location_permission", "TEXT", false, 0, null, 1));
                hashMap25.put("batch_print_type", new TableInfo.Column("batch_print_type", "TEXT", false, 0, null, 1));
                // BatchItem's key id is added last, with notNull true and key position 1. The
                // CREATE statement also lists it last, but map order does not affect the
                // comparison; only the flags do.
                HashSet hashSetA25 = SchemaColumns.putLastColumn(hashMap25, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet hashSet25 = new HashSet(0);
                TableInfo tableInfo25 = new TableInfo("BatchItem", hashMap25, hashSetA25, hashSet25);
                TableInfo tableInfoA25 = TableInfo.read(supportSQLiteDatabase, "BatchItem");
                if (!tableInfo25.equals(tableInfoA25)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("BatchItem(com.dordefen.menupilot.data.model.entitymodel.BatchItem).\n Expected:\n", tableInfo25, "\n Found:\n", tableInfoA25));
                }
                // Bluetooth is keyed by the TEXT column macAddress, so each address can have only
                // one row.
                HashMap hashMap26 = new HashMap(7);
                hashMap26.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, 1));
                hashMap26.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap26.put("nameEdited", new TableInfo.Column("nameEdited", "TEXT", false, 0, null, 1));
                // isSynced is the only Bluetooth column besides the key that is expected with
                // notNull true, matching `isSynced` INTEGER NOT NULL.
                hashMap26.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
                hashMap26.put("menuPilotId", new TableInfo.Column("menuPilotId", "TEXT", false, 0, null, 1));
                hashMap26.put("printHistoryUserId", new TableInfo.Column("printHistoryUserId", "TEXT", false, 0, null, 1));
                HashSet hashSetA26 = SchemaColumns.putLastColumn(hashMap26, "printerModelName", new TableInfo.Column("printerModelName", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet26 = new HashSet(0);
                TableInfo tableInfo26 = new TableInfo("Bluetooth", hashMap26, hashSetA26, hashSet26);
                TableInfo tableInfoA26 = TableInfo.read(supportSQLiteDatabase, "Bluetooth");
                if (!tableInfo26.equals(tableInfoA26)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("Bluetooth(com.dordefen.menupilot.data.model.entitymodel.Bluetooth).\n Expected:\n", tableInfo26, "\n Found:\n", tableInfoA26));
                }
                // PrinterLabelMapping expects five columns and no indices.
                HashMap hashMap27 = new HashMap(5);
                // The key is expected with notNull false and position 1. Its CREATE statement
                // declares `id` INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so this flag
                // must stay false unless both sides change together.
                hashMap27.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap27.put("layoutId", new TableInfo.Column("layoutId", "INTEGER", false, 0, null, 1));
                hashMap27.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, 1));
                hashMap27.put("printerName", new TableInfo.Column("printerName", "TEXT", false, 0, null, 1));
                HashSet hashSetA27 = SchemaColumns.putLastColumn(hashMap27, "layoutName", new TableInfo.Column("layoutName", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet27 = new HashSet(0);
                TableInfo tableInfo27 = new TableInfo("PrinterLabelMapping", hashMap27, hashSetA27, hashSet27);
                TableInfo tableInfoA27 = TableInfo.read(supportSQLiteDatabase, "PrinterLabelMapping");
                if (!tableInfo27.equals(tableInfoA27)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PrinterLabelMapping(com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping).\n Expected:\n", tableInfo27, "\n Found:\n", tableInfoA27));
                }
                // PrintScanLabel expects all nine columns with notNull true, matching its CREATE
                // statement where every column is NOT NULL. The key is the TEXT label_id.
                HashMap hashMap28 = new HashMap(9);
                hashMap28.put("label_id", new TableInfo.Column("label_id", "TEXT", true, 1, null, 1));
                hashMap28.put("label_name", new TableInfo.Column("label_name", "TEXT", true, 0, null, 1));
                hashMap28.put("label_size", new TableInfo.Column("label_size", "INTEGER", true, 0, null, 1));
                hashMap28.put("label_date", new TableInfo.Column("label_date", "TEXT", true, 0, null, 1));
                hashMap28.put("label_threshold", new TableInfo.Column("label_threshold", "INTEGER", true, 0, null, 1));
                hashMap28.put("label_threshold_count", new TableInfo.Column("label_threshold_count", "INTEGER", true, 0, null, 1));
                hashMap28.put("label_type", new TableInfo.Column("label_type", "TEXT", true, 0, null, 1));
                hashMap28.put("label_print_type", new TableInfo.Column("label_print_type", "TEXT", true, 0, null, 1));
                HashSet hashSetA28 = SchemaColumns.putLastColumn(hashMap28, "label_synced", new TableInfo.Column("label_synced", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet28 = new HashSet(0);
                TableInfo tableInfo28 = new TableInfo("PrintScanLabel", hashMap28, hashSetA28, hashSet28);
                TableInfo tableInfoA28 = TableInfo.read(supportSQLiteDatabase, "PrintScanLabel");
                if (!tableInfo28.equals(tableInfoA28)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PrintScanLabel(com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel).\n Expected:\n", tableInfo28, "\n Found:\n", tableInfoA28));
                }
                // PrintHistoryDetails expects 25 columns. Most are notNull true; batch_name,
                // menuPilotPrinterId, printedDateTimeMillis and printUUIdTimeStamp are nullable.
                HashMap hashMap29 = new HashMap(25);
                // As with PrinterLabelMapping, the autoincrement key is declared without NOT NULL,
                // so it is expected with notNull false and key position 1.
                hashMap29.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap29.put("history_id", new TableInfo.Column("history_id", "TEXT", true, 0, null, 1));
                hashMap29.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, 1));
                hashMap29.put("prepped_message", new TableInfo.Column("prepped_message", "TEXT", true, 0, null, 1));
                hashMap29.put("prepped_date", new TableInfo.Column("prepped_date", "TEXT", true, 0, null, 1));
                hashMap29.put("prepped_time", new TableInfo.Column("prepped_time", "TEXT", true, 0, null, 1));
                hashMap29.put("discard_message", new TableInfo.Column("discard_message", "TEXT", true, 0, null, 1));
                hashMap29.put("discard_date", new TableInfo.Column("discard_date", "TEXT", true, 0, null, 1));
                hashMap29.put("discard_time", new TableInfo.Column("discard_time", "TEXT", true, 0, null, 1));
                hashMap29.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
                hashMap29.put("print_count", new TableInfo.Column("print_count", "INTEGER", true, 0, null, 1));
                hashMap29.put("print_layout_name", new TableInfo.Column("print_layout_name", "TEXT", true, 0, null, 1));
                hashMap29.put("manager_name", new TableInfo.Column("manager_name", "TEXT", true, 0, null, 1));
                hashMap29.put("print_layout_type", new TableInfo.Column("print_layout_type", "TEXT", true, 0, null, 1));
                hashMap29.put("printed_label_name", new TableInfo.Column("printed_label_name", "TEXT", true, 0, null, 1));
                hashMap29.put("printed_dpi", new TableInfo.Column("printed_dpi", "TEXT", true, 0, null, 1));
                hashMap29.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, 1));
                hashMap29.put("print_type", new TableInfo.Column("print_type", "TEXT", true, 0, null, 1));
                hashMap29.put("printer_usb_bt", new TableInfo.Column("printer_usb_bt", "TEXT", true, 0, null, 1));
                hashMap29.put("printer_serial_number", new TableInfo.Column("printer_serial_number", "TEXT", true, 0, null, 1));
                hashMap29.put("batch_name", new TableInfo.Column("batch_name", "TEXT", false, 0, null, 1));
                hashMap29.put("menuPilotPrinterId", new TableInfo.Column("menuPilotPrinterId", "TEXT", false, 0, null, 1));
                // history_is_synced is notNull true, but the two nullable columns on either side
                // of it are not; each flag is checked separately against the CREATE statement.
                hashMap29.put("history_is_synced", new TableInfo.Column("history_is_synced", "INTEGER", true, 0, null, 1));
                hashMap29.put("printedDateTimeMillis", new TableInfo.Column("printedDateTimeMillis", "TEXT", false, 0, null, 1));
                HashSet hashSetA29 = SchemaColumns.putLastColumn(hashMap29, "printUUIdTimeStamp", new TableInfo.Column("printUUIdTimeStamp", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet29 = new HashSet(0);
                TableInfo tableInfo29 = new TableInfo("PrintHistoryDetails", hashMap29, hashSetA29, hashSet29);
                TableInfo tableInfoA29 = TableInfo.read(supportSQLiteDatabase, "PrintHistoryDetails");
                if (!tableInfo29.equals(tableInfoA29)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PrintHistoryDetails(com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails).\n Expected:\n", tableInfo29, "\n Found:\n", tableInfoA29));
                }
                // PrintHistoryUserDetails is keyed by the TEXT history_id, and all 13 columns are
                // expected with notNull true, matching its CREATE statement.
                HashMap hashMap30 = new HashMap(13);
                hashMap30.put("history_id", new TableInfo.Column("history_id", "TEXT", true, 1, null, 1));
                hashMap30.put("print_history_user_name", new TableInfo.Column("print_history_user_name", "TEXT", true, 0, null, 1));
                hashMap30.put("no_of_labels", new TableInfo.Column("no_of_labels", "INTEGER", true, 0, null, 1));
                hashMap30.put("history_is_synced", new TableInfo.Column("history_is_synced", "INTEGER", true, 0, null, 1));
                hashMap30.put("history_app_version", new TableInfo.Column("history_app_version", "TEXT", true, 0, null, 1));
                hashMap30.put("history_date", new TableInfo.Column("history_date", "TEXT", true, 0, null, 1));
                hashMap30.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                hashMap30.put("state_history", new TableInfo.Column("state_history", "TEXT", true, 0, null, 1));
                hashMap30.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                hashMap30.put("pincode", new TableInfo.Column("pincode", "TEXT", true, 0, null, 1));
                hashMap30.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
                hashMap30.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
                HashSet hashSetA30 = SchemaColumns.putLastColumn(hashMap30, "printer_name", new TableInfo.Column("printer_name", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet30 = new HashSet(0);
                TableInfo tableInfo30 = new TableInfo("PrintHistoryUserDetails", hashMap30, hashSetA30, hashSet30);
                TableInfo tableInfoA30 = TableInfo.read(supportSQLiteDatabase, "PrintHistoryUserDetails");
                if (!tableInfo30.equals(tableInfoA30)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("PrintHistoryUserDetails(com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails).\n Expected:\n", tableInfo30, "\n Found:\n", tableInfoA30));
                }
                // FavouriteItem expects the TEXT key `ID`, a nullable ItemId and a nullable
                // INTEGER isFavourite. Nothing in the schema stops several rows from naming the
                // same ItemId.
                HashMap hashMap31 = new HashMap(3);
                hashMap31.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                hashMap31.put("ItemId", new TableInfo.Column("ItemId", "TEXT", false, 0, null, 1));
                HashSet hashSetA31 = SchemaColumns.putLastColumn(hashMap31, "isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet31 = new HashSet(0);
                TableInfo tableInfo31 = new TableInfo("FavouriteItem", hashMap31, hashSetA31, hashSet31);
                TableInfo tableInfoA31 = TableInfo.read(supportSQLiteDatabase, "FavouriteItem");
                if (!tableInfo31.equals(tableInfoA31)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("FavouriteItem(com.dordefen.menupilot.data.model.entitymodel.FavouriteItem).\n Expected:\n", tableInfo31, "\n Found:\n", tableInfoA31));
                }
                // TotalPrintCount expects the TEXT key labelName and two more notNull columns,
                // printedCount and isNormal.
                HashMap hashMap32 = new HashMap(3);
                hashMap32.put("labelName", new TableInfo.Column("labelName", "TEXT", true, 1, null, 1));
                hashMap32.put("printedCount", new TableInfo.Column("printedCount", "INTEGER", true, 0, null, 1));
                HashSet hashSetA32 = SchemaColumns.putLastColumn(hashMap32, "isNormal", new TableInfo.Column("isNormal", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet32 = new HashSet(0);
                TableInfo tableInfo32 = new TableInfo("TotalPrintCount", hashMap32, hashSetA32, hashSet32);
                TableInfo tableInfoA32 = TableInfo.read(supportSQLiteDatabase, "TotalPrintCount");
                if (!tableInfo32.equals(tableInfoA32)) {
                    return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("TotalPrintCount(com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount).\n Expected:\n", tableInfo32, "\n Found:\n", tableInfoA32));
                }
                // ArucoCodeDynamicImage is keyed by the TEXT ItemId. ItemName and
                // LocationPermissionRemoved are also notNull, and the three DynImage columns may
                // be null.
                HashMap hashMap33 = new HashMap(6);
                hashMap33.put("ItemId", new TableInfo.Column("ItemId", "TEXT", true, 1, null, 1));
                hashMap33.put("ItemName", new TableInfo.Column("ItemName", "TEXT", true, 0, null, 1));
                hashMap33.put("DynImagePath", new TableInfo.Column("DynImagePath", "TEXT", false, 0, null, 1));
                hashMap33.put("DynImageZPLPlaceholder", new TableInfo.Column("DynImageZPLPlaceholder", "TEXT", false, 0, null, 1));
                hashMap33.put("DynImageHTMLPlaceholder", new TableInfo.Column("DynImageHTMLPlaceholder", "TEXT", false, 0, null, 1));
                HashSet hashSetA33 = SchemaColumns.putLastColumn(hashMap33, "LocationPermissionRemoved", new TableInfo.Column("LocationPermissionRemoved", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet33 = new HashSet(0);
                TableInfo tableInfo33 = new TableInfo("ArucoCodeDynamicImage", hashMap33, hashSetA33, hashSet33);
                TableInfo tableInfoA33 = TableInfo.read(supportSQLiteDatabase, "ArucoCodeDynamicImage");
                // The last table reverses the test: a match returns the success result with a null
                // message. That point is reached only after the thirty-two earlier tables all
                // matched; a mismatch falls through to the failure return below.
                if (tableInfo33.equals(tableInfoA33)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringFormatter.format("ArucoCodeDynamicImage(com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage).\n Expected:\n", tableInfo33, "\n Found:\n", tableInfoA33));
            }
        }, "e54aadc439c14e96108219937e46ab1b", "b4a70aa67c967c4ea2e709948dc4c3ca");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // Only the context is checked. A null context throws IllegalArgumentException before any
        // helper is built; the name is not checked and goes through as given, null included.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper configuration takes the context, the database name, the RoomOpenHelper as its
        // callback, and two false flags.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, roomOpenHelper,
                false, false);
        // The factory from the configuration chooses the concrete helper. The database file is not
        // touched until the helper's database is first requested, and only then do the delegate
        // callbacks above run.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(ItemDao.class, Collections.emptyList());
        map.put(UserConfigurationDao.class, Collections.emptyList());
        map.put(AdminPasswordDao.class, Collections.emptyList());
        map.put(AnnouncementDao.class, Collections.emptyList());
        map.put(BarcodesDao.class, Collections.emptyList());
        map.put(BarcodeTypesDao.class, Collections.emptyList());
        map.put(CategoryDao.class, Collections.emptyList());
        map.put(CustomFieldsDao.class, Collections.emptyList());
        map.put(HelpUrlDao.class, Collections.emptyList());
        map.put(ItemUKDao.class, Collections.emptyList());
        map.put(ItemVideoDao.class, Collections.emptyList());
        map.put(LanguageItemDao.class, Collections.emptyList());
        map.put(LayoutDao.class, Collections.emptyList());
        map.put(LocalisationDao.class, Collections.emptyList());
        map.put(NutritionInfoDao.class, Collections.emptyList());
        map.put(PortalSettingsDao.class, Collections.emptyList());
        map.put(PrepStageDao.class, Collections.emptyList());
        map.put(RecipeInstructionDao.class, Collections.emptyList());
        map.put(RecipeItemDao.class, Collections.emptyList());
        map.put(RecipeVideoDao.class, Collections.emptyList());
        map.put(TrainingInstructionDao.class, Collections.emptyList());
        map.put(TrainingVideoDao.class, Collections.emptyList());
        map.put(VisibilitySettingDao.class, Collections.emptyList());
        map.put(BatchDao.class, Collections.emptyList());
        map.put(BatchItemDao.class, Collections.emptyList());
        map.put(BluetoothDao.class, Collections.emptyList());
        map.put(PrinterLabelMappingDao.class, Collections.emptyList());
        map.put(PrintScanLabelDao.class, Collections.emptyList());
        map.put(PrintHistoryDetailsDao.class, Collections.emptyList());
        map.put(PrintHistoryUserDetailsDao.class, Collections.emptyList());
        map.put(FavouriteItemDao.class, Collections.emptyList());
        map.put(TotalPrintCountDao.class, Collections.emptyList());
        map.put(ArucoCodeDynamicImageDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Lazy creation with double-checked locking. The first check reads the volatile field without
     * the lock, so later calls return at once. The check inside synchronized is needed because two
     * threads can both see null before either takes the lock. Example: threads A and B both pass
     * the outer check; A enters, builds AdminPasswordDao_Impl and stores it; B then enters, finds
     * the field set, and returns A's object. Every accessor here locks this same database object,
     * so a slow first-time construction in one accessor delays first-time construction in the
     * others.
     */
    @Override
    public final AdminPasswordDao adminPasswordDao() {
        AdminPasswordDao adminPasswordDao;
        if (this._adminPasswordDao != null) {
            return this._adminPasswordDao;
        }
        synchronized (this) {
            if (this._adminPasswordDao == null) {
                this._adminPasswordDao = new AdminPasswordDao_Impl(this);
            }
            // The field is read into a local while the lock is held and returned after the lock is
            // released, so the method returns the instance it saw under the lock.
            adminPasswordDao = this._adminPasswordDao;
        }
        return adminPasswordDao;
    }

    /**
     * Builds AnnouncementDao_Impl with this database on the first call, using the same unlocked
     * check, recheck under the lock on this object, and return through the volatile
     * _announcementDao as adminPasswordDao. Later calls return the cached instance without
     * locking.
     */
    @Override
    public final AnnouncementDao announcementDao() {
        AnnouncementDao announcementDao;
        if (this._announcementDao != null) {
            return this._announcementDao;
        }
        synchronized (this) {
            if (this._announcementDao == null) {
                this._announcementDao = new AnnouncementDao_Impl(this);
            }
            announcementDao = this._announcementDao;
        }
        return announcementDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for ArucoCodeDynamicImageDaoImpl.
     */
    @Override
    public final ArucoCodeDynamicImageDao arucoCodeDynamicImageDao() {
        ArucoCodeDynamicImageDao arucoCodeDynamicImageDao;
        if (this._arucoCodeDynamicImageDao != null) {
            return this._arucoCodeDynamicImageDao;
        }
        synchronized (this) {
            if (this._arucoCodeDynamicImageDao == null) {
                this._arucoCodeDynamicImageDao = new ArucoCodeDynamicImageDaoImpl(this);
            }
            arucoCodeDynamicImageDao = this._arucoCodeDynamicImageDao;
        }
        return arucoCodeDynamicImageDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for BarcodeTypesDaoImpl.
     */
    @Override
    public final BarcodeTypesDao barcodeTypesDao() {
        BarcodeTypesDao barcodeTypesDao;
        if (this._barcodeTypesDao != null) {
            return this._barcodeTypesDao;
        }
        synchronized (this) {
            if (this._barcodeTypesDao == null) {
                this._barcodeTypesDao = new BarcodeTypesDaoImpl(this);
            }
            barcodeTypesDao = this._barcodeTypesDao;
        }
        return barcodeTypesDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for BarcodesDaoImpl.
     */
    @Override
    public final BarcodesDao barcodesDao() {
        BarcodesDao barcodesDao;
        if (this._barcodesDao != null) {
            return this._barcodesDao;
        }
        synchronized (this) {
            if (this._barcodesDao == null) {
                this._barcodesDao = new BarcodesDaoImpl(this);
            }
            barcodesDao = this._barcodesDao;
        }
        return barcodesDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for BatchDaoImpl.
     */
    @Override
    public final BatchDao batchDao() {
        BatchDao batchDao;
        if (this._batchDao != null) {
            return this._batchDao;
        }
        synchronized (this) {
            if (this._batchDao == null) {
                this._batchDao = new BatchDaoImpl(this);
            }
            batchDao = this._batchDao;
        }
        return batchDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for BatchItemDaoImpl.
     */
    @Override
    public final BatchItemDao batchItemDao() {
        BatchItemDao batchItemDao;
        if (this._batchItemDao != null) {
            return this._batchItemDao;
        }
        synchronized (this) {
            if (this._batchItemDao == null) {
                this._batchItemDao = new BatchItemDaoImpl(this);
            }
            batchItemDao = this._batchItemDao;
        }
        return batchItemDao;
    }

    /**
     * Caches a BluetoothDao_Impl in _bluetoothDao on the first call. It uses the same lock on this
     * database and recheck as adminPasswordDao, so concurrent first calls still end up sharing one
     * instance.
     */
    @Override
    public final BluetoothDao bluetoothDao() {
        BluetoothDao bluetoothDao;
        if (this._bluetoothDao != null) {
            return this._bluetoothDao;
        }
        synchronized (this) {
            if (this._bluetoothDao == null) {
                this._bluetoothDao = new BluetoothDao_Impl(this);
            }
            bluetoothDao = this._bluetoothDao;
        }
        return bluetoothDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for CategoryDaoImpl.
     */
    @Override
    public final CategoryDao categoryDao() {
        CategoryDao categoryDao;
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            if (this._categoryDao == null) {
                this._categoryDao = new CategoryDaoImpl(this);
            }
            categoryDao = this._categoryDao;
        }
        return categoryDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for CustomFieldsDaoImpl.
     */
    @Override
    public final CustomFieldsDao customFieldsDao() {
        CustomFieldsDao customFieldsDao;
        if (this._customFieldsDao != null) {
            return this._customFieldsDao;
        }
        synchronized (this) {
            if (this._customFieldsDao == null) {
                this._customFieldsDao = new CustomFieldsDaoImpl(this);
            }
            customFieldsDao = this._customFieldsDao;
        }
        return customFieldsDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for FavouriteDaoImpl.
     */
    @Override
    public final FavouriteItemDao favouriteItemDao() {
        FavouriteItemDao favouriteItemDao;
        if (this._favouriteItemDao != null) {
            return this._favouriteItemDao;
        }
        synchronized (this) {
            if (this._favouriteItemDao == null) {
                // The class built here is FavouriteDaoImpl, while the method returns
                // FavouriteItemDao; whatever the field holds is what every later call receives.
                this._favouriteItemDao = new FavouriteDaoImpl(this);
            }
            favouriteItemDao = this._favouriteItemDao;
        }
        return favouriteItemDao;
    }

    /**
     * Returns the HelpUrlDao_Impl cached in _helpUrlDao, creating it once under the lock on this
     * database if the field is still null. A second thread waiting on the lock sees the stored
     * object and builds none.
     */
    @Override
    public final HelpUrlDao helpUrlDao() {
        HelpUrlDao helpUrlDao;
        if (this._helpUrlDao != null) {
            return this._helpUrlDao;
        }
        synchronized (this) {
            if (this._helpUrlDao == null) {
                this._helpUrlDao = new HelpUrlDao_Impl(this);
            }
            helpUrlDao = this._helpUrlDao;
        }
        return helpUrlDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for ItemDaoImpl.
     */
    @Override
    public final ItemDao itemDao() {
        ItemDao itemDao;
        if (this._itemDao != null) {
            return this._itemDao;
        }
        synchronized (this) {
            if (this._itemDao == null) {
                this._itemDao = new ItemDaoImpl(this);
            }
            itemDao = this._itemDao;
        }
        return itemDao;
    }

    /**
     * Double-checked lazy accessor for ItemUKDao_Impl, cached in _itemUKDao. The unlocked fast
     * path depends on that field being volatile.
     */
    @Override
    public final ItemUKDao itemUKDao() {
        ItemUKDao itemUKDao;
        if (this._itemUKDao != null) {
            return this._itemUKDao;
        }
        synchronized (this) {
            if (this._itemUKDao == null) {
                this._itemUKDao = new ItemUKDao_Impl(this);
            }
            itemUKDao = this._itemUKDao;
        }
        return itemUKDao;
    }

    /**
     * Lazily creates ItemVideoDao_Impl with this database and keeps it in _itemVideoDao. The
     * recheck inside synchronized prevents a second instance when two threads race on the first
     * call.
     */
    @Override
    public final ItemVideoDao itemVideoDao() {
        ItemVideoDao itemVideoDao;
        if (this._itemVideoDao != null) {
            return this._itemVideoDao;
        }
        synchronized (this) {
            if (this._itemVideoDao == null) {
                this._itemVideoDao = new ItemVideoDao_Impl(this);
            }
            itemVideoDao = this._itemVideoDao;
        }
        return itemVideoDao;
    }

    /**
     * Builds and caches LanguageItemDao_Impl the first time it is requested, with the same lock
     * and recheck as the other accessors; afterwards it returns the field directly.
     */
    @Override
    public final LanguageItemDao languageItemDao() {
        LanguageItemDao languageItemDao;
        if (this._languageItemDao != null) {
            return this._languageItemDao;
        }
        synchronized (this) {
            if (this._languageItemDao == null) {
                this._languageItemDao = new LanguageItemDao_Impl(this);
            }
            languageItemDao = this._languageItemDao;
        }
        return languageItemDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for LayoutDaoImpl.
     */
    @Override
    public final LayoutDao layoutDao() {
        LayoutDao layoutDao;
        if (this._layoutDao != null) {
            return this._layoutDao;
        }
        synchronized (this) {
            if (this._layoutDao == null) {
                this._layoutDao = new LayoutDaoImpl(this);
            }
            layoutDao = this._layoutDao;
        }
        return layoutDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for LocalisationDaoImpl.
     */
    @Override
    public final LocalisationDao localisationDao() {
        LocalisationDao localisationDao;
        if (this._localisationDao != null) {
            return this._localisationDao;
        }
        synchronized (this) {
            if (this._localisationDao == null) {
                this._localisationDao = new LocalisationDaoImpl(this);
            }
            localisationDao = this._localisationDao;
        }
        return localisationDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for NutritionInfoDaoImpl.
     */
    @Override
    public final NutritionInfoDao nutritionInfoDao() {
        NutritionInfoDao nutritionInfoDao;
        if (this._nutritionInfoDao != null) {
            return this._nutritionInfoDao;
        }
        synchronized (this) {
            if (this._nutritionInfoDao == null) {
                this._nutritionInfoDao = new NutritionInfoDaoImpl(this);
            }
            nutritionInfoDao = this._nutritionInfoDao;
        }
        return nutritionInfoDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PortalSettingsDaoImpl.
     */
    @Override
    public final PortalSettingsDao portalSettingsDao() {
        PortalSettingsDao portalSettingsDao;
        if (this._portalSettingsDao != null) {
            return this._portalSettingsDao;
        }
        synchronized (this) {
            if (this._portalSettingsDao == null) {
                this._portalSettingsDao = new PortalSettingsDaoImpl(this);
            }
            portalSettingsDao = this._portalSettingsDao;
        }
        return portalSettingsDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PrepStageDaoImpl.
     */
    @Override
    public final PrepStageDao prepStageDao() {
        PrepStageDao prepStageDao;
        if (this._prepStageDao != null) {
            return this._prepStageDao;
        }
        synchronized (this) {
            if (this._prepStageDao == null) {
                this._prepStageDao = new PrepStageDaoImpl(this);
            }
            prepStageDao = this._prepStageDao;
        }
        return prepStageDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PrintHistoryDetailsDaoImpl.
     */
    @Override
    public final PrintHistoryDetailsDao printHistoryDetailsDao() {
        PrintHistoryDetailsDao printHistoryDetailsDao;
        if (this._printHistoryDetailsDao != null) {
            return this._printHistoryDetailsDao;
        }
        synchronized (this) {
            if (this._printHistoryDetailsDao == null) {
                this._printHistoryDetailsDao = new PrintHistoryDetailsDaoImpl(this);
            }
            printHistoryDetailsDao = this._printHistoryDetailsDao;
        }
        return printHistoryDetailsDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PrintHistoryDaoImpl.
     */
    @Override
    public final PrintHistoryUserDetailsDao printHistoryUserDetailsDao() {
        PrintHistoryUserDetailsDao printHistoryUserDetailsDao;
        if (this._printHistoryUserDetailsDao != null) {
            return this._printHistoryUserDetailsDao;
        }
        synchronized (this) {
            if (this._printHistoryUserDetailsDao == null) {
                // The class built for the PrintHistoryUserDetailsDao accessor is
                // PrintHistoryDaoImpl, and it is cached in _printHistoryUserDetailsDao.
                this._printHistoryUserDetailsDao = new PrintHistoryDaoImpl(this);
            }
            printHistoryUserDetailsDao = this._printHistoryUserDetailsDao;
        }
        return printHistoryUserDetailsDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PrintScanLabelDaoImpl.
     */
    @Override
    public final PrintScanLabelDao printScanLabelDao() {
        PrintScanLabelDao printScanLabelDao;
        if (this._printScanLabelDao != null) {
            return this._printScanLabelDao;
        }
        synchronized (this) {
            if (this._printScanLabelDao == null) {
                this._printScanLabelDao = new PrintScanLabelDaoImpl(this);
            }
            printScanLabelDao = this._printScanLabelDao;
        }
        return printScanLabelDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for PrinterLabelMappingDaoImpl.
     */
    @Override
    public final PrinterLabelMappingDao printerLabelMappingDao() {
        PrinterLabelMappingDao printerLabelMappingDao;
        if (this._printerLabelMappingDao != null) {
            return this._printerLabelMappingDao;
        }
        synchronized (this) {
            if (this._printerLabelMappingDao == null) {
                this._printerLabelMappingDao = new PrinterLabelMappingDaoImpl(this);
            }
            printerLabelMappingDao = this._printerLabelMappingDao;
        }
        return printerLabelMappingDao;
    }

    /**
     * Returns the RecipeInstructionDao_Impl held in _recipeInstructionDao, constructing it once
     * under the lock on this database when the volatile field is still null.
     */
    @Override
    public final RecipeInstructionDao recipeInstructionDao() {
        RecipeInstructionDao recipeInstructionDao;
        if (this._recipeInstructionDao != null) {
            return this._recipeInstructionDao;
        }
        synchronized (this) {
            if (this._recipeInstructionDao == null) {
                this._recipeInstructionDao = new RecipeInstructionDao_Impl(this);
            }
            recipeInstructionDao = this._recipeInstructionDao;
        }
        return recipeInstructionDao;
    }

    /**
     * Lazy accessor for RecipeItemDao_Impl: an unlocked read of _recipeItemDao, then a recheck and
     * construction inside synchronized(this) only while the field is null.
     */
    @Override
    public final RecipeItemDao recipeItemDao() {
        RecipeItemDao recipeItemDao;
        if (this._recipeItemDao != null) {
            return this._recipeItemDao;
        }
        synchronized (this) {
            if (this._recipeItemDao == null) {
                this._recipeItemDao = new RecipeItemDao_Impl(this);
            }
            recipeItemDao = this._recipeItemDao;
        }
        return recipeItemDao;
    }

    /**
     * Creates RecipeVideoDao_Impl at most once per stored field, using the same pattern as the
     * other accessors; callers after the first receive the cached _recipeVideoDao.
     */
    @Override
    public final RecipeVideoDao recipeVideoDao() {
        RecipeVideoDao recipeVideoDao;
        if (this._recipeVideoDao != null) {
            return this._recipeVideoDao;
        }
        synchronized (this) {
            if (this._recipeVideoDao == null) {
                this._recipeVideoDao = new RecipeVideoDao_Impl(this);
            }
            recipeVideoDao = this._recipeVideoDao;
        }
        return recipeVideoDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for TotalPrintCountDaoImpl.
     */
    @Override
    public final TotalPrintCountDao totalPrintCountDao() {
        TotalPrintCountDao totalPrintCountDao;
        if (this._totalPrintCountDao != null) {
            return this._totalPrintCountDao;
        }
        synchronized (this) {
            if (this._totalPrintCountDao == null) {
                this._totalPrintCountDao = new TotalPrintCountDaoImpl(this);
            }
            totalPrintCountDao = this._totalPrintCountDao;
        }
        return totalPrintCountDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for TrainingInstructionDaoImpl.
     */
    @Override
    public final TrainingInstructionDao trainingInstructionDao() {
        TrainingInstructionDao trainingInstructionDao;
        if (this._trainingInstructionDao != null) {
            return this._trainingInstructionDao;
        }
        synchronized (this) {
            if (this._trainingInstructionDao == null) {
                this._trainingInstructionDao = new TrainingInstructionDaoImpl(this);
            }
            trainingInstructionDao = this._trainingInstructionDao;
        }
        return trainingInstructionDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for TrainingVideoDaoImpl.
     */
    @Override
    public final TrainingVideoDao trainingVideoDao() {
        TrainingVideoDao trainingVideoDao;
        if (this._trainingVideoDao != null) {
            return this._trainingVideoDao;
        }
        synchronized (this) {
            if (this._trainingVideoDao == null) {
                this._trainingVideoDao = new TrainingVideoDaoImpl(this);
            }
            trainingVideoDao = this._trainingVideoDao;
        }
        return trainingVideoDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for UserConfigurationDaoImpl.
     */
    @Override
    public final UserConfigurationDao userConfigurationDao() {
        UserConfigurationDao userConfigurationDao;
        if (this._userConfigurationDao != null) {
            return this._userConfigurationDao;
        }
        synchronized (this) {
            if (this._userConfigurationDao == null) {
                this._userConfigurationDao = new UserConfigurationDaoImpl(this);
            }
            userConfigurationDao = this._userConfigurationDao;
        }
        return userConfigurationDao;
    }

    /**
     * Same lazy single-instance rule as adminPasswordDao, for VisibilitySettingDaoImpl.
     */
    @Override
    public final VisibilitySettingDao visibilitySettingDao() {
        VisibilitySettingDao visibilitySettingDao;
        if (this._visibilitySettingDao != null) {
            return this._visibilitySettingDao;
        }
        synchronized (this) {
            if (this._visibilitySettingDao == null) {
                this._visibilitySettingDao = new VisibilitySettingDaoImpl(this);
            }
            visibilitySettingDao = this._visibilitySettingDao;
        }
        return visibilitySettingDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // assertNotMainThread is RoomDatabase's own check; calling this method from the main
        // thread fails here, before any SQL runs.
        assertNotMainThread();
        // The same writable handle is used for the deletes and for the checkpoint, transaction
        // test and VACUUM in the finally block.
        SupportSQLiteDatabase supportSQLiteDatabaseWritableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // beginTransaction, setTransactionSuccessful and endTransaction are this
            // RoomDatabase's methods. They bracket the deletes so all thirty-three commit or roll
            // back together.
            beginTransaction();
            // The DELETE order follows createAllTables. No CREATE statement declares a foreign
            // key, so the order does not change what is removed. room_master_table is not in the
            // list and keeps its row.
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Item`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `UserConfiguration`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `AdminPassword`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Announcement`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Barcodes`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `BarcodeTypes`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Category`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `CustomFields`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `HelpUrl`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `ItemUKData`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `ItemVideo`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `LanguageItem`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Layout`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Localisation`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `NutritionInfo`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PortalSettings`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PrepStage`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `RecipeInstruction`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `RecipeItem`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `RecipeVideo`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `TrainingInstruction`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `TrainingVideo`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `VisibilitySetting`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Batch`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `BatchItem`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `Bluetooth`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PrinterLabelMapping`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PrintScanLabel`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PrintHistoryDetails`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `PrintHistoryUserDetails`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `FavouriteItem`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `TotalPrintCount`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `ArucoCodeDynamicImage`");
            // Reached only after all thirty-three DELETE statements succeed; without it,
            // endTransaction rolls the deletes back.
            setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed on failure as well as
            // on success.
            endTransaction();
            supportSQLiteDatabaseWritableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an
            // outer transaction that the endTransaction above does not finish, the handle is still
            // in a transaction and VACUUM is skipped.
            if (!supportSQLiteDatabaseWritableDatabase.inTransaction()) {
                supportSQLiteDatabaseWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> map2 = new HashMap<>(0);
        return new InvalidationTracker(this, map, map2, "Item", "UserConfiguration", "AdminPassword", "Announcement", "Barcodes", "BarcodeTypes", "Category", "CustomFields", "HelpUrl", "ItemUKData", "ItemVideo", "LanguageItem", "Layout", "Localisation", "NutritionInfo", "PortalSettings", "PrepStage", "RecipeInstruction", "RecipeItem", "RecipeVideo", "TrainingInstruction", "TrainingVideo", "VisibilitySetting", "Batch", "BatchItem", "Bluetooth", "PrinterLabelMapping", "PrintScanLabel", "PrintHistoryDetails", "PrintHistoryUserDetails", "FavouriteItem", "TotalPrintCount", "ArucoCodeDynamicImage");
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }
}
