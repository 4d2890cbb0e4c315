/*
 * Stores and reads Barcodes rows through Room. insertAll and deleteAll each run a reusable
 * compiled statement inside a transaction on the given database, using the insertion adapter and
 * delete statement built once in the constructor. getBarcodeById runs a one-off query and maps its
 * first row to a Barcodes object, or returns null. All three methods block the calling thread and
 * first make Room's check against being called from a suspending transaction context.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Barcodes;

import java.util.List;

/**
 * An implementation of the {@link BarcodesDao} dao.
 */
public final class BarcodesDaoImpl implements BarcodesDao {
  /**
   * Every method uses this instance, and the two helpers below are bound to it, so their
   * statements run on its connection and inside its transactions.
   */
  public final RoomDatabase database;

  public final BarcodesInsertAdapter insertionAdapter;

  public final BarcodesDeleteAllStatement deleteStatement;

  public BarcodesDaoImpl(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new BarcodesInsertAdapter(database);
    deleteStatement = new BarcodesDeleteAllStatement(database);
  }

  @Override
  public void insertAll(List<Barcodes> entities) {
    database.assertNotSuspendingTransaction();
    // The whole batch runs in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the list, so the table never keeps a
    // partial batch. An empty list commits nothing.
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
    // The shared statement is taken before the transaction and handed back in the finally block
    // after endTransaction, so it is returned even when the delete throws.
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
  public Barcodes getBarcodeById(int barcodeType) {
    // The bound int is matched with LIKE, so SQLite compares its text form. For barcodeType 3 the
    // pattern is '3', which holds no wildcards and so acts as a text equality on BarcodeType.
    final String sql = "SELECT * FROM Barcodes WHERE BarcodeType LIKE ?";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    query.bindLong(1, barcodeType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false);
    try {
      // Each lookup throws if the column is missing from the result, so a renamed column fails
      // here instead of mapping the wrong data.
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "BarcodeId");
      final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "BarcodeType");
      final int _cursorIndexOfZplForSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "ZplForSmall");
      final int _cursorIndexOfZplForExtraSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "ZplForExtraSmall");
      final int _cursorIndexOfZplForMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "ZplForMedium");
      final int _cursorIndexOfZplForLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "ZplForLarge");
      final int _cursorIndexOfZplDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "ZplDefault");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final Barcodes _result;
      // Only the first matching row is used. Further matches are ignored, and no match yields
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpBarcodeId;
        if (_cursor.isNull(_cursorIndexOfBarcodeId)) {
          _tmpBarcodeId = null;
        } else {
          _tmpBarcodeId = _cursor.getString(_cursorIndexOfBarcodeId);
        }
        final String _tmpBarcodeType;
        if (_cursor.isNull(_cursorIndexOfBarcodeType)) {
          _tmpBarcodeType = null;
        } else {
          _tmpBarcodeType = _cursor.getString(_cursorIndexOfBarcodeType);
        }
        final String _tmpZplForSmall;
        if (_cursor.isNull(_cursorIndexOfZplForSmall)) {
          _tmpZplForSmall = null;
        } else {
          _tmpZplForSmall = _cursor.getString(_cursorIndexOfZplForSmall);
        }
        final String _tmpZplForExtraSmall;
        if (_cursor.isNull(_cursorIndexOfZplForExtraSmall)) {
          _tmpZplForExtraSmall = null;
        } else {
          _tmpZplForExtraSmall = _cursor.getString(_cursorIndexOfZplForExtraSmall);
        }
        final String _tmpZplForMedium;
        if (_cursor.isNull(_cursorIndexOfZplForMedium)) {
          _tmpZplForMedium = null;
        } else {
          _tmpZplForMedium = _cursor.getString(_cursorIndexOfZplForMedium);
        }
        final String _tmpZplForLarge;
        if (_cursor.isNull(_cursorIndexOfZplForLarge)) {
          _tmpZplForLarge = null;
        } else {
          _tmpZplForLarge = _cursor.getString(_cursorIndexOfZplForLarge);
        }
        final String _tmpZplDefault;
        if (_cursor.isNull(_cursorIndexOfZplDefault)) {
          _tmpZplDefault = null;
        } else {
          _tmpZplDefault = _cursor.getString(_cursorIndexOfZplDefault);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new Barcodes(_tmpBarcodeId,_tmpBarcodeType,_tmpZplForSmall,_tmpZplForExtraSmall,_tmpZplForMedium,_tmpZplForLarge,_tmpZplDefault,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released even if mapping throws.
      _cursor.close();
      query.release();
    }
  }
}
