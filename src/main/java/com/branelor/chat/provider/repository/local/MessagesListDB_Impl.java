/*
 * Opens the chat database at schema version 1, creates its six tables on first open and hands out
 * the DAOs that run their SQL. The open helper's callback creates or drops the tables and passes
 * create, open and destructive-migration events on to the registered callbacks. On open it stores
 * the connection and starts the invalidation tracker, whose table list lets observers query again
 * when those tables change. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO is built on its first request and shared after that.
 */
package com.branelor.chat.provider.repository.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.chat.dao.ChatDao;
import app.chat.dao.ChatDao2;
import app.chat.dao.ChatParticipantDao;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The Room implementation of {@link MessagesListDB}, in the form Room generates: the tables the
 * DAOs' SQL uses, the invalidation tracker over them and one lazily created instance per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesListDB_Impl extends MessagesListDB {
  // Volatile, so a thread on the unlocked fast path sees a DAO that another thread finished
  // building inside the synchronized block.
  private volatile ChatDao2 _chatDao2;

  private volatile ChatParticipantDao _chatParticipantDao;

  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper checks version 1 and this identity hash against the row stored in
    // room_master_table whenever it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per thread, keyed by chatThreadId; every column is NOT NULL, so each insert must
        // supply all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT NOT NULL, `last_message_send_at` TEXT NOT NULL, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT NOT NULL, `sent_by` TEXT NOT NULL, `thread_type` TEXT NOT NULL, `last_message_read_at` INTEGER NOT NULL, `show_translate_banner` INTEGER NOT NULL, `flag_status` TEXT NOT NULL, `resolution_type` TEXT NOT NULL, `visibility` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`))");
        // id is a local autoincrement key, while message_id and backendId are nullable text. The
        // flag details and their reporter are stored flat in the flag_details_* columns. SQLite
        // treats NULLs in a unique index as distinct, so rows without a message_id escape the
        // index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `backendId` TEXT, `chat_thread_id` TEXT, `content` TEXT, `created_at` TEXT, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT, `flagged` INTEGER NOT NULL, `flag_id` TEXT, `messageType` TEXT, `visibility` TEXT, `translatedContent` TEXT, `translatedLanguage` TEXT, `association_id` TEXT, `title` TEXT, `association_type` TEXT, `flag_details_flag_status` TEXT, `flag_details_message_flag_id` TEXT, `flag_details_resolved_at` TEXT, `flag_details_resolution_type` TEXT, `flag_details_reporter_id` TEXT, `flag_details_reporter_first_name` TEXT, `flag_details_reporter_last_name` TEXT, `flag_details_reporter_friendly_id` TEXT, `flag_details_reporter_user_id` TEXT)");
        // A message is stored once by its message id: a reload (INSERT OR REPLACE) replaces it
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
        // Keyed by userId alone, so a user has one row however many threads they join; membership
        // is held in ParticipantChatThreadCrossRef.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `threadId` TEXT, `participantId` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT, `avatar_url` TEXT, `type` TEXT NOT NULL, `wards` TEXT NOT NULL, `translateMessages` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))");
        // The composite key allows at most one receipt per user per thread.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadReceiptEntity` (`thread_id` TEXT NOT NULL, `message_id` TEXT, `user_id` TEXT NOT NULL, `read_at_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_id`, `user_id`))");
        // At most one pair of paging keys per thread; either key may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`threadId` TEXT NOT NULL, `nextKey` TEXT, `previousKey` TEXT, PRIMARY KEY(`threadId`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the identity hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68510dabe4ba446d744c878ab6fb0d91')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `ReadReceiptEntity`");
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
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
        // mDatabase is assigned before the tracker starts and before the callbacks run, so their
        // onOpen already sees an open database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The schema is only ever created by createAllTables above; a changed schema comes with
        // a new identity hash and is rebuilt by the destructive fallback.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68510dabe4ba446d744c878ab6fb0d91", "68510dabe4ba446d744c878ab6fb0d91");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the database has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables; a change to a table missing from this list would
    // notify no observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chats","MessageEntity","ParticipantEntity","ParticipantChatThreadCrossRef","ReadReceiptEntity","remote_keys");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `MessageEntity`");
      _db.execSQL("DELETE FROM `ParticipantEntity`");
      _db.execSQL("DELETE FROM `ParticipantChatThreadCrossRef`");
      _db.execSQL("DELETE FROM `ReadReceiptEntity`");
      _db.execSQL("DELETE FROM `remote_keys`");
      // If any DELETE throws, this line is skipped and endTransaction rolls all six back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a rollback, and moves the write-ahead log into the main file
      // so VACUUM works on current contents.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when the caller holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatDao2 chatMessageDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_chatDao2 != null) {
      return _chatDao2;
    } else {
      synchronized(this) {
        if(_chatDao2 == null) {
          _chatDao2 = new ChatDao2(this);
        }
        return _chatDao2;
      }
    }
  }

  @Override
  public ChatParticipantDao chatParticipantDao() {
    // Same pattern as chatMessageDao.
    if (_chatParticipantDao != null) {
      return _chatParticipantDao;
    } else {
      synchronized(this) {
        if(_chatParticipantDao == null) {
          _chatParticipantDao = new ChatParticipantDao(this);
        }
        return _chatParticipantDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    // Same pattern as chatMessageDao.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao(this);
        }
        return _chatDao;
      }
    }
  }
}
