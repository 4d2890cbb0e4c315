package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SettingsUpdate extends SharedSQLiteStatement {
    public SettingsUpdate(RoomDatabase database) {
        super(database);
    }

    /**
     * Twenty-one SET placeholders come first, then the id in WHERE. updateSettings binds by
     * this order, so moving a column here means renumbering there. modifiedDateTime is not set.
     */
    @Override
    public String createQuery() {
        return "UPDATE UserConfiguration SET managerOnDuty = ?," +
                "labelPrintWarning = ?, isRequiredAdminPassword = ?, requiredId = ?, locationAddress = ?," +
                "layoutTypeId = ?, numberFormat = ?," +
                "emergencyUnlockCount = ?, userInitialsDefaultTime = ?, warningLabelThresholdCount = ?, warningLabelThresholdCountInches = ?," +
                "waitTimeForPrintCmdInSec = ?, syncBarcodeAndPrice = ?," +
                "qrParam = ?, syncDialogAppear = ?, syncInstructions = ?, announcementSyncMinutes = ?, " +
                "phoneNumber =?, enableUSB =?,isDynamicImageEnabled=?, formatText = ? WHERE id = ?";
    }
}
