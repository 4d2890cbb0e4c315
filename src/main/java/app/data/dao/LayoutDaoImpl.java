/*
 * Reads and writes rows of the Layout table through Room on top of SQLite. The constructor builds
 * two write helpers over the same database. One is an insert-or-replace adapter for batches and
 * the other is a shared delete-all statement; each write runs in its own transaction. Each read
 * builds a query, opens a cursor, and copies every row into a Layout or a
 * QMLayoutWithPrinterMapping, keeping nullable columns as null and turning integer flags into
 * Booleans. Every read drops rows whose isDeleted or locationPermissionRemoved column is not like
 * '0'. observeAll wraps its list query in a Flow that is queried again when the Layout table
 * changes.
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

import com.dordefen.menupilot.data.model.entitymodel.Layout;
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation of LayoutDao. The write helpers in its fields are created once
 * per instance and reused by every insertAll and deleteAll call, while each read builds and
 * discards its own query object.
 */
public final class LayoutDaoImpl implements LayoutDao {
  /**
   * Database that every query, transaction and helper statement in this class runs against. The
   * constructor hands the same instance to both helpers, so their statements and the transactions
   * opened here share one connection pool.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement and binds each Layout to it by position. insertAll
   * relies on it to write a whole list inside one transaction.
   */
  public final LayoutInsertionAdapter __insertionAdapterOfLayout;

  /**
   * Holds the reusable DELETE FROM Layout statement. deleteAll must acquire it before use and hand
   * it back with release afterwards, so that later calls can reuse it.
   */
  public final LayoutDeleteAllStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and builds both write helpers immediately. Every DAO method reads the
   * database field, so it has to be set before any of them is called.
   */
  public LayoutDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLayout = new LayoutInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new LayoutDeleteAllStatement(__db);
  }

  /**
   * Writes the whole list through the INSERT OR REPLACE adapter. A row that clashes with an
   * existing row on a unique key replaces it instead of failing. __db.setTransactionSuccessful() is reached only when the
   * adapter call returns without throwing. __db.endTransaction() runs in finally on both paths, so any new step
   * that can fail belongs before setTransactionSuccessful().
   */
  @Override
  public void insertAll(final List<Layout> layouts) {
    // The guard runs before the transaction opens, so a rejected call leaves no transaction to end
    // and nothing to roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per list element. An empty list inserts nothing, and
      // the transaction still commits with no change.
      __insertionAdapterOfLayout.insert(layouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and before the try block, so a failure
    // here never reaches the release call in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so callers cannot tell an empty table
      // from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction(), so the statement is handed back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one visible layout by id and returns null when none matches. A row that exists but is
   * soft-deleted or has its location permission removed also yields null. When several rows match,
   * only the first row the cursor returns is used.
   */
  @Override
  public Layout getLayoutById(int layoutId) {
    // SQLite's LIKE compares the text form of each value. A stored integer 0 therefore matches '0'
    // and a 1 does not. A NULL flag makes the condition null, so the row is left out.
    final String _sql = "SELECT * FROM Layout WHERE id =? AND Layout.isDeleted LIKE '0' AND Layout.locationPermissionRemoved LIKE '0'";
    // Takes a query object from Room's shared pool sized for one bound argument. It must be handed
    // back with release in finally, or the pool keeps it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the single id goes to index 1.
    _statement.bindLong(_argIndex, layoutId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found by name once, before any row is read, because SELECT * does not
      // fix their order. getColumnIndexOrThrow throws if the table lacks one of these columns, so
      // the try block still runs finally and closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfLabelHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightInch");
      final int _cursorIndexOfLabelWidthInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthInch");
      final int _cursorIndexOfLabelHeightPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightPixel");
      final int _cursorIndexOfLabelWidthPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthPixel");
      final int _cursorIndexOfLabelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "labelContent");
      final int _cursorIndexOfNumberOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLabels");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRotationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isRotationLabel");
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfLabelZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "labelZPL");
      final int _cursorIndexOfIsPrePrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrePrinted");
      final int _cursorIndexOfIsUseByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseByDate");
      final int _cursorIndexOfBarCodeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeSize");
      final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
      final int _cursorIndexOfPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "printType");
      final int _cursorIndexOfPrintChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "printChannel");
      final int _cursorIndexOfPrinterDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDPI");
      final Layout _result;
      // moveToFirst returns false for an empty result, which is how the method reaches its null
      // return.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id is the only column read without a null check, because it maps to a primitive int
        // rather than a nullable wrapper.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final Float _tmpLabelHeightInch;
        if (_cursor.isNull(_cursorIndexOfLabelHeightInch)) {
          _tmpLabelHeightInch = null;
        } else {
          _tmpLabelHeightInch = _cursor.getFloat(_cursorIndexOfLabelHeightInch);
        }
        final Float _tmpLabelWidthInch;
        if (_cursor.isNull(_cursorIndexOfLabelWidthInch)) {
          _tmpLabelWidthInch = null;
        } else {
          _tmpLabelWidthInch = _cursor.getFloat(_cursorIndexOfLabelWidthInch);
        }
        final Float _tmpLabelHeightPixel;
        if (_cursor.isNull(_cursorIndexOfLabelHeightPixel)) {
          _tmpLabelHeightPixel = null;
        } else {
          _tmpLabelHeightPixel = _cursor.getFloat(_cursorIndexOfLabelHeightPixel);
        }
        final Float _tmpLabelWidthPixel;
        if (_cursor.isNull(_cursorIndexOfLabelWidthPixel)) {
          _tmpLabelWidthPixel = null;
        } else {
          _tmpLabelWidthPixel = _cursor.getFloat(_cursorIndexOfLabelWidthPixel);
        }
        final String _tmpLabelContent;
        if (_cursor.isNull(_cursorIndexOfLabelContent)) {
          _tmpLabelContent = null;
        } else {
          _tmpLabelContent = _cursor.getString(_cursorIndexOfLabelContent);
        }
        final Integer _tmpNumberOfLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfLabels)) {
          _tmpNumberOfLabels = null;
        } else {
          _tmpNumberOfLabels = _cursor.getInt(_cursorIndexOfNumberOfLabels);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        // Flag columns are read as a nullable Integer first, so a stored NULL stays distinct from
        // 0.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRotationLabel)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRotationLabel);
        }
        final Boolean _tmpIsRotationLabel;
        if (_tmp == null) {
          _tmpIsRotationLabel = null;
        } else {
          // Any nonzero value becomes true. For example, 1 or 2 read as true, 0 reads as false,
          // and NULL stays null in the Layout.
          _tmpIsRotationLabel = _tmp != 0;
        }
        final Integer _tmpLabelTemplateId;
        if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
          _tmpLabelTemplateId = null;
        } else {
          _tmpLabelTemplateId = _cursor.getInt(_cursorIndexOfLabelTemplateId);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted;
        if (_tmp_1 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmp_1 != 0;
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModifiedOn;
        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
          _tmpModifiedOn = null;
        } else {
          _tmpModifiedOn = _cursor.getString(_cursorIndexOfModifiedOn);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpLabelZPL;
        if (_cursor.isNull(_cursorIndexOfLabelZPL)) {
          _tmpLabelZPL = null;
        } else {
          _tmpLabelZPL = _cursor.getString(_cursorIndexOfLabelZPL);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPrePrinted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrePrinted);
        }
        final Boolean _tmpIsPrePrinted;
        if (_tmp_2 == null) {
          _tmpIsPrePrinted = null;
        } else {
          _tmpIsPrePrinted = _tmp_2 != 0;
        }
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUseByDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUseByDate);
        }
        final Boolean _tmpIsUseByDate;
        if (_tmp_3 == null) {
          _tmpIsUseByDate = null;
        } else {
          _tmpIsUseByDate = _tmp_3 != 0;
        }
        final String _tmpBarCodeSize;
        if (_cursor.isNull(_cursorIndexOfBarCodeSize)) {
          _tmpBarCodeSize = null;
        } else {
          _tmpBarCodeSize = _cursor.getString(_cursorIndexOfBarCodeSize);
        }
        // Unlike isDeleted, this flag is passed to Layout as a raw Integer and is not turned into
        // a Boolean.
        final Integer _tmpLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
          _tmpLocationPermissionRemoved = null;
        } else {
          _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
        }
        final String _tmpPrintType;
        if (_cursor.isNull(_cursorIndexOfPrintType)) {
          _tmpPrintType = null;
        } else {
          _tmpPrintType = _cursor.getString(_cursorIndexOfPrintType);
        }
        final String _tmpPrintChannel;
        if (_cursor.isNull(_cursorIndexOfPrintChannel)) {
          _tmpPrintChannel = null;
        } else {
          _tmpPrintChannel = _cursor.getString(_cursorIndexOfPrintChannel);
        }
        final String _tmpPrinterDPI;
        if (_cursor.isNull(_cursorIndexOfPrinterDPI)) {
          _tmpPrinterDPI = null;
        } else {
          _tmpPrinterDPI = _cursor.getString(_cursorIndexOfPrinterDPI);
        }
        // The constructor arguments follow the Layout constructor's parameter order, not the
        // cursor's column order. A new column needs its own index lookup above and a matching
        // argument in this call.
        _result = new Layout(_tmpId,_tmpLabelName,_tmpLabelHeightInch,_tmpLabelWidthInch,_tmpLabelHeightPixel,_tmpLabelWidthPixel,_tmpLabelContent,_tmpNumberOfLabels,_tmpLocationId,_tmpIsRotationLabel,_tmpLabelTemplateId,_tmpIsDeleted,_tmpCreatedOn,_tmpCreatedBy,_tmpModifiedOn,_tmpModifiedBy,_tmpLabelZPL,_tmpIsPrePrinted,_tmpIsUseByDate,_tmpBarCodeSize,_tmpLocationPermissionRemoved,_tmpPrintType,_tmpPrintChannel,_tmpPrinterDPI);
      } else {
        // No matching row gives null rather than an exception, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool. Both steps run in finally,
      // even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Layout>> observeAll() {
    // Sorts by pixel width and then by pixel height, both ascending. SQLite matches column names
    // without regard to case, so LabelHeightPixel refers to labelHeightPixel. SQLite sorts NULL
    // below any number, so layouts with no pixel size come first.
    final String _sql = "SELECT * FROM Layout WHERE Layout.isDeleted LIKE '0' AND Layout.locationPermissionRemoved LIKE '0' ORDER BY labelWidthPixel ASC, LabelHeightPixel ASC";
    // Built once and shared by every invocation of call() below. For that reason its release() call is
    // left to finalize rather than to each call's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the only table whose changes make Room run call() again. Rows from
    // another table added to this query would not refresh the Flow unless that table is listed
    // here.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Layout"}, new Callable<List<Layout>>() {
      @Override
      public List<Layout> call() throws Exception {
        // Runs on every emission using the same shared statement, and opens a new cursor each
        // time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up again on each emission because each run opens a new
          // cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
          final int _cursorIndexOfLabelHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightInch");
          final int _cursorIndexOfLabelWidthInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthInch");
          final int _cursorIndexOfLabelHeightPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightPixel");
          final int _cursorIndexOfLabelWidthPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthPixel");
          final int _cursorIndexOfLabelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "labelContent");
          final int _cursorIndexOfNumberOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLabels");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfIsRotationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isRotationLabel");
          final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfLabelZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "labelZPL");
          final int _cursorIndexOfIsPrePrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrePrinted");
          final int _cursorIndexOfIsUseByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseByDate");
          final int _cursorIndexOfBarCodeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeSize");
          final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
          final int _cursorIndexOfPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "printType");
          final int _cursorIndexOfPrintChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "printChannel");
          final int _cursorIndexOfPrinterDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDPI");
          // The row count is used only as the list's starting capacity.
          final List<Layout> _result = new ArrayList<Layout>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // an empty list.
          while(_cursor.moveToNext()) {
            final Layout _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLabelName;
            if (_cursor.isNull(_cursorIndexOfLabelName)) {
              _tmpLabelName = null;
            } else {
              _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
            }
            final Float _tmpLabelHeightInch;
            if (_cursor.isNull(_cursorIndexOfLabelHeightInch)) {
              _tmpLabelHeightInch = null;
            } else {
              _tmpLabelHeightInch = _cursor.getFloat(_cursorIndexOfLabelHeightInch);
            }
            final Float _tmpLabelWidthInch;
            if (_cursor.isNull(_cursorIndexOfLabelWidthInch)) {
              _tmpLabelWidthInch = null;
            } else {
              _tmpLabelWidthInch = _cursor.getFloat(_cursorIndexOfLabelWidthInch);
            }
            final Float _tmpLabelHeightPixel;
            if (_cursor.isNull(_cursorIndexOfLabelHeightPixel)) {
              _tmpLabelHeightPixel = null;
            } else {
              _tmpLabelHeightPixel = _cursor.getFloat(_cursorIndexOfLabelHeightPixel);
            }
            final Float _tmpLabelWidthPixel;
            if (_cursor.isNull(_cursorIndexOfLabelWidthPixel)) {
              _tmpLabelWidthPixel = null;
            } else {
              _tmpLabelWidthPixel = _cursor.getFloat(_cursorIndexOfLabelWidthPixel);
            }
            final String _tmpLabelContent;
            if (_cursor.isNull(_cursorIndexOfLabelContent)) {
              _tmpLabelContent = null;
            } else {
              _tmpLabelContent = _cursor.getString(_cursorIndexOfLabelContent);
            }
            final Integer _tmpNumberOfLabels;
            if (_cursor.isNull(_cursorIndexOfNumberOfLabels)) {
              _tmpNumberOfLabels = null;
            } else {
              _tmpNumberOfLabels = _cursor.getInt(_cursorIndexOfNumberOfLabels);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRotationLabel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRotationLabel);
            }
            final Boolean _tmpIsRotationLabel;
            if (_tmp == null) {
              _tmpIsRotationLabel = null;
            } else {
              _tmpIsRotationLabel = _tmp != 0;
            }
            final Integer _tmpLabelTemplateId;
            if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
              _tmpLabelTemplateId = null;
            } else {
              _tmpLabelTemplateId = _cursor.getInt(_cursorIndexOfLabelTemplateId);
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final Boolean _tmpIsDeleted;
            if (_tmp_1 == null) {
              _tmpIsDeleted = null;
            } else {
              // Rows that pass the isDeleted LIKE '0' filter hold 0 in this column, so this
              // normally comes out false.
              _tmpIsDeleted = _tmp_1 != 0;
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            }
            final String _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getString(_cursorIndexOfModifiedOn);
            }
            final String _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            }
            final String _tmpLabelZPL;
            if (_cursor.isNull(_cursorIndexOfLabelZPL)) {
              _tmpLabelZPL = null;
            } else {
              _tmpLabelZPL = _cursor.getString(_cursorIndexOfLabelZPL);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPrePrinted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrePrinted);
            }
            final Boolean _tmpIsPrePrinted;
            if (_tmp_2 == null) {
              _tmpIsPrePrinted = null;
            } else {
              _tmpIsPrePrinted = _tmp_2 != 0;
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsUseByDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUseByDate);
            }
            final Boolean _tmpIsUseByDate;
            if (_tmp_3 == null) {
              _tmpIsUseByDate = null;
            } else {
              _tmpIsUseByDate = _tmp_3 != 0;
            }
            final String _tmpBarCodeSize;
            if (_cursor.isNull(_cursorIndexOfBarCodeSize)) {
              _tmpBarCodeSize = null;
            } else {
              _tmpBarCodeSize = _cursor.getString(_cursorIndexOfBarCodeSize);
            }
            final Integer _tmpLocationPermissionRemoved;
            if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
              _tmpLocationPermissionRemoved = null;
            } else {
              _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
            }
            final String _tmpPrintType;
            if (_cursor.isNull(_cursorIndexOfPrintType)) {
              _tmpPrintType = null;
            } else {
              _tmpPrintType = _cursor.getString(_cursorIndexOfPrintType);
            }
            final String _tmpPrintChannel;
            if (_cursor.isNull(_cursorIndexOfPrintChannel)) {
              _tmpPrintChannel = null;
            } else {
              _tmpPrintChannel = _cursor.getString(_cursorIndexOfPrintChannel);
            }
            final String _tmpPrinterDPI;
            if (_cursor.isNull(_cursorIndexOfPrinterDPI)) {
              _tmpPrinterDPI = null;
            } else {
              _tmpPrinterDPI = _cursor.getString(_cursorIndexOfPrinterDPI);
            }
            // Built with the same argument order as getLayoutById, so any change to Layout's
            // constructor must be made in all three mapping blocks.
            _item = new Layout(_tmpId,_tmpLabelName,_tmpLabelHeightInch,_tmpLabelWidthInch,_tmpLabelHeightPixel,_tmpLabelWidthPixel,_tmpLabelContent,_tmpNumberOfLabels,_tmpLocationId,_tmpIsRotationLabel,_tmpLabelTemplateId,_tmpIsDeleted,_tmpCreatedOn,_tmpCreatedBy,_tmpModifiedOn,_tmpModifiedBy,_tmpLabelZPL,_tmpIsPrePrinted,_tmpIsUseByDate,_tmpBarCodeSize,_tmpLocationPermissionRemoved,_tmpPrintType,_tmpPrintChannel,_tmpPrinterDPI);
            _result.add(_item);
          }
          // A new list is returned on each run, so a collector never sees a list that a later
          // emission changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<QMLayoutWithPrinterMapping> getLayoutsWithPrinterMappings() {
    // Each alias fixes a column's position in the result, and the reads below use those positions:
    // Id is 0, LabelName 1 and so on up to PrinterName at 17. The LEFT JOIN keeps a layout that
    // has no mapping row and fills MacAddress and PrinterName with NULL. A layout with two mapping
    // rows appears twice.
    final String _sql = "SELECT Layout.id as Id, Layout.labelName as LabelName, Layout.labelContent as LabelContent, Layout.labelZPL as LabelZPL, Layout.LabelHeightInch as LabelHeightInch, Layout.LabelWidthInch as LabelWidthInch, Layout.LabelHeightPixel as LabelHeightPixel, Layout.LabelWidthPixel as LabelWidthPixel, Layout.NumberOfLabels as NumberOfLabels, Layout.IsRotationLabel as IsRotationLabel, Layout.IsUseByDate as IsUseByDate, Layout.BarCodeSize as BarCodeSize, Layout.PrintType as PrintType, Layout.PrintChannel as PrintChannel,  Layout.PrinterDPI as PrinterDPI, Layout.isPrePrinted as IsPrePrinted, PrinterLabelMapping.MacAddress as MacAddress,  PrinterLabelMapping.printerName as PrinterName FROM Layout LEFT JOIN PrinterLabelMapping ON Layout.id = PrinterLabelMapping.layoutId WHERE Layout.isDeleted LIKE '0' AND Layout.locationPermissionRemoved LIKE '0' ORDER BY labelWidthPixel ASC, LabelHeightPixel ASC";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The result starts empty and gains one item per joined row, so duplicates from the join are
      // kept.
      final List<QMLayoutWithPrinterMapping> _result = new ArrayList<QMLayoutWithPrinterMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QMLayoutWithPrinterMapping _item;
        // Here the id is a nullable Integer, unlike the primitive int in Layout, so it goes
        // through the same null check as the other columns.
        final Integer _tmpId;
        // Columns are read by fixed index, not by name. Reordering, adding or removing an alias in
        // the SELECT list moves every later index and changes which field each value lands in.
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(0);
        }
        final String _tmpLabelName;
        if (_cursor.isNull(1)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(1);
        }
        final String _tmpLabelContent;
        if (_cursor.isNull(2)) {
          _tmpLabelContent = null;
        } else {
          _tmpLabelContent = _cursor.getString(2);
        }
        final String _tmpLabelZPL;
        if (_cursor.isNull(3)) {
          _tmpLabelZPL = null;
        } else {
          _tmpLabelZPL = _cursor.getString(3);
        }
        final Float _tmpLabelHeightInch;
        if (_cursor.isNull(4)) {
          _tmpLabelHeightInch = null;
        } else {
          _tmpLabelHeightInch = _cursor.getFloat(4);
        }
        final Float _tmpLabelWidthInch;
        if (_cursor.isNull(5)) {
          _tmpLabelWidthInch = null;
        } else {
          _tmpLabelWidthInch = _cursor.getFloat(5);
        }
        final Float _tmpLabelHeightPixel;
        if (_cursor.isNull(6)) {
          _tmpLabelHeightPixel = null;
        } else {
          _tmpLabelHeightPixel = _cursor.getFloat(6);
        }
        final Float _tmpLabelWidthPixel;
        if (_cursor.isNull(7)) {
          _tmpLabelWidthPixel = null;
        } else {
          _tmpLabelWidthPixel = _cursor.getFloat(7);
        }
        final Integer _tmpNumberOfLabels;
        if (_cursor.isNull(8)) {
          _tmpNumberOfLabels = null;
        } else {
          _tmpNumberOfLabels = _cursor.getInt(8);
        }
        final Integer _tmp;
        if (_cursor.isNull(9)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(9);
        }
        final Boolean _tmpIsRotationLabel;
        if (_tmp == null) {
          _tmpIsRotationLabel = null;
        } else {
          _tmpIsRotationLabel = _tmp != 0;
        }
        // Index 10 is IsUseByDate in the SELECT list. It is turned into a Boolean the same way as
        // the rotation flag: nonzero is true and NULL stays null.
        final Integer _tmp_1;
        if (_cursor.isNull(10)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(10);
        }
        final Boolean _tmpIsUseByDate;
        if (_tmp_1 == null) {
          _tmpIsUseByDate = null;
        } else {
          _tmpIsUseByDate = _tmp_1 != 0;
        }
        final String _tmpBarCodeSize;
        if (_cursor.isNull(11)) {
          _tmpBarCodeSize = null;
        } else {
          _tmpBarCodeSize = _cursor.getString(11);
        }
        final String _tmpPrintType;
        if (_cursor.isNull(12)) {
          _tmpPrintType = null;
        } else {
          _tmpPrintType = _cursor.getString(12);
        }
        final String _tmpPrintChannel;
        if (_cursor.isNull(13)) {
          _tmpPrintChannel = null;
        } else {
          _tmpPrintChannel = _cursor.getString(13);
        }
        final String _tmpPrinterDPI;
        if (_cursor.isNull(14)) {
          _tmpPrinterDPI = null;
        } else {
          _tmpPrinterDPI = _cursor.getString(14);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(15)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(15);
        }
        final Boolean _tmpIsPrePrinted;
        if (_tmp_2 == null) {
          _tmpIsPrePrinted = null;
        } else {
          _tmpIsPrePrinted = _tmp_2 != 0;
        }
        // Null whenever the LEFT JOIN found no mapping row for this layout. PrinterName at index
        // 17 is null in the same case.
        final String _tmpMacAddress;
        if (_cursor.isNull(16)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(16);
        }
        final String _tmpPrinterName;
        if (_cursor.isNull(17)) {
          _tmpPrinterName = null;
        } else {
          _tmpPrinterName = _cursor.getString(17);
        }
        // The argument order differs from the SELECT order. For example, LabelZPL is read at index
        // 3 but is the tenth argument, and IsPrePrinted is read at 15 but passed last.
        _item = new QMLayoutWithPrinterMapping(_tmpId,_tmpLabelName,_tmpLabelHeightInch,_tmpLabelWidthInch,_tmpLabelHeightPixel,_tmpLabelWidthPixel,_tmpLabelContent,_tmpNumberOfLabels,_tmpIsRotationLabel,_tmpLabelZPL,_tmpIsUseByDate,_tmpBarCodeSize,_tmpPrintType,_tmpPrintChannel,_tmpPrinterDPI,_tmpMacAddress,_tmpPrinterName,_tmpIsPrePrinted);
        _result.add(_item);
      }
      // No visible layouts give an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and returning the query both happen even when a read throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the layouts whose isRotationLabel column equals the given value.
  @Override
  public List<Layout> getLayoutsByType(int isrotationLabel) {
    // The integer argument is compared directly with the stored value. Passing 1 returns layouts
    // stored with 1, and passing 0 returns those stored with 0. Rows with a NULL isRotationLabel
    // never match either value, because a comparison with NULL is not true.
    final String _sql = "SELECT * FROM Layout WHERE isRotationLabel ==? AND Layout.isDeleted LIKE '0' AND Layout.locationPermissionRemoved LIKE '0' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A Boolean caller would pass 1 or 0 here, matching how the insertion adapter stores the flag.
    _statement.bindLong(_argIndex, isrotationLabel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfLabelHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightInch");
      final int _cursorIndexOfLabelWidthInch = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthInch");
      final int _cursorIndexOfLabelHeightPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelHeightPixel");
      final int _cursorIndexOfLabelWidthPixel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelWidthPixel");
      final int _cursorIndexOfLabelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "labelContent");
      final int _cursorIndexOfNumberOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLabels");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRotationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isRotationLabel");
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfLabelZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "labelZPL");
      final int _cursorIndexOfIsPrePrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrePrinted");
      final int _cursorIndexOfIsUseByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseByDate");
      final int _cursorIndexOfBarCodeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeSize");
      final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
      final int _cursorIndexOfPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "printType");
      final int _cursorIndexOfPrintChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "printChannel");
      final int _cursorIndexOfPrinterDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "printerDPI");
      // Unlike observeAll, this query has no ORDER BY, so the order of the returned layouts is
      // whatever SQLite yields.
      final List<Layout> _result = new ArrayList<Layout>(_cursor.getCount());
      // No match leaves the list empty and the loop never runs.
      while(_cursor.moveToNext()) {
        final Layout _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final Float _tmpLabelHeightInch;
        if (_cursor.isNull(_cursorIndexOfLabelHeightInch)) {
          _tmpLabelHeightInch = null;
        } else {
          _tmpLabelHeightInch = _cursor.getFloat(_cursorIndexOfLabelHeightInch);
        }
        final Float _tmpLabelWidthInch;
        if (_cursor.isNull(_cursorIndexOfLabelWidthInch)) {
          _tmpLabelWidthInch = null;
        } else {
          _tmpLabelWidthInch = _cursor.getFloat(_cursorIndexOfLabelWidthInch);
        }
        final Float _tmpLabelHeightPixel;
        if (_cursor.isNull(_cursorIndexOfLabelHeightPixel)) {
          _tmpLabelHeightPixel = null;
        } else {
          _tmpLabelHeightPixel = _cursor.getFloat(_cursorIndexOfLabelHeightPixel);
        }
        final Float _tmpLabelWidthPixel;
        if (_cursor.isNull(_cursorIndexOfLabelWidthPixel)) {
          _tmpLabelWidthPixel = null;
        } else {
          _tmpLabelWidthPixel = _cursor.getFloat(_cursorIndexOfLabelWidthPixel);
        }
        final String _tmpLabelContent;
        if (_cursor.isNull(_cursorIndexOfLabelContent)) {
          _tmpLabelContent = null;
        } else {
          _tmpLabelContent = _cursor.getString(_cursorIndexOfLabelContent);
        }
        final Integer _tmpNumberOfLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfLabels)) {
          _tmpNumberOfLabels = null;
        } else {
          _tmpNumberOfLabels = _cursor.getInt(_cursorIndexOfNumberOfLabels);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRotationLabel)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRotationLabel);
        }
        final Boolean _tmpIsRotationLabel;
        if (_tmp == null) {
          _tmpIsRotationLabel = null;
        } else {
          // Because the filter matched on this column, every row here holds the bound value.
          // Passing 1 therefore gives true in each returned Layout, and passing 0 gives false.
          _tmpIsRotationLabel = _tmp != 0;
        }
        final Integer _tmpLabelTemplateId;
        if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
          _tmpLabelTemplateId = null;
        } else {
          _tmpLabelTemplateId = _cursor.getInt(_cursorIndexOfLabelTemplateId);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted;
        if (_tmp_1 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmp_1 != 0;
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModifiedOn;
        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
          _tmpModifiedOn = null;
        } else {
          _tmpModifiedOn = _cursor.getString(_cursorIndexOfModifiedOn);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpLabelZPL;
        if (_cursor.isNull(_cursorIndexOfLabelZPL)) {
          _tmpLabelZPL = null;
        } else {
          _tmpLabelZPL = _cursor.getString(_cursorIndexOfLabelZPL);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPrePrinted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrePrinted);
        }
        final Boolean _tmpIsPrePrinted;
        if (_tmp_2 == null) {
          _tmpIsPrePrinted = null;
        } else {
          _tmpIsPrePrinted = _tmp_2 != 0;
        }
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsUseByDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUseByDate);
        }
        final Boolean _tmpIsUseByDate;
        if (_tmp_3 == null) {
          _tmpIsUseByDate = null;
        } else {
          _tmpIsUseByDate = _tmp_3 != 0;
        }
        final String _tmpBarCodeSize;
        if (_cursor.isNull(_cursorIndexOfBarCodeSize)) {
          _tmpBarCodeSize = null;
        } else {
          _tmpBarCodeSize = _cursor.getString(_cursorIndexOfBarCodeSize);
        }
        final Integer _tmpLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
          _tmpLocationPermissionRemoved = null;
        } else {
          _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
        }
        final String _tmpPrintType;
        if (_cursor.isNull(_cursorIndexOfPrintType)) {
          _tmpPrintType = null;
        } else {
          _tmpPrintType = _cursor.getString(_cursorIndexOfPrintType);
        }
        final String _tmpPrintChannel;
        if (_cursor.isNull(_cursorIndexOfPrintChannel)) {
          _tmpPrintChannel = null;
        } else {
          _tmpPrintChannel = _cursor.getString(_cursorIndexOfPrintChannel);
        }
        final String _tmpPrinterDPI;
        if (_cursor.isNull(_cursorIndexOfPrinterDPI)) {
          _tmpPrinterDPI = null;
        } else {
          _tmpPrinterDPI = _cursor.getString(_cursorIndexOfPrinterDPI);
        }
        // Same constructor call as in the other two full-row reads; the three must stay in step
        // when Layout changes.
        _item = new Layout(_tmpId,_tmpLabelName,_tmpLabelHeightInch,_tmpLabelWidthInch,_tmpLabelHeightPixel,_tmpLabelWidthPixel,_tmpLabelContent,_tmpNumberOfLabels,_tmpLocationId,_tmpIsRotationLabel,_tmpLabelTemplateId,_tmpIsDeleted,_tmpCreatedOn,_tmpCreatedBy,_tmpModifiedOn,_tmpModifiedBy,_tmpLabelZPL,_tmpIsPrePrinted,_tmpIsUseByDate,_tmpBarCodeSize,_tmpLocationPermissionRemoved,_tmpPrintType,_tmpPrintChannel,_tmpPrinterDPI);
        _result.add(_item);
      }
      // Returned even when empty, so callers get a list and never null.
      return _result;
    } finally {
      // The query object goes back to the pool only after the cursor that used it is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
