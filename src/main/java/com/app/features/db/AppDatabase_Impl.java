/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out its four DAOs.
 * createOpenHelper wires a callback that creates the four entity tables plus a metadata table, and
 * drops the entity tables on destructive migration. On open, that callback records the database
 * and starts the invalidation tracker. onValidateSchema compares each table's live columns with
 * what the entities expect and returns at the first mismatch. The invalidation tracker watches the
 * same four tables, and each DAO accessor builds its DAO lazily once and then reuses it.
 */
package com.app.features.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.features.db.dao.ActivityDao;
import com.app.features.db.dao.ActivityDao_Impl;
import com.app.features.db.dao.DownloadDao;
import com.app.features.db.dao.DownloadDao_Impl;
import com.app.features.db.dao.PlaylistDao;
import com.app.features.db.dao.PlaylistDao_Impl;
import com.app.features.db.dao.SessionDao;
import com.app.features.db.dao.SessionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one per accessor below. They are volatile so that the unlocked null
  // check in each accessor sees a DAO fully built by another thread.
  private volatile PlaylistDao _playlistDao;

  private volatile DownloadDao _downloadDao;

  private volatile ActivityDao _activityDao;

  private volatile SessionDao _sessionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is given schema version 1. The two equal hash strings after it are the identity
    // and legacy hashes that RoomOpenHelper checks against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each CREATE uses IF NOT EXISTS, so running it over existing tables leaves them and their
        // rows in place. The three wrapper tables store their session as a single TEXT column
        // beside an autoincrement integer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistSessionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionItem` TEXT, `orderInPlaylist` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSessionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActivitySessionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionItem` TEXT, `timePlayed` INTEGER NOT NULL)");
        // Unlike the other three tables, SessionItem's id has neither NOT NULL nor AUTOINCREMENT.
        // The validation below matches this by expecting notNull false for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionItem` (`id` INTEGER, `category` TEXT, `audioFileUrl` TEXT, `audioFileName` TEXT, `sessionImageUrl` TEXT, `categoryOrder` INTEGER, `sessionOrder` INTEGER, `autoPlay` INTEGER, `free` INTEGER, `categoryImageUrl` TEXT, `duration` REAL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single metadata row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6905e801fc8ddfc464a5c3c0ecef33ee')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables, not room_master_table, and then tells each registered
        // callback about the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `PlaylistSessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadedSessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `ActivitySessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `SessionItem`");
        // The null check guards against an absent callback list, here and in the two hooks below.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before the invalidation tracker is initialised with it and before
        // user callbacks run, so those callbacks see a database that is already set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // DBUtil removes FTS sync triggers before any migration runs; onPostMigrate does nothing
        // afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table is checked the same way. An expected TableInfo is built from column name, SQL
        // type, NOT NULL flag, primary key position (1 for id, 0 otherwise), default value and
        // origin, then compared with TableInfo.read of the live table. Example:
        // PlaylistSessionItem expects id INTEGER not null at key position 1, sessionItem TEXT
        // nullable, orderInPlaylist INTEGER not null, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPlaylistSessionItem = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistSessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSessionItem.put("sessionItem", new TableInfo.Column("sessionItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSessionItem.put("orderInPlaylist", new TableInfo.Column("orderInPlaylist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPlaylistSessionItem = new TableInfo("PlaylistSessionItem", _columnsPlaylistSessionItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPlaylistSessionItem = TableInfo.read(db, "PlaylistSessionItem");
        // The first mismatch returns at once with both descriptions in the message, so later
        // tables are not checked.
        if (!_infoPlaylistSessionItem.equals(_existingPlaylistSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistSessionItem(com.app.features.model.PlaylistSessionItem).\n"
                  + " Expected:\n" + _infoPlaylistSessionItem + "\n"
                  + " Found:\n" + _existingPlaylistSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedSessionItem = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedSessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedSessionItem.put("session", new TableInfo.Column("session", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloadedSessionItem = new TableInfo("DownloadedSessionItem", _columnsDownloadedSessionItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownloadedSessionItem = TableInfo.read(db, "DownloadedSessionItem");
        if (!_infoDownloadedSessionItem.equals(_existingDownloadedSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedSessionItem(com.app.features.model.DownloadedSessionItem).\n"
                  + " Expected:\n" + _infoDownloadedSessionItem + "\n"
                  + " Found:\n" + _existingDownloadedSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsActivitySessionItem = new HashMap<String, TableInfo.Column>(3);
        _columnsActivitySessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitySessionItem.put("sessionItem", new TableInfo.Column("sessionItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitySessionItem.put("timePlayed", new TableInfo.Column("timePlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoActivitySessionItem = new TableInfo("ActivitySessionItem", _columnsActivitySessionItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingActivitySessionItem = TableInfo.read(db, "ActivitySessionItem");
        if (!_infoActivitySessionItem.equals(_existingActivitySessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivitySessionItem(com.app.features.model.ActivitySessionItem).\n"
                  + " Expected:\n" + _infoActivitySessionItem + "\n"
                  + " Found:\n" + _existingActivitySessionItem);
        }
        // Eleven columns, every one expected nullable, id included, matching the CREATE statement
        // above.
        final HashMap<String, TableInfo.Column> _columnsSessionItem = new HashMap<String, TableInfo.Column>(11);
        _columnsSessionItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("audioFileUrl", new TableInfo.Column("audioFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("audioFileName", new TableInfo.Column("audioFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("sessionImageUrl", new TableInfo.Column("sessionImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("categoryOrder", new TableInfo.Column("categoryOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("sessionOrder", new TableInfo.Column("sessionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("autoPlay", new TableInfo.Column("autoPlay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("free", new TableInfo.Column("free", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("categoryImageUrl", new TableInfo.Column("categoryImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSessionItem = new TableInfo("SessionItem", _columnsSessionItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSessionItem = TableInfo.read(db, "SessionItem");
        if (!_infoSessionItem.equals(_existingSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionItem(com.app.features.model.SessionItem).\n"
                  + " Expected:\n" + _infoSessionItem + "\n"
                  + " Found:\n" + _existingSessionItem);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6905e801fc8ddfc464a5c3c0ecef33ee", "6905e801fc8ddfc464a5c3c0ecef33ee");
    // The database file name comes from config.name. The factory in the configuration builds the
    // helper that drives the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no FTS shadow tables or views are tracked, only the four entity
    // tables named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaylistSessionItem","DownloadedSessionItem","ActivitySessionItem","SessionItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was configured to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs commit together or not at all. If one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlaylistSessionItem`");
      _db.execSQL("DELETE FROM `DownloadedSessionItem`");
      _db.execSQL("DELETE FROM `ActivitySessionItem`");
      _db.execSQL("DELETE FROM `SessionItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete. A full WAL checkpoint comes first, then VACUUM
      // only when no transaction is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlaylistDao PlaylistDao() {
    // Double-checked creation: the unlocked read covers the common case, and the second check
    // under the lock stops two threads from each building a PlaylistDao_Impl. The three accessors
    // below repeat this pattern.
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public DownloadDao DownloadDao() {
    // The same lazy, once-only creation, for the download DAO.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ActivityDao ActivityDao() {
    // The same lazy, once-only creation, for the activity DAO.
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  @Override
  public SessionDao SessionDao() {
    // The same lazy, once-only creation, for the session DAO.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
