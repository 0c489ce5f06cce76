/*
 * Describes a local SQLite schema of four tables (User, Position, Riderequest and StripeCard) to
 * the Room library and hands out the data access objects that read and write them. When the
 * database is first opened, RoomOpenHelper drives the delegate built in createOpenHelper. It calls
 * createAllTables on a fresh file, or dropAllTables then createAllTables on a destructive
 * migration, then onValidateSchema to compare the live tables with the expected layout, then
 * onOpen to keep the handle and start change tracking. The DAO accessors build each DAO once, on
 * first use, and cache it in a volatile field. The four table names recur in the create, drop,
 * validate, tracking and clear steps, so a schema change must update all of them together with the
 * schema version and identity hash.
 */
package com.rallalix.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rallalix.database.dao.PositionDao;
import com.rallalix.database.dao.PositionDao_Impl;
import com.rallalix.database.dao.RideRequestDao;
import com.rallalix.database.dao.RideRequestDao_Impl;
import com.rallalix.database.dao.StripeCardDao;
import com.rallalix.database.dao.StripeCardDao_Impl;
import com.rallalix.database.dao.UserDao;
import com.rallalix.database.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Cached DAO, null until userDao() first runs. It is volatile so that a thread reading a
    // non-null value also sees a fully constructed object, which the unlocked fast path in the
    // accessor relies on.
    private volatile UserDao _userDao;

    // Cached by positionDao() with the same lazy, double-checked scheme as _userDao.
    private volatile PositionDao _positionDao;

    // Cached by rideRequestDao() with the same lazy, double-checked scheme as _userDao.
    private volatile RideRequestDao _rideRequestDao;

    // Cached by stripeCardDao() with the same lazy, double-checked scheme as _userDao.
    private volatile StripeCardDao _stripeCardDao;

    // Builds the SQLite open helper whose callback creates, drops, validates and opens the schema.
    // RoomDatabase calls this during initialization with the builder's configuration, which
    // supplies the context, file name and helper factory used below.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 10, which RoomOpenHelper compares with the version
        // stored in the file to choose between create, migrate and plain open. The two strings
        // passed after the delegate are the identity hash, which createAllTables also writes, and
        // a legacy hash. On open, RoomOpenHelper checks the hash stored in room_master_table
        // against them and refuses a file whose stored hash matches neither.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            // Runs only for a new file or right after dropAllTables during a destructive
            // migration. IF NOT EXISTS keeps a repeated call from failing on tables that are
            // already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // User's id is a PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as the
                // rowid alias: a supplied id is stored as given and a null id gets the next free
                // rowid. No column in this table is NOT NULL, which matches the notNull false
                // entries in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER, `utype` TEXT, `umode` TEXT, `candrive` INTEGER, `fname` TEXT, `lname` TEXT, `email` TEXT, `wemail` TEXT, `country` TEXT, `prefix` TEXT, `mobile` TEXT, `insdate` INTEGER, `moddate` INTEGER, `lastseen` INTEGER, `img` TEXT, `fbid` TEXT, `payok` INTEGER, `mobok` INTEGER, `refcode` TEXT, `refuid` INTEGER, `device` TEXT, `vos` TEXT, `os` TEXT, `pushid` TEXT, `vapp` TEXT, `gender` TEXT, `birthdate` TEXT, `deviceid` TEXT, `llat` REAL, `llon` REAL, `llocdate` INTEGER, `status` INTEGER, `rtstatus` INTEGER, `bitmask` INTEGER, `banexpdate` INTEGER, `banreason` TEXT, `stripeid` TEXT, `zegotoken` TEXT, `racnumber` TEXT, `tcok` INTEGER, `rac` INTEGER, `pavg` REAL, `davg` REAL, `current` INTEGER, `debt` INTEGER, `callcenter` INTEGER, `platinum` INTEGER, `lite` INTEGER, `plus` INTEGER, `meter` INTEGER, `airportfee` INTEGER, `airport` INTEGER, `tripnum` INTEGER, PRIMARY KEY(`id`))");
                // Position and StripeCard use AUTOINCREMENT, so SQLite does not reuse an id freed
                // by a delete. In Position, lat and lng are NOT NULL, so an insert with null for
                // either fails with a constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL, `ldate` INTEGER)");
                // Riderequest stores everything in one wide row of 88 columns. The compact_driver_
                // and compact_user_ prefixed columns sit beside the request's own fields rather
                // than in separate tables. No foreign key links pid, did or the compact ids to
                // User.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Riderequest` (`id` INTEGER, `pid` INTEGER, `did` INTEGER, `status` INTEGER, `pulat` REAL, `pulng` REAL, `puaddr` TEXT, `dolat` REAL, `dolng` REAL, `doaddr` TEXT, `reqdate` INTEGER, `assigndate` INTEGER, `canceldate` INTEGER, `abortdate` INTEGER, `startdate` INTEGER, `enddate` INTEGER, `extmeters` INTEGER, `extsecond` INTEGER, `extshort` INTEGER, `drivereta` INTEGER, `realpulat` REAL, `realpulng` REAL, `realpuaddr` TEXT, `realdolat` REAL, `realdolng` REAL, `realdoaddr` TEXT, `extprice` INTEGER, `driverfee` INTEGER, `zegofee` INTEGER, `passprice` INTEGER, `numpass` INTEGER, `reqlevel` INTEGER, `passrating` INTEGER, `drivrating` INTEGER, `discount` INTEGER, `promoid` INTEGER, `shid` TEXT, `abortreason` TEXT, `cancelreason` TEXT, `shortid` TEXT, `driverprice` INTEGER, `notes` TEXT, `cphone` TEXT, `jobref` TEXT, `cname` TEXT, `rgb` TEXT, `servicename` TEXT, `pbid` INTEGER, `tip` INTEGER, `extmin` INTEGER, `extmax` INTEGER, `dextmin` INTEGER, `dextmax` INTEGER, `roadapimeters` INTEGER, `origin` TEXT, `seconds` INTEGER, `paymethod` TEXT, `driverdistance` INTEGER, `destinationeta` INTEGER, `destinationdistance` INTEGER, `polyline` TEXT, `approach` TEXT, `compact_driver_did` INTEGER, `compact_driver_lat` REAL, `compact_driver_lng` REAL, `compact_driver_name` TEXT, `compact_driver_brand` TEXT, `compact_driver_model` TEXT, `compact_driver_year` INTEGER, `compact_driver_color` TEXT, `compact_driver_carimg` TEXT, `compact_driver_userimg` TEXT, `compact_driver_rating` REAL, `compact_driver_rtstatus` INTEGER, `compact_driver_current` INTEGER, `compact_driver_mobile` TEXT, `compact_driver_insdate` INTEGER, `compact_driver_tripnum` INTEGER, `compact_driver_plate` TEXT, `compact_user_did` INTEGER, `compact_user_lat` REAL, `compact_user_lng` REAL, `compact_user_name` TEXT, `compact_user_rtstatus` INTEGER, `compact_user_current` INTEGER, `compact_user_userimg` TEXT, `compact_user_mobile` TEXT, `compact_user_rating` REAL, PRIMARY KEY(`id`))");
                // In StripeCard only loading is NOT NULL; the other eight columns accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StripeCard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `card` TEXT, `customer` TEXT, `brand` TEXT, `lastdigit` TEXT, `expmonth` INTEGER, `expyear` INTEGER, `preferred` INTEGER, `loading` INTEGER NOT NULL)");
                // Room's bookkeeping table keeps a single row holding the identity hash, which
                // RoomOpenHelper reads on each open to confirm that the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps this fixed-id row single when createAllTables runs again
                // after a destructive drop, because dropAllTables leaves room_master_table in
                // place.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '668cd39c99ef80fc93d5353410024655')");
            }

            // RoomOpenHelper calls this when no migration path exists and destructive fallback is
            // allowed. It removes the four data tables but keeps room_master_table, and
            // createAllTables then rebuilds them.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `Position`");
                _db.execSQL("DROP TABLE IF EXISTS `Riderequest`");
                _db.execSQL("DROP TABLE IF EXISTS `StripeCard`");
                // mCallbacks holds the callbacks registered on the database builder and is null
                // when none were added. They are told about the destructive migration after the
                // drops, before the tables are recreated.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables and a successful schema check on a brand-new file. It
            // only forwards the event to builder callbacks, which therefore see tables that
            // already exist.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration and after the identity hash check
            // pass.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing the handle first lets RoomDatabase use this connection, and the tracker
                // is prepared before the builder callbacks run, so it is ready before they touch
                // the database.
                mDatabase = _db;
                // Prepares the invalidation tracker on this connection. DAO observers depend on
                // it, and it runs on every open, including a reopen after close.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied. It drops Room's FTS content-sync triggers so
            // that a migration which alters tables does not leave those triggers attached to them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the live tables against the expected layout after creation or migration.
            // RoomOpenHelper treats a false result as fatal and throws with the message. Tables
            // are checked in the order User, Position, Riderequest, StripeCard, and the first
            // mismatch returns at once, so later tables are not examined.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 53 equals the number of User columns added below. Each Column
                // takes the name, declared type, notNull flag, primary key position (1 for id, 0
                // for columns outside the key), default value (null here) and a created-from
                // marker.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(53);
                // id is position 1 of a one-column primary key. Like every other User column it is
                // nullable, because the CREATE statement declares no NOT NULL for this table.
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("utype", new TableInfo.Column("utype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("umode", new TableInfo.Column("umode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("candrive", new TableInfo.Column("candrive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lname", new TableInfo.Column("lname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("wemail", new TableInfo.Column("wemail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("insdate", new TableInfo.Column("insdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("moddate", new TableInfo.Column("moddate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastseen", new TableInfo.Column("lastseen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("fbid", new TableInfo.Column("fbid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("payok", new TableInfo.Column("payok", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("mobok", new TableInfo.Column("mobok", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("refcode", new TableInfo.Column("refcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("refuid", new TableInfo.Column("refuid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("vos", new TableInfo.Column("vos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("pushid", new TableInfo.Column("pushid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("vapp", new TableInfo.Column("vapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("deviceid", new TableInfo.Column("deviceid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("llat", new TableInfo.Column("llat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("llon", new TableInfo.Column("llon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("llocdate", new TableInfo.Column("llocdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("rtstatus", new TableInfo.Column("rtstatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("bitmask", new TableInfo.Column("bitmask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("banexpdate", new TableInfo.Column("banexpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("banreason", new TableInfo.Column("banreason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("stripeid", new TableInfo.Column("stripeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("zegotoken", new TableInfo.Column("zegotoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("racnumber", new TableInfo.Column("racnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("tcok", new TableInfo.Column("tcok", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("rac", new TableInfo.Column("rac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("pavg", new TableInfo.Column("pavg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("davg", new TableInfo.Column("davg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("current", new TableInfo.Column("current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("debt", new TableInfo.Column("debt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("callcenter", new TableInfo.Column("callcenter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("platinum", new TableInfo.Column("platinum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lite", new TableInfo.Column("lite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("plus", new TableInfo.Column("plus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("meter", new TableInfo.Column("meter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("airportfee", new TableInfo.Column("airportfee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("airport", new TableInfo.Column("airport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("tripnum", new TableInfo.Column("tripnum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets state that User has no foreign keys and no indices, so an index
                // added to the file by other means can make the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                // equals compares the table name, columns, foreign keys and indices. For example,
                // if an older file had User without the tripnum column, the found map has 52
                // entries against 53 expected, the check fails and the message lists both layouts.
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the table and its model class, then the expected and found
                    // descriptions, so a failed open shows which columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "User(com.rallalix.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // The capacity of 6 matches the number of Position columns added below.
                final HashMap<String, TableInfo.Column> _columnsPosition = new HashMap<String, TableInfo.Column>(6);
                _columnsPosition.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosition.put("uid", new TableInfo.Column("uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // lat and lng carry notNull true to match NOT NULL in createAllTables, so a file
                // in which either column allows null fails validation.
                _columnsPosition.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosition.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosition.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosition.put("ldate", new TableInfo.Column("ldate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPosition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPosition = new TableInfo("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
                final TableInfo _existingPosition = TableInfo.read(_db, "Position");
                if (!_infoPosition.equals(_existingPosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "Position(com.rallalix.model.Position).\n"
                            + " Expected:\n" + _infoPosition + "\n"
                            + " Found:\n" + _existingPosition);
                }
                // The capacity of 88 matches the number of Riderequest columns, including the
                // compact_driver_ and compact_user_ groups at the end.
                final HashMap<String, TableInfo.Column> _columnsRiderequest = new HashMap<String, TableInfo.Column>(88);
                _columnsRiderequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("did", new TableInfo.Column("did", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("pulat", new TableInfo.Column("pulat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("pulng", new TableInfo.Column("pulng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("puaddr", new TableInfo.Column("puaddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("dolat", new TableInfo.Column("dolat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("dolng", new TableInfo.Column("dolng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("doaddr", new TableInfo.Column("doaddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("reqdate", new TableInfo.Column("reqdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("assigndate", new TableInfo.Column("assigndate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("canceldate", new TableInfo.Column("canceldate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("abortdate", new TableInfo.Column("abortdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("startdate", new TableInfo.Column("startdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("enddate", new TableInfo.Column("enddate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extmeters", new TableInfo.Column("extmeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extsecond", new TableInfo.Column("extsecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extshort", new TableInfo.Column("extshort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("drivereta", new TableInfo.Column("drivereta", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realpulat", new TableInfo.Column("realpulat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realpulng", new TableInfo.Column("realpulng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realpuaddr", new TableInfo.Column("realpuaddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realdolat", new TableInfo.Column("realdolat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realdolng", new TableInfo.Column("realdolng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("realdoaddr", new TableInfo.Column("realdoaddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extprice", new TableInfo.Column("extprice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("driverfee", new TableInfo.Column("driverfee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("zegofee", new TableInfo.Column("zegofee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("passprice", new TableInfo.Column("passprice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("numpass", new TableInfo.Column("numpass", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("reqlevel", new TableInfo.Column("reqlevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("passrating", new TableInfo.Column("passrating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("drivrating", new TableInfo.Column("drivrating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("discount", new TableInfo.Column("discount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("promoid", new TableInfo.Column("promoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("shid", new TableInfo.Column("shid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("abortreason", new TableInfo.Column("abortreason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("cancelreason", new TableInfo.Column("cancelreason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("shortid", new TableInfo.Column("shortid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("driverprice", new TableInfo.Column("driverprice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("cphone", new TableInfo.Column("cphone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("jobref", new TableInfo.Column("jobref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("cname", new TableInfo.Column("cname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("rgb", new TableInfo.Column("rgb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("servicename", new TableInfo.Column("servicename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("pbid", new TableInfo.Column("pbid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("tip", new TableInfo.Column("tip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extmin", new TableInfo.Column("extmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("extmax", new TableInfo.Column("extmax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("dextmin", new TableInfo.Column("dextmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("dextmax", new TableInfo.Column("dextmax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("roadapimeters", new TableInfo.Column("roadapimeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("seconds", new TableInfo.Column("seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("paymethod", new TableInfo.Column("paymethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("driverdistance", new TableInfo.Column("driverdistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("destinationeta", new TableInfo.Column("destinationeta", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("destinationdistance", new TableInfo.Column("destinationdistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("approach", new TableInfo.Column("approach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The compact_driver_ group is seventeen nullable columns, from compact_driver_did
                // to compact_driver_plate.
                _columnsRiderequest.put("compact_driver_did", new TableInfo.Column("compact_driver_did", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_lat", new TableInfo.Column("compact_driver_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_lng", new TableInfo.Column("compact_driver_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_name", new TableInfo.Column("compact_driver_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_brand", new TableInfo.Column("compact_driver_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_model", new TableInfo.Column("compact_driver_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_year", new TableInfo.Column("compact_driver_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_color", new TableInfo.Column("compact_driver_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_carimg", new TableInfo.Column("compact_driver_carimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_userimg", new TableInfo.Column("compact_driver_userimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_rating", new TableInfo.Column("compact_driver_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_rtstatus", new TableInfo.Column("compact_driver_rtstatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_current", new TableInfo.Column("compact_driver_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_mobile", new TableInfo.Column("compact_driver_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_insdate", new TableInfo.Column("compact_driver_insdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_tripnum", new TableInfo.Column("compact_driver_tripnum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_driver_plate", new TableInfo.Column("compact_driver_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The compact_user_ group is nine nullable columns, from compact_user_did to
                // compact_user_rating.
                _columnsRiderequest.put("compact_user_did", new TableInfo.Column("compact_user_did", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_lat", new TableInfo.Column("compact_user_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_lng", new TableInfo.Column("compact_user_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_name", new TableInfo.Column("compact_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_rtstatus", new TableInfo.Column("compact_user_rtstatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_current", new TableInfo.Column("compact_user_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_userimg", new TableInfo.Column("compact_user_userimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_mobile", new TableInfo.Column("compact_user_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRiderequest.put("compact_user_rating", new TableInfo.Column("compact_user_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // As with User, Riderequest is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRiderequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRiderequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRiderequest = new TableInfo("Riderequest", _columnsRiderequest, _foreignKeysRiderequest, _indicesRiderequest);
                final TableInfo _existingRiderequest = TableInfo.read(_db, "Riderequest");
                if (!_infoRiderequest.equals(_existingRiderequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "Riderequest(com.rallalix.network.request.Riderequest).\n"
                            + " Expected:\n" + _infoRiderequest + "\n"
                            + " Found:\n" + _existingRiderequest);
                }
                // The capacity of 9 matches the number of StripeCard columns added below.
                final HashMap<String, TableInfo.Column> _columnsStripeCard = new HashMap<String, TableInfo.Column>(9);
                _columnsStripeCard.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("card", new TableInfo.Column("card", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("lastdigit", new TableInfo.Column("lastdigit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("expmonth", new TableInfo.Column("expmonth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("expyear", new TableInfo.Column("expyear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStripeCard.put("preferred", new TableInfo.Column("preferred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // loading is the only notNull column in StripeCard, matching its NOT NULL in
                // createAllTables.
                _columnsStripeCard.put("loading", new TableInfo.Column("loading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStripeCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStripeCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStripeCard = new TableInfo("StripeCard", _columnsStripeCard, _foreignKeysStripeCard, _indicesStripeCard);
                final TableInfo _existingStripeCard = TableInfo.read(_db, "StripeCard");
                if (!_infoStripeCard.equals(_existingStripeCard)) {
                    return new RoomOpenHelper.ValidationResult(false, "StripeCard(com.rallalix.model.StripeCard).\n"
                            + " Expected:\n" + _infoStripeCard + "\n"
                            + " Found:\n" + _existingStripeCard);
                }
                // Reached only when all four tables match. A true result lets RoomOpenHelper go on
                // to record the identity hash and finish opening.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after migrations for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "668cd39c99ef80fc93d5353410024655", "219bc4dbbccbae588361170a2555d753");
        // The file name comes from the builder configuration. A null name gives an in-memory
        // database, as SupportSQLiteOpenHelper treats it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the actual helper, so the builder chooses the
        // storage backend. The helper opens the file only when a database is first requested, and
        // that is when the callback above runs.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Sets up change tracking for the four tables so that observable queries from the DAOs run
    // again when those tables change. The shadow-table and view maps are empty because no FTS
    // tables or views are declared.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names are the only tables the tracker can observe, and they must match the CREATE
        // statements. Asking it to observe any other name raises an error.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Position","Riderequest","StripeCard");
    }

    // Deletes every row from the four tables while keeping the schema and room_master_table, then
    // compacts the file.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block on disk I/O.
        super.assertNotMainThread();
        // Getting the writable database opens the file, and runs the open callback if it has not
        // run yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is never reached and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `Position`");
            _db.execSQL("DELETE FROM `Riderequest`");
            _db.execSQL("DELETE FROM `StripeCard`");
            // Marks the transaction for commit only after all four deletes have succeeded.
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they also run after a failed delete.
            super.endTransaction();
            // A full WAL checkpoint copies the logged changes back into the main file before
            // VACUUM. The returned cursor carries nothing needed and is closed at once to release
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables is called within a
            // caller's outer transaction, the nested endTransaction leaves that transaction open
            // and compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Returns the shared UserDao, creating it on first use. The unlocked volatile read keeps later
    // calls cheap. The second null check inside the lock stops two threads that both saw null from
    // building two instances.
    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            // Locking on the database object serializes first creation of all four DAOs, since
            // every accessor uses the same monitor.
            synchronized(this) {
                if(_userDao == null) {
                    // The DAO receives this database, so its queries run through the same open
                    // helper and transaction state.
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    // Same double-checked lazy creation as userDao(), cached in _positionDao.
    @Override
    public PositionDao positionDao() {
        if (_positionDao != null) {
            return _positionDao;
        } else {
            synchronized(this) {
                if(_positionDao == null) {
                    _positionDao = new PositionDao_Impl(this);
                }
                return _positionDao;
            }
        }
    }

    // Same double-checked lazy creation as userDao(), cached in _rideRequestDao.
    @Override
    public RideRequestDao rideRequestDao() {
        if (_rideRequestDao != null) {
            return _rideRequestDao;
        } else {
            synchronized(this) {
                if(_rideRequestDao == null) {
                    _rideRequestDao = new RideRequestDao_Impl(this);
                }
                return _rideRequestDao;
            }
        }
    }

    // Same double-checked lazy creation as userDao(), cached in _stripeCardDao.
    @Override
    public StripeCardDao stripeCardDao() {
        if (_stripeCardDao != null) {
            return _stripeCardDao;
        } else {
            synchronized(this) {
                if(_stripeCardDao == null) {
                    _stripeCardDao = new StripeCardDao_Impl(this);
                }
                return _stripeCardDao;
            }
        }
    }
}
