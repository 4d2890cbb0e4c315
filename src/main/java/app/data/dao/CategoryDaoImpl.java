/*
 * Runs the Category table's SQL against a RoomDatabase and maps the cursor rows back into Category
 * objects. Each read acquires a pooled RoomSQLiteQuery, binds its arguments by 1-based index and
 * collects the cursor rows into a list. It then closes the cursor and releases the statement in a
 * finally block. Writes go through the insertion adapter or one of two shared delete statements
 * held in final fields, and each write is wrapped in begin, setTransactionSuccessful and end, so a
 * thrown exception rolls it back. Full-row reads find columns by name, while partial reads rely on
 * fixed positions that match their SELECT lists.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dordefen.menupilot.data.model.entitymodel.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding used by both insertAll and
   * insertOrReplace.
   */
  public final CategoryInsertionAdapter __insertionAdapterOfCategory;

  /**
   * These are reused compiled statements for the two deletes; each call acquires one and releases
   * it after its transaction ends.
   */
  public final DeleteNonLocalCategories __preparedStmtOfDeleteNonLocalCategories;

  public final DeleteCategoryById __preparedStmtOfDeleteCategoryById;

  /**
   * Wires the adapter and both shared delete statements to the same database that the reads query.
   */
  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new CategoryInsertionAdapter(__db);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteNonLocalCategories = new DeleteNonLocalCategories(__db);
    this.__preparedStmtOfDeleteCategoryById = new DeleteCategoryById(__db);
  }

  @Override
  public final List<Category> getCategoriesByNamePrefix(String categoryName, int order) {
    // The first placeholder gets '%' appended by SQL concatenation, so "pi" becomes "pi%" and
    // matches "Pizza" or "pie" because SQLite's LIKE ignores ASCII case; a '%' or '_' inside
    // categoryName also acts as a wildcard.
    final String _sql = "SELECT Category.id, Category.name, Category.color, Category.categoryTypeId FROM Category Where Category.isDeleted LIKE '0' AND status LIKE '1' AND Category.isLocationPermissionRemoved LIKE '0' AND Category.name LIKE ?||'%' Order By CASE WHEN ? = 1 THEN LOWER(Category.name) END ASC, CASE WHEN ? = 0 THEN LOWER(Category.name) END DESC";
    // The 3 passed to acquire is the number of placeholders in _sql and must change if a
    // placeholder is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds SQL NULL; NULL||'%' is NULL, and LIKE NULL is never true, so a null prefix
    // returns an empty list rather than every category.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    // order fills both CASE placeholders. With 1, the first sort key is LOWER(name) and the second
    // is NULL for every row, giving A to Z. With 0 the roles swap, giving Z to A. Any other value
    // makes both keys NULL, so the rows come back in no specified order.
    _argIndex = 2;
    _statement.bindLong(_argIndex, order);
    _argIndex = 3;
    _statement.bindLong(_argIndex, order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // These indexes are fixed positions in the SELECT list (id, name, color, categoryTypeId)
      // rather than lookups by name, so reordering the selected columns means changing these
      // constants.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfCategoryTypeId = 3;
      // getCount sizes the list to the row count up front; a query with no matches yields an empty
      // list, never null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        // categoryTypeId has no isNull branch because the Category constructor takes it as a
        // primitive int.
        final int _tmpCategoryTypeId;
        _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        // Only the four selected values are set and every other constructor argument is null, so
        // the returned objects carry no status, flags or audit fields.
        _item = new Category(_tmpId,_tmpName,_tmpColor,null,null,null,null,null,null,null,null,null,null,null,null,_tmpCategoryTypeId,null,null,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to RoomSQLiteQuery's pool on every exit,
      // including an exception while mapping rows; a released statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Category> getEnabledCategoriesLowerCased(int order) {
    // The name is selected as Lower(Category.name) under the alias name, so "Pizza" comes back as
    // "pizza"; the sort follows the same order rule as getCategoriesByNamePrefix.
    final String _sql = "SELECT Category.id, Lower(Category.name) as name, Category.color, Category.categoryTypeId,categoryIsLocallyAdded FROM Category Where status LIKE '1' AND Category.isDeleted LIKE '0' AND Category.isLocationPermissionRemoved LIKE '0' Order By CASE WHEN ? = 1 THEN LOWER(Category.name) END ASC, CASE WHEN ? = 0 THEN LOWER(Category.name) END DESC";
    // Both placeholders take the order value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfCategoryTypeId = 3;
      // Position 4 is categoryIsLocallyAdded, the fifth selected column, which this partial read
      // carries and getCategoriesByNamePrefix does not.
      final int _cursorIndexOfCategoryIsLocallyAdded = 4;
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpCategoryTypeId;
        _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        final Boolean _tmpCategoryIsLocallyAdded;
        // The flag is stored as an integer: SQL NULL stays null, 0 becomes false and any other
        // value becomes true, so a stored 2 reads back as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCategoryIsLocallyAdded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCategoryIsLocallyAdded);
        }
        _tmpCategoryIsLocallyAdded = _tmp == null ? null : _tmp != 0;
        // Fills id, the lower-cased name, color, categoryTypeId and the local flag; all other
        // fields are null.
        _item = new Category(_tmpId,_tmpName,_tmpColor,null,null,null,null,null,null,null,null,null,null,null,null,_tmpCategoryTypeId,null,null,_tmpCategoryIsLocallyAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void insertAll(List<Category> categories) {
    // The whole list is inserted in one transaction. If any element fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row written so far,
    // so the list is stored all or nothing. An empty list commits with no rows written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int countLocallyAddedByName(String categoryName) {
    // No wildcard is appended, so this counts locally added rows whose name equals categoryName
    // apart from ASCII case; for example, "pizza" counts a row named "Pizza". A '%' or '_' in the
    // argument still acts as a wildcard.
    final String _sql = "SELECT COUNT(id) FROM Category WHERE categoryIsLocallyAdded LIKE '1' AND name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes name LIKE NULL never true, so the count comes out 0.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT yields one row even when nothing matches, so this normally reads that row; the 0
      // branch covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void insertOrReplace(Category category) {
    // Uses the same transaction wrapping as insertAll; because of OR REPLACE, a row that conflicts
    // on a unique key is replaced by this category instead of raising an error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Category> getCategories(boolean order) {
    // The stored values are compared as text: a row needs isDeleted '0', status '1' and
    // isLocationPermissionRemoved '0'. A row where any of these is NULL is left out, because NULL
    // LIKE '0' is not true.
    final String _sql = "SELECT * FROM Category Where Category.isDeleted LIKE '0' AND status LIKE '1' AND Category.isLocationPermissionRemoved LIKE '0' Order By CASE WHEN ? = 1 THEN LOWER(Category.name) END ASC, CASE WHEN ? = 0 THEN LOWER(Category.name) END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The boolean becomes 1 or 0 and is bound to both CASE placeholders, so true sorts the
    // lower-cased names A to Z and false sorts them Z to A.
    final int _tmp = order ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // With SELECT *, column positions follow the table, so each index is looked up by name;
      // getColumnIndexOrThrow throws if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPrintTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "printTemplateId");
      final int _cursorIndexOfAltLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "altLanguage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rowVersion");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
      final int _cursorIndexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocationPermissionRemoved");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLanguageId");
      final int _cursorIndexOfCategoryIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIsLocallyAdded");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPrintTemplateId;
        if (_cursor.isNull(_cursorIndexOfPrintTemplateId)) {
          _tmpPrintTemplateId = null;
        } else {
          _tmpPrintTemplateId = _cursor.getString(_cursorIndexOfPrintTemplateId);
        }
        final String _tmpAltLanguage;
        if (_cursor.isNull(_cursorIndexOfAltLanguage)) {
          _tmpAltLanguage = null;
        } else {
          _tmpAltLanguage = _cursor.getString(_cursorIndexOfAltLanguage);
        }
        // status, isLocationPermissionRemoved and appLanguageId stay as nullable Integer, while
        // isPublished, isDeleted and categoryIsLocallyAdded become Boolean by the rule null to
        // null, 0 to false and nonzero to true.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Boolean _tmpIsPublished;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpRowVersion;
        if (_cursor.isNull(_cursorIndexOfRowVersion)) {
          _tmpRowVersion = null;
        } else {
          _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
        final int _tmpCategoryTypeId;
        _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        final Integer _tmpIsLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfIsLocationPermissionRemoved)) {
          _tmpIsLocationPermissionRemoved = null;
        } else {
          _tmpIsLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfIsLocationPermissionRemoved);
        }
        final Integer _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getInt(_cursorIndexOfAppLanguageId);
        }
        final Boolean _tmpCategoryIsLocallyAdded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCategoryIsLocallyAdded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsLocallyAdded);
        }
        _tmpCategoryIsLocallyAdded = _tmp_3 == null ? null : _tmp_3 != 0;
        // This full-row read fills all 19 constructor arguments, unlike the partial reads above.
        _item = new Category(_tmpId,_tmpName,_tmpColor,_tmpPrintTemplateId,_tmpAltLanguage,_tmpStatus,_tmpIsPublished,_tmpLocationId,_tmpCreatedDateTime,_tmpCreatedBy,_tmpModifiedDateTime,_tmpModifiedBy,_tmpTenantId,_tmpRowVersion,_tmpIsDeleted,_tmpCategoryTypeId,_tmpIsLocationPermissionRemoved,_tmpAppLanguageId,_tmpCategoryIsLocallyAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Category> getLocallyAddedCategories() {
    // No deleted, status or permission filter applies, so disabled or deleted local categories are
    // returned too. Ordering by the raw name uses SQLite's default binary collation, so uppercase
    // sorts before lowercase: "Zeta" comes before "alpha".
    final String _sql = "SELECT * FROM Category Where Category.categoryIsLocallyAdded LIKE '1' Order By Category.name";
    // There are no placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column lookup and field conversion are the same as in getCategories; both mappings must
      // change together when Category gains a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPrintTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "printTemplateId");
      final int _cursorIndexOfAltLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "altLanguage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rowVersion");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
      final int _cursorIndexOfIsLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocationPermissionRemoved");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLanguageId");
      final int _cursorIndexOfCategoryIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIsLocallyAdded");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPrintTemplateId;
        if (_cursor.isNull(_cursorIndexOfPrintTemplateId)) {
          _tmpPrintTemplateId = null;
        } else {
          _tmpPrintTemplateId = _cursor.getString(_cursorIndexOfPrintTemplateId);
        }
        final String _tmpAltLanguage;
        if (_cursor.isNull(_cursorIndexOfAltLanguage)) {
          _tmpAltLanguage = null;
        } else {
          _tmpAltLanguage = _cursor.getString(_cursorIndexOfAltLanguage);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpRowVersion;
        if (_cursor.isNull(_cursorIndexOfRowVersion)) {
          _tmpRowVersion = null;
        } else {
          _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        final int _tmpCategoryTypeId;
        _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
        final Integer _tmpIsLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfIsLocationPermissionRemoved)) {
          _tmpIsLocationPermissionRemoved = null;
        } else {
          _tmpIsLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfIsLocationPermissionRemoved);
        }
        final Integer _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getInt(_cursorIndexOfAppLanguageId);
        }
        final Boolean _tmpCategoryIsLocallyAdded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCategoryIsLocallyAdded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsLocallyAdded);
        }
        _tmpCategoryIsLocallyAdded = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new Category(_tmpId,_tmpName,_tmpColor,_tmpPrintTemplateId,_tmpAltLanguage,_tmpStatus,_tmpIsPublished,_tmpLocationId,_tmpCreatedDateTime,_tmpCreatedBy,_tmpModifiedDateTime,_tmpModifiedBy,_tmpTenantId,_tmpRowVersion,_tmpIsDeleted,_tmpCategoryTypeId,_tmpIsLocationPermissionRemoved,_tmpAppLanguageId,_tmpCategoryIsLocallyAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void deleteNonLocalCategories() {
    __db.assertNotSuspendingTransaction();
    // The shared compiled DELETE is handed back in the finally after the transaction ends, so it
    // is returned for reuse whether or not the delete threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonLocalCategories.acquire();
    __db.beginTransaction();
    try {
      // Removes every row whose flag is NULL or not 1 in a single statement; rows flagged 1
      // survive.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNonLocalCategories.release(_stmt);
    }
  }

  @Override
  public final void deleteCategoryById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryById.acquire();
    int _argIndex = 1;
    // The id is bound with bindString and has no bindNull branch, so the caller supplies a
    // non-null id.
    _stmt.bindString(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deletes the row whose id equals the argument exactly; an id with no match deletes nothing
      // and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategoryById.release(_stmt);
    }
  }
}
