/*
 * Stores Localisation rows and reads them back as QMLocalisationItem values holding only id, title
 * and value. insertAll and deleteAll wrap the shared insert adapter and delete statement in
 * blocking transactions. getLocalisationItems returns a one-time list, while
 * observeLocalisationItems returns a Flow that reruns the same query whenever Room reports a
 * change to the Localisation table. Both readers map rows the same way, by column position.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Localisation;
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An implementation of the {@link LocalisationDao} dao.
 */
public final class LocalisationDaoImpl implements LocalisationDao {
  public final RoomDatabase database;

  public final LocalisationInsertAdapter insertionAdapter;

  public final LocalisationDeleteAllStatement deleteStatement;

  public LocalisationDaoImpl(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new LocalisationInsertAdapter(database);
    deleteStatement = new LocalisationDeleteAllStatement(database);
  }

  @Override
  public void insertAll(List<Localisation> entities) {
    // setTransactionSuccessful runs only if every entity was inserted, so an exception rolls the
    // table back to its state before the call.
    database.assertNotSuspendingTransaction();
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
    // The statement is taken before the transaction and returned after endTransaction in the
    // finally block, so the shared statement is freed whether or not the delete succeeds.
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
  public Flow<List<QMLocalisationItem>> observeLocalisationItems(){
    final String sql = "SELECT id, Localisation.title, value FROM Localisation";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    // The table array tells Room which invalidations trigger a new emission. false means each run
    // is not wrapped in a transaction. Each emission builds a fresh list from a new cursor.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Localisation"}, new Callable<List<QMLocalisationItem>>() {
      @Override
      public List<QMLocalisationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, query, false);
        try {
          // The list is sized from the row count so it does not grow while filling. An empty table
          // emits an empty list.
          final List<QMLocalisationItem> _result = new ArrayList<QMLocalisationItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QMLocalisationItem _item;
            final int _tmpId;
            // Indexes 0, 1 and 2 follow the SELECT order id, title, value, so changing the column
            // list means changing these indexes too. id is read without a null check.
            _tmpId = _cursor.getInt(0);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpValue;
            if (_cursor.isNull(2)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(2);
            }
            _item = new QMLocalisationItem(_tmpId,_tmpTitle,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused for every emission, so it is only released once this callable is collected.
      @Override
      public void finalize() {
        query.release();
      }
    });
  }

  @Override
  public List<QMLocalisationItem> getLocalisationItems() {
    // Runs the same query and mapping as observeLocalisationItems, once, on the calling thread. An
    // empty table gives an empty list, never null.
    final String sql = "SELECT id, Localisation.title, value FROM Localisation";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false);
    try {
      final List<QMLocalisationItem> _result = new ArrayList<QMLocalisationItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QMLocalisationItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final String _tmpValue;
        if (_cursor.isNull(2)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(2);
        }
        _item = new QMLocalisationItem(_tmpId,_tmpTitle,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
