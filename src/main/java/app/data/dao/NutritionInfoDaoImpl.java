/*
 * Stores NutritionInfo rows and looks one up by item. Batch inserts and the full delete run inside
 * blocking transactions, using the adapter and shared delete statement created once in the
 * constructor. findByItemId maps the first matching row into a NutritionInfo, or returns null when
 * nothing matches. Every column is read and written as text.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo;

import java.util.List;

/**
 * An implementation of the {@link NutritionInfoDao} dao.
 */
public final class NutritionInfoDaoImpl implements NutritionInfoDao {
  public final RoomDatabase database;

  public final NutritionInfoInsertAdapter insertionAdapter;

  public final NutritionInfoDeleteAllStatement deleteStatement;

  public NutritionInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new NutritionInfoInsertAdapter(database);
    deleteStatement = new NutritionInfoDeleteAllStatement(database);
  }

  @Override
  public void insertAll(List<NutritionInfo> entities) {
    database.assertNotSuspendingTransaction();
    // If any entity fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in finally after
    // endTransaction, so it is returned even on failure.
    SupportSQLiteStatement stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(stmt);
    }
  }

  @Override
  public NutritionInfo findByItemId(String itemId) {
    // LIKE makes the match ignore ASCII case and treats any % or _ inside itemId as a wildcard, so
    // an id containing them can match other rows.
    final String _sql = "SELECT * FROM NutritionInfo Where NutritionInfo.itemId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId is bound as NULL. LIKE NULL is never true, so the query returns no rows and
    // the method returns null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Each lookup throws if the named column is missing, so a schema change shows up here rather
      // than as wrongly mapped fields.
      final int _cursorIndexOfItemNutritionalInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNutritionalInfoId");
      final int _cursorIndexOfServingsPerContainerDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "servingsPerContainerDecimal");
      final int _cursorIndexOfCaloriesFromFatDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesFromFatDecimal");
      final int _cursorIndexOfCaloriesDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDecimal");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final NutritionInfo _result;
      // Only the first row is mapped. When several rows match, the query has no ORDER BY, so
      // SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        final String _tmpItemNutritionalInfoId;
        if (_cursor.isNull(_cursorIndexOfItemNutritionalInfoId)) {
          _tmpItemNutritionalInfoId = null;
        } else {
          _tmpItemNutritionalInfoId = _cursor.getString(_cursorIndexOfItemNutritionalInfoId);
        }
        final String _tmpServingsPerContainerDecimal;
        if (_cursor.isNull(_cursorIndexOfServingsPerContainerDecimal)) {
          _tmpServingsPerContainerDecimal = null;
        } else {
          _tmpServingsPerContainerDecimal = _cursor.getString(_cursorIndexOfServingsPerContainerDecimal);
        }
        final String _tmpCaloriesFromFatDecimal;
        if (_cursor.isNull(_cursorIndexOfCaloriesFromFatDecimal)) {
          _tmpCaloriesFromFatDecimal = null;
        } else {
          _tmpCaloriesFromFatDecimal = _cursor.getString(_cursorIndexOfCaloriesFromFatDecimal);
        }
        final String _tmpCaloriesDecimal;
        if (_cursor.isNull(_cursorIndexOfCaloriesDecimal)) {
          _tmpCaloriesDecimal = null;
        } else {
          _tmpCaloriesDecimal = _cursor.getString(_cursorIndexOfCaloriesDecimal);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        _result = new NutritionInfo(_tmpItemNutritionalInfoId,_tmpServingsPerContainerDecimal,_tmpCaloriesFromFatDecimal,_tmpCaloriesDecimal,_tmpItemId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled statement are released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
