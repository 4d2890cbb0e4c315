/*
 * Declares the Room database. The annotation lists the entity classes that become its tables. The
 * abstract class exposes one abstract getter per DAO. Room's annotation processor generates the
 * concrete subclass, which creates the tables from the entity list and implements each getter.
 * Callers get a built database instance and reach data only through these DAO getters. The entity
 * list and the DAO set must therefore stay in step: a DAO whose queries name a table that no
 * listed entity produces fails at compile time.
 */
package com.dordefen.menupilot.module.persistence

import androidx.room.RoomDatabase
import app.data.dao.AdminPasswordDao
import app.data.dao.AnnouncementDao
import app.data.dao.ArucoCodeDynamicImageDao
import app.data.dao.BarcodeTypesDao
import app.data.dao.BarcodesDao
import app.data.dao.BatchDao
import app.data.dao.BatchItemDao
import app.data.dao.BluetoothDao
import app.data.dao.CategoryDao
import app.data.dao.CustomFieldsDao
import app.data.dao.FavouriteItemDao
import app.data.dao.HelpUrlDao
import app.data.dao.ItemDao
import app.data.dao.ItemUKDao
import app.data.dao.ItemVideoDao
import app.data.dao.LanguageItemDao
import app.data.dao.LayoutDao
import app.data.dao.LocalisationDao
import app.data.dao.NutritionInfoDao
import app.data.dao.PortalSettingsDao
import app.data.dao.PrepStageDao
import app.data.dao.PrintHistoryDetailsDao
import app.data.dao.PrintHistoryUserDetailsDao
import app.data.dao.PrintScanLabelDao
import app.data.dao.PrinterLabelMappingDao
import app.data.dao.RecipeInstructionDao
import app.data.dao.RecipeItemDao
import app.data.dao.RecipeVideoDao
import app.data.dao.TotalPrintCountDao
import app.data.dao.TrainingInstructionDao
import app.data.dao.TrainingVideoDao
import app.data.dao.UserConfigurationDao
import app.data.dao.VisibilitySettingDao

/**
 * Each class listed here must be a Room entity, and its table name and columns come from that
 * class's own annotations, not from this list. The version is stored in the database file and
 * checked with the schema when the database opens. If a listed entity's columns change, or an
 * entity is added or removed, the version must be raised and a migration or destructive fallback
 * supplied to the builder; otherwise Room throws when the database is opened.
 */
@androidx.room.Database(
    entities = [
        com.dordefen.menupilot.data.model.entitymodel.Item::class,
        com.dordefen.menupilot.data.model.entitymodel.UserConfiguration::class,
        com.dordefen.menupilot.data.model.entitymodel.AdminPassword::class,
        com.dordefen.menupilot.data.model.entitymodel.Announcement::class,
        com.dordefen.menupilot.data.model.entitymodel.Barcodes::class,
        com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes::class,
        com.dordefen.menupilot.data.model.entitymodel.Category::class,
        com.dordefen.menupilot.data.model.entitymodel.CustomFields::class,
        com.dordefen.menupilot.data.model.entitymodel.HelpUrl::class,
        com.dordefen.menupilot.data.model.entitymodel.ItemUKData::class,
        com.dordefen.menupilot.data.model.entitymodel.ItemVideo::class,
        com.dordefen.menupilot.data.model.entitymodel.LanguageItem::class,
        com.dordefen.menupilot.data.model.entitymodel.Layout::class,
        com.dordefen.menupilot.data.model.entitymodel.Localisation::class,
        com.dordefen.menupilot.data.model.entitymodel.NutritionInfo::class,
        com.dordefen.menupilot.data.model.entitymodel.PortalSettings::class,
        com.dordefen.menupilot.data.model.entitymodel.PrepStage::class,
        com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction::class,
        com.dordefen.menupilot.data.model.entitymodel.RecipeItem::class,
        com.dordefen.menupilot.data.model.entitymodel.RecipeVideo::class,
        com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction::class,
        com.dordefen.menupilot.data.model.entitymodel.TrainingVideo::class,
        com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting::class,
        com.dordefen.menupilot.data.model.entitymodel.Batch::class,
        com.dordefen.menupilot.data.model.entitymodel.BatchItem::class,
        com.dordefen.menupilot.data.model.entitymodel.Bluetooth::class,
        com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping::class,
        com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel::class,
        com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails::class,
        com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails::class,
        com.dordefen.menupilot.data.model.entitymodel.FavouriteItem::class,
        com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount::class,
        com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage::class
    ],
    version = 3
)
/**
 * Must stay abstract, because Room instantiates its generated subclass and supplies the bodies of
 * all these getters.
 */
abstract class AppDatabase : RoomDatabase() {
    // The generated code creates each DAO on first use and returns that same instance on later
    // calls for this database object. Adding a DAO only needs a new abstract getter whose return
    // type is a Room DAO interface or abstract class.
    abstract fun prepStageDao(): PrepStageDao
    abstract fun visibilitySettingDao(): VisibilitySettingDao
    abstract fun localisationDao(): LocalisationDao
    abstract fun layoutDao(): LayoutDao
    abstract fun categoryDao(): CategoryDao
    abstract fun recipeItemDao(): RecipeItemDao
    abstract fun customFieldsDao(): CustomFieldsDao
    abstract fun recipeInstructionDao(): RecipeInstructionDao
    abstract fun helpUrlDao(): HelpUrlDao
    abstract fun itemUKDao(): ItemUKDao
    abstract fun languageItemDao(): LanguageItemDao
    abstract fun itemDao(): ItemDao
    abstract fun itemVideoDao(): ItemVideoDao
    abstract fun printerLabelMappingDao(): PrinterLabelMappingDao
    abstract fun nutritionInfoDao(): NutritionInfoDao
    abstract fun favouriteItemDao(): FavouriteItemDao
    abstract fun portalSettingsDao(): PortalSettingsDao
    abstract fun userConfigurationDao(): UserConfigurationDao
    abstract fun trainingVideoDao(): TrainingVideoDao
    abstract fun totalPrintCountDao(): TotalPrintCountDao
    abstract fun trainingInstructionDao(): TrainingInstructionDao
    abstract fun recipeVideoDao(): RecipeVideoDao
    abstract fun printScanLabelDao(): PrintScanLabelDao
    abstract fun printHistoryDetailsDao(): PrintHistoryDetailsDao
    abstract fun printHistoryUserDetailsDao(): PrintHistoryUserDetailsDao
    abstract fun adminPasswordDao(): AdminPasswordDao
    abstract fun announcementDao(): AnnouncementDao
    abstract fun arucoCodeDynamicImageDao(): ArucoCodeDynamicImageDao
    abstract fun barcodeTypesDao(): BarcodeTypesDao
    abstract fun barcodesDao(): BarcodesDao
    abstract fun batchDao(): BatchDao
    abstract fun batchItemDao(): BatchItemDao
    abstract fun bluetoothDao(): BluetoothDao
}
