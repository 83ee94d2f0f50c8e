/*
 * Persists DownloadedSessionItem rows, each a session that DataConverter turns into text. Rows can
 * be removed either by id or by matching the serialized session. The insert and both deletes each
 * run in their own transaction on the shared RoomDatabase. The match-based delete reuses one
 * pooled statement, which must be acquired, bound, executed and then released, in that order.
 * getDownloadList returns LiveData that reruns a select of the whole table whenever
 * DownloadedSessionItem changes, so the write methods here are what drive its updates.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.db.DataConverter;
import com.app.features.model.DownloadedSessionItem;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadedSessionItem> __insertionAdapterOfDownloadedSessionItem;

  private final EntityDeletionOrUpdateAdapter<DownloadedSessionItem> __deletionAdapterOfDownloadedSessionItem;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSessionItemFromDownload;

  private final DataConverter __dataConverter = new DataConverter();

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id placeholder is wrapped in nullif(?, 0). An item with id 0 is stored with NULL so the
    // database assigns the key, while an item with an existing id, such as 3, replaces row 3.
    this.__insertionAdapterOfDownloadedSessionItem = new EntityInsertionAdapter<DownloadedSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadedSessionItem` (`id`,`session`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedSessionItem value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __dataConverter.fromSessionItemToString(value.getSession());
        // A null serialized session is stored as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Removal matches only the id, so the session field of the passed item plays no part. An
    // unknown id deletes nothing.
    this.__deletionAdapterOfDownloadedSessionItem = new EntityDeletionOrUpdateAdapter<DownloadedSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadedSessionItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedSessionItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Compiled once and shared across calls. acquire hands out the statement and release returns
    // it, so removeSessionItemFromDownload must always release what it acquired.
    this.__preparedStmtOfRemoveSessionItemFromDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedSessionItem WHERE session LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void addSessionToDownload(DownloadedSessionItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedSessionItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSessionFromDownload(DownloadedSessionItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadedSessionItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The item is serialized with the same converter used on insert, so a row is deleted only when
  // its stored text matches this text under SQL LIKE comparison. A null serialization binds NULL,
  // and LIKE NULL matches no row.
  @Override
  public void removeSessionItemFromDownload(SessionItem item) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSessionItemFromDownload.acquire();
    int _argIndex = 1;
    final String _tmp = __dataConverter.fromSessionItemToString(item);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The value is bound before the transaction opens, so the transaction only covers the delete
    // itself.
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so zero matches is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction inside finally, so the statement returns to the pool
      // whether the delete succeeded or threw.
      __preparedStmtOfRemoveSessionItemFromDownload.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DownloadedSessionItem>> getDownloadList() {
    final String _sql = "SELECT * FROM DownloadedSessionItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag makes each run of the callable execute inside a transaction. Each write to
    // DownloadedSessionItem through this database invalidates the table and triggers a fresh full
    // read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadedSessionItem"}, true, new Callable<List<DownloadedSessionItem>>() {
      @Override
      public List<DownloadedSessionItem> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
            // Sizing the list from getCount avoids regrowth. An empty table yields an empty list,
            // never null.
            final List<DownloadedSessionItem> _result = new ArrayList<DownloadedSessionItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SessionItem _tmpSession;
              final String _tmp;
              // A NULL column comes back as null and is handed to the converter unchanged.
              _tmp = _cursor.getString(_cursorIndexOfSession);
              _tmpSession = __dataConverter.fromStringToSessionItem(_tmp);
              final DownloadedSessionItem _item;
              _item = new DownloadedSessionItem(_tmpSession);
              // The key is applied after construction because the constructor takes only the
              // session.
              _item.setId(_cursor.getInt(_cursorIndexOfId));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The acquired query stays alive for every rerun of call and goes back to the pool only when
      // this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
