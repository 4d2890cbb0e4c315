/*
 * Implements the ItemUKData DAO on a Room database: bulk upserts of nutrition rows, wiping the
 * table, and looking up one row by item id. The constructor builds the insertion adapter and the
 * shared DELETE statement on the same database, and each write runs through them in a transaction.
 * The lookup maps the cursor's columns by name back into an ItemUKData, turning SQL NULLs into
 * Java nulls and the stored integer flag into a Boolean.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dordefen.menupilot.data.model.entitymodel.ItemUKData;

import java.util.List;

public final class ItemUKDao_Impl implements ItemUKDao {
  /**
   * Database that the insertion adapter and delete statement are built on, and that every method
   * here queries.
   */
  public final RoomDatabase __db;

  public final ItemUKInsertionAdapter __insertionAdapterOfItemUKData;

  public final ItemUKDeleteAllStatement __preparedStmtOfDeleteAll;

  public ItemUKDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemUKData = new ItemUKInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new ItemUKDeleteAllStatement(__db);
  }

  @Override
  public void insertAll(List<ItemUKData> itemUKData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All items go in as one transaction: an exception skips setTransactionSuccessful, so
    // endTransaction rolls back every row written in this call, and an empty list commits nothing.
    try {
      __insertionAdapterOfItemUKData.insert(itemUKData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ItemUKData findByItemId(String itemID) {
    // LIKE rather than = means % and _ inside itemID act as wildcards and SQLite compares ASCII
    // letters without regard to case; for example "ab%" matches a stored "ABC1".
    final String _sql = "SELECT * FROM ItemUKData WHERE ItemUKData.itemId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since LIKE NULL is never true, no row matches and the method returns
    // null.
    if (itemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the order in which SELECT * returns them does not matter
      // to the mapping below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
      final int _cursorIndexOfProteinPerServing = CursorUtil.getColumnIndex(_cursor, "proteinPerServing");
      final int _cursorIndexOfEnergyKJ = CursorUtil.getColumnIndex(_cursor, "energyKJ");
      final int _cursorIndexOfEnergyKCalPerServing = CursorUtil.getColumnIndex(_cursor, "energyKCalPerServing");
      final int _cursorIndexOfFibrePerServing = CursorUtil.getColumnIndex(_cursor, "fibrePerServing");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfSugarsPerServing = CursorUtil.getColumnIndex(_cursor, "sugarsPerServing");
      final int _cursorIndexOfEnergyKJPerServing = CursorUtil.getColumnIndex(_cursor, "energyKJPerServing");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfFatPerServing = CursorUtil.getColumnIndex(_cursor, "fatPerServing");
      final int _cursorIndexOfSaltPerServing = CursorUtil.getColumnIndex(_cursor, "saltPerServing");
      final int _cursorIndexOfCarbohydratesPerServing = CursorUtil.getColumnIndex(_cursor, "carbohydratesPerServing");
      final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndex(_cursor, "locationPermissionRemoved");
      final int _cursorIndexOfSaturatesPerServing = CursorUtil.getColumnIndex(_cursor, "saturatesPerServing");
      final ItemUKData _result;
      // Only the first row is mapped; any further rows the pattern matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp;
        // isDeleted is stored as an integer: NULL becomes null, 0 becomes false, and any other
        // value, for example 1 or 2, becomes true.
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpProteinPerServing;
        if (_cursor.isNull(_cursorIndexOfProteinPerServing)) {
          _tmpProteinPerServing = null;
        } else {
          _tmpProteinPerServing = _cursor.getString(_cursorIndexOfProteinPerServing);
        }
        final String _tmpEnergyKJ;
        if (_cursor.isNull(_cursorIndexOfEnergyKJ)) {
          _tmpEnergyKJ = null;
        } else {
          _tmpEnergyKJ = _cursor.getString(_cursorIndexOfEnergyKJ);
        }
        final String _tmpEnergyKCalPerServing;
        if (_cursor.isNull(_cursorIndexOfEnergyKCalPerServing)) {
          _tmpEnergyKCalPerServing = null;
        } else {
          _tmpEnergyKCalPerServing = _cursor.getString(_cursorIndexOfEnergyKCalPerServing);
        }
        final String _tmpFibrePerServing;
        if (_cursor.isNull(_cursorIndexOfFibrePerServing)) {
          _tmpFibrePerServing = null;
        } else {
          _tmpFibrePerServing = _cursor.getString(_cursorIndexOfFibrePerServing);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpSugarsPerServing;
        if (_cursor.isNull(_cursorIndexOfSugarsPerServing)) {
          _tmpSugarsPerServing = null;
        } else {
          _tmpSugarsPerServing = _cursor.getString(_cursorIndexOfSugarsPerServing);
        }
        final String _tmpEnergyKJPerServing;
        if (_cursor.isNull(_cursorIndexOfEnergyKJPerServing)) {
          _tmpEnergyKJPerServing = null;
        } else {
          _tmpEnergyKJPerServing = _cursor.getString(_cursorIndexOfEnergyKJPerServing);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFatPerServing;
        if (_cursor.isNull(_cursorIndexOfFatPerServing)) {
          _tmpFatPerServing = null;
        } else {
          _tmpFatPerServing = _cursor.getString(_cursorIndexOfFatPerServing);
        }
        final String _tmpSaltPerServing;
        if (_cursor.isNull(_cursorIndexOfSaltPerServing)) {
          _tmpSaltPerServing = null;
        } else {
          _tmpSaltPerServing = _cursor.getString(_cursorIndexOfSaltPerServing);
        }
        final String _tmpCarbohydratesPerServing;
        if (_cursor.isNull(_cursorIndexOfCarbohydratesPerServing)) {
          _tmpCarbohydratesPerServing = null;
        } else {
          _tmpCarbohydratesPerServing = _cursor.getString(_cursorIndexOfCarbohydratesPerServing);
        }
        // locationPermissionRemoved stays a nullable Integer rather than being turned into a
        // Boolean like isDeleted.
        final Integer _tmpLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
          _tmpLocationPermissionRemoved = null;
        } else {
          _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
        }
        final String _tmpSaturatesPerServing;
        if (_cursor.isNull(_cursorIndexOfSaturatesPerServing)) {
          _tmpSaturatesPerServing = null;
        } else {
          _tmpSaturatesPerServing = _cursor.getString(_cursorIndexOfSaturatesPerServing);
        }
        // Arguments are positional and most are Strings, so putting two in the wrong order still
        // compiles but stores values in the wrong fields; the order here matches the column order
        // used by the insertion adapter.
        _result = new ItemUKData(_tmpId,_tmpIsDeleted,_tmpProteinPerServing,_tmpEnergyKJ,_tmpEnergyKCalPerServing,_tmpFibrePerServing,_tmpItemId,_tmpSugarsPerServing,_tmpEnergyKJPerServing,_tmpName,_tmpFatPerServing,_tmpSaltPerServing,_tmpCarbohydratesPerServing,_tmpLocationPermissionRemoved,_tmpSaturatesPerServing);
      } else {
        // No matching row yields null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
