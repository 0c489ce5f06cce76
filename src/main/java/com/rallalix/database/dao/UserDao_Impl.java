/*
 * Stores and loads User rows through a RoomDatabase: four coroutine writes (insert, delete,
 * update, clear all), a coroutine lookup by id, two LiveData queries that re-run when the User
 * table changes, and one blocking single-row read. Writes copy a User's 53 nullable properties
 * onto statement placeholders in a fixed column order, turning null into SQL NULL. Reads find each
 * column index by name and rebuild a User through its 53-argument constructor. Only rtstatus
 * passes through the shared RideStatusConverter, in both directions. Adapters and the clear-all
 * statement are built once in the constructor and reused; each query acquires a pooled
 * RoomSQLiteQuery it must release.
 */
package com.rallalix.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallalix.database.converters.RideStatusConverter;
import com.rallalix.model.RideStatus;
import com.rallalix.model.User;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserDao on top of the RoomDatabase handed to the constructor. The annotation silences
 * unchecked and deprecation warnings for the whole class, and the finalize overrides in the two
 * LiveData queries are one deprecated construct it covers. All fields are final and set once, so
 * the statement objects they hold live as long as this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every adapter, shared statement and query in this class runs against. The write
  // methods open their transactions on it, and the two LiveData queries use its invalidation
  // tracker.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE used by insertUser. It binds all 53 columns, including id, so the
  // stored row carries whatever id the User holds, or NULL when it has none.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Single converter instance shared by the insert and update binders and by all four readers. It
  // is the only place rtstatus is translated between the RideStatus property and the Integer
  // stored in the column, so changing its mapping changes what existing rows decode to.
  private final RideStatusConverter __rideStatusConverter = new RideStatusConverter();

  // Prepared DELETE used by deleteUser. It matches rows on id alone, so the other 52 properties of
  // the passed User have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Prepared UPDATE used by updateUser. It rewrites all 53 columns of the row whose id equals the
  // User's id, so every property, including nulls, overwrites what was stored.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reusable statement that empties the table for clearAll. Each use acquires it and later
  // releases it, instead of compiling new SQL on every call.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds the three adapters and the shared statement once against the given database. None of
  // them compiles SQL here: each only supplies its text through createQuery, and the Room base
  // classes compile that text when a statement is first acquired.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the INSERT text with a binder for one User. insertUser calls
    // its insert method, which acquires the compiled statement, runs bind, executes it and
    // releases it.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // SQLite's OR REPLACE means that when the new row collides with an existing one on a
        // primary key or unique constraint, the old row is deleted and this one is inserted
        // instead of failing. For example, if id carries such a constraint, inserting a User with
        // id 7 while row 7 exists leaves one row holding the new values. The 53 column names and
        // the 53 question marks must stay in the same order as the indices used in bind.
        return "INSERT OR REPLACE INTO `User` (`id`,`utype`,`umode`,`candrive`,`fname`,`lname`,`email`,`wemail`,`country`,`prefix`,`mobile`,`insdate`,`moddate`,`lastseen`,`img`,`fbid`,`payok`,`mobok`,`refcode`,`refuid`,`device`,`vos`,`os`,`pushid`,`vapp`,`gender`,`birthdate`,`deviceid`,`llat`,`llon`,`llocdate`,`status`,`rtstatus`,`bitmask`,`banexpdate`,`banreason`,`stripeid`,`zegotoken`,`racnumber`,`tcok`,`rac`,`pavg`,`davg`,`current`,`debt`,`callcenter`,`platinum`,`lite`,`plus`,`meter`,`airportfee`,`airport`,`tripnum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one User onto the 53 placeholders by 1-based position. Each nullable property is
      // tested first and written as NULL when absent, because unboxing a null Integer, Long or
      // Double for bindLong or bindDouble would throw a NullPointerException. Adding, removing or
      // reordering a column means changing the query text, these indices and the constructor call
      // in the readers together.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Position 1 is id. A User without an id is inserted with NULL in that column; what the
        // table then stores depends on its declared schema.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is unboxed and widened to long, so id 7 is bound as 7L with no loss of
          // range.
          stmt.bindLong(1, value.getId());
        }
        if (value.getUtype() == null) {
          stmt.bindNull(2);
        } else {
          // Text properties are bound with bindString. Only a null reference takes the bindNull
          // branch, so the stored text matches the property character for character.
          stmt.bindString(2, value.getUtype());
        }
        if (value.getUmode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUmode());
        }
        if (value.getCandrive() == null) {
          stmt.bindNull(4);
        } else {
          // candrive, an Integer, is widened to long for bindLong. The other Integer properties
          // below follow the same pattern.
          stmt.bindLong(4, value.getCandrive());
        }
        if (value.getFname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFname());
        }
        if (value.getLname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getWemail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWemail());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrefix());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobile());
        }
        if (value.getInsdate() == null) {
          stmt.bindNull(12);
        } else {
          // insdate is a Long and is bound without narrowing, so its full 64-bit range survives
          // the round trip that the readers later reverse with getLong.
          stmt.bindLong(12, value.getInsdate());
        }
        if (value.getModdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getModdate());
        }
        if (value.getLastseen() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLastseen());
        }
        if (value.getImg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImg());
        }
        if (value.getFbid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFbid());
        }
        if (value.getPayok() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPayok());
        }
        if (value.getMobok() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMobok());
        }
        if (value.getRefcode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRefcode());
        }
        if (value.getRefuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRefuid());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDevice());
        }
        if (value.getVos() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVos());
        }
        if (value.getOs() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOs());
        }
        if (value.getPushid() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPushid());
        }
        if (value.getVapp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVapp());
        }
        if (value.getGender() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGender());
        }
        // birthdate is a String property and is stored as text, not as a number like insdate,
        // moddate and lastseen.
        if (value.getBirthdate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBirthdate());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDeviceid());
        }
        if (value.getLlat() == null) {
          stmt.bindNull(29);
        } else {
          // llat is a Double bound with bindDouble, so SQLite receives a REAL value, and the
          // readers restore it with getDouble. llon at position 30 and pavg and davg at 42 and 43
          // are handled the same way.
          stmt.bindDouble(29, value.getLlat());
        }
        if (value.getLlon() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getLlon());
        }
        if (value.getLlocdate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getLlocdate());
        }
        // status is a plain Integer column stored as its number. It is separate from rtstatus at
        // position 33, which goes through the converter.
        if (value.getStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getStatus());
        }
        // rtstatus is the one property not bound directly. The RideStatus value is handed to the
        // converter first, and the converter's Integer result, not the RideStatus itself, is what
        // is stored at position 33. A null result is stored as NULL.
        final Integer _tmp = __rideStatusConverter.fromRideStatusToString(value.getRtstatus());
        if (_tmp == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp);
        }
        if (value.getBitmask() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getBitmask());
        }
        if (value.getBanexpdate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getBanexpdate());
        }
        if (value.getBanreason() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBanreason());
        }
        if (value.getStripeid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStripeid());
        }
        if (value.getZegotoken() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getZegotoken());
        }
        if (value.getRacnumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRacnumber());
        }
        if (value.getTcok() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getTcok());
        }
        if (value.getRac() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getRac());
        }
        if (value.getPavg() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getPavg());
        }
        if (value.getDavg() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getDavg());
        }
        if (value.getCurrent() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getCurrent());
        }
        if (value.getDebt() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getDebt());
        }
        if (value.getCallcenter() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getCallcenter());
        }
        if (value.getPlatinum() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getPlatinum());
        }
        if (value.getLite() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getLite());
        }
        if (value.getPlus() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getPlus());
        }
        if (value.getMeter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getMeter());
        }
        if (value.getAirportfee() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getAirportfee());
        }
        if (value.getAirport() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getAirport());
        }
        // Position 53, tripnum, is the last of the 53 placeholders in the INSERT text. Any new
        // column must be appended to the column list, to the VALUES list and to this sequence
        // alike.
        if (value.getTripnum() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getTripnum());
        }
      }
    };
    // Anonymous adapter for deleteUser that binds only the id. Its handle method runs the DELETE
    // once for the given User and returns the number of rows affected.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. Because SQL treats id = NULL as not true for every row, a
        // User whose id is null deletes nothing and raises no error.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // id is the only property read from the User, so a User that carries just the right id is
        // enough to delete its row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Anonymous adapter for updateUser. Its bind fills 54 positions: the first 53 with the new
    // values and the last with the id used to find the row.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts this statement, undoes its partial
        // changes and raises an error. That error propagates out of handle and leaves updateUser's
        // transaction unmarked, so the transaction rolls back. The id appears twice: once in SET,
        // where it is rewritten with the same value, and once in WHERE. A User whose id matches no
        // row updates nothing and raises no error.
        return "UPDATE OR ABORT `User` SET `id` = ?,`utype` = ?,`umode` = ?,`candrive` = ?,`fname` = ?,`lname` = ?,`email` = ?,`wemail` = ?,`country` = ?,`prefix` = ?,`mobile` = ?,`insdate` = ?,`moddate` = ?,`lastseen` = ?,`img` = ?,`fbid` = ?,`payok` = ?,`mobok` = ?,`refcode` = ?,`refuid` = ?,`device` = ?,`vos` = ?,`os` = ?,`pushid` = ?,`vapp` = ?,`gender` = ?,`birthdate` = ?,`deviceid` = ?,`llat` = ?,`llon` = ?,`llocdate` = ?,`status` = ?,`rtstatus` = ?,`bitmask` = ?,`banexpdate` = ?,`banreason` = ?,`stripeid` = ?,`zegotoken` = ?,`racnumber` = ?,`tcok` = ?,`rac` = ?,`pavg` = ?,`davg` = ?,`current` = ?,`debt` = ?,`callcenter` = ?,`platinum` = ?,`lite` = ?,`plus` = ?,`meter` = ?,`airportfee` = ?,`airport` = ?,`tripnum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Positions 1 to 53 mirror the insertion binder exactly. A change to either binder must be
        // made to the other as well, or insert and update would write different properties into
        // the same column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUtype() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUtype());
        }
        if (value.getUmode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUmode());
        }
        if (value.getCandrive() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCandrive());
        }
        if (value.getFname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFname());
        }
        if (value.getLname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getWemail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWemail());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrefix());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobile());
        }
        // Update overwrites every column, including insdate. A User that was read, modified and
        // written back keeps its other values, but a User built fresh with null fields clears
        // those columns in the stored row.
        if (value.getInsdate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getInsdate());
        }
        if (value.getModdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getModdate());
        }
        if (value.getLastseen() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLastseen());
        }
        if (value.getImg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImg());
        }
        if (value.getFbid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFbid());
        }
        if (value.getPayok() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPayok());
        }
        if (value.getMobok() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMobok());
        }
        if (value.getRefcode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRefcode());
        }
        if (value.getRefuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRefuid());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDevice());
        }
        if (value.getVos() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVos());
        }
        if (value.getOs() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOs());
        }
        if (value.getPushid() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPushid());
        }
        if (value.getVapp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVapp());
        }
        if (value.getGender() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGender());
        }
        if (value.getBirthdate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBirthdate());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDeviceid());
        }
        if (value.getLlat() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getLlat());
        }
        if (value.getLlon() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getLlon());
        }
        if (value.getLlocdate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getLlocdate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getStatus());
        }
        // Uses the same converter instance as the insertion binder, so insert and update store
        // rtstatus in the same Integer form.
        final Integer _tmp = __rideStatusConverter.fromRideStatusToString(value.getRtstatus());
        if (_tmp == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp);
        }
        if (value.getBitmask() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getBitmask());
        }
        if (value.getBanexpdate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getBanexpdate());
        }
        if (value.getBanreason() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBanreason());
        }
        if (value.getStripeid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStripeid());
        }
        if (value.getZegotoken() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getZegotoken());
        }
        if (value.getRacnumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRacnumber());
        }
        if (value.getTcok() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getTcok());
        }
        if (value.getRac() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getRac());
        }
        if (value.getPavg() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getPavg());
        }
        if (value.getDavg() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getDavg());
        }
        if (value.getCurrent() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getCurrent());
        }
        if (value.getDebt() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getDebt());
        }
        if (value.getCallcenter() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getCallcenter());
        }
        if (value.getPlatinum() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getPlatinum());
        }
        if (value.getLite() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getLite());
        }
        if (value.getPlus() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getPlus());
        }
        if (value.getMeter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getMeter());
        }
        if (value.getAirportfee() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getAirportfee());
        }
        if (value.getAirport() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getAirport());
        }
        if (value.getTripnum() == null) {
          stmt.bindNull(53);
        } else {
          // Position 53 ends the SET list. The next binding fills the extra WHERE placeholder,
          // which the insertion binder does not have.
          stmt.bindLong(53, value.getTripnum());
        }
        // Position 54 is the WHERE id. For example, a User with id 12 binds 12 at both position 1
        // and position 54, so the row with id 12 is rewritten in place. With a null id, both
        // positions get NULL and no row matches.
        if (value.getId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getId());
        }
      }
    };
    // Statement for clearAll. SharedSQLiteStatement hands out its one compiled statement when that
    // statement is free and compiles a fresh one when it is already in use, so every acquire must
    // be paired with a release.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of User is removed; the table and its schema
        // remain.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  // Suspending insert, exposed to Java as a method that takes a Continuation.
  // CoroutinesRoom.execute hands the Callable to Room's coroutine executor with inTransaction set
  // to true. It returns either the result or a suspension marker, which is why the return type is
  // Object. Kotlin callers suspend until Unit comes back.
  @Override
  public Object insertUser(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin and end sit in the same Callable, with end in the finally block, so each begin is
        // matched by one end even when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          // Marking success is the last step before returning. If insert throws, this step is
          // skipped, endTransaction rolls the insert back, and the exception travels to the
          // suspended caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending delete of the row whose id equals user.getId(). It runs in its own transaction
  // through the same CoroutinesRoom path as insertUser.
  @Override
  public Object deleteUser(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of deleted rows, but that count is not passed on. To the
          // caller, a row that never existed looks the same as one that was deleted.
          __deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending full-row update keyed on id, wrapped in a transaction in the same way as delete. If
  // no row exists for the User, nothing is inserted, so insertUser is the call that creates rows.
  @Override
  public Object updateUser(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count from handle is not returned. Unit comes back
          // whether or not a row changed.
          __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending wipe of the User table. It runs the shared DELETE statement inside a transaction on
  // Room's coroutine executor.
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released after it ends, both
        // inside one Callable. Because release sits in the finally block, the statement returns to
        // the shared slot even when the delete throws, so the next clearAll can reuse it instead
        // of compiling a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, for example 1 when the table
          // held one row. That count is dropped and Unit is returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before release, so the statement goes back only after the
          // transaction that used it has committed or rolled back.
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending lookup of one User by id. The query is acquired and bound on the calling thread
  // before execute, then run with inTransaction false on Room's coroutine executor. The Callable
  // releases the query in its finally block, so each call to this method needs a new
  // RoomSQLiteQuery.
  @Override
  public Object getUserById(final int id, final Continuation<? super User> continuation) {
    // In SQLite, == is the same comparison as =, so this matches rows whose id equals the
    // argument. The int parameter cannot be null, so a row with a NULL id cannot be found through
    // this method.
    final String _sql = "SELECT * FROM User WHERE id == ?";
    // acquire takes a pooled RoomSQLiteQuery sized for one argument. The pool gets it back when
    // release is called in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are 1-based. The int id is widened to long, so an id of 42 is bound as 42L.
    _statement.bindLong(_argIndex, id);
    // The query only reads, so inTransaction is false and no transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // DBUtil.query runs the statement against the database. maybeCopy false keeps the live
        // cursor instead of copying its rows, and the null cancellation signal means this call
        // offers no way to cancel the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named
          // column, rather than letting a later read use a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "utype");
          final int _cursorIndexOfUmode = CursorUtil.getColumnIndexOrThrow(_cursor, "umode");
          final int _cursorIndexOfCandrive = CursorUtil.getColumnIndexOrThrow(_cursor, "candrive");
          final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWemail = CursorUtil.getColumnIndexOrThrow(_cursor, "wemail");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "insdate");
          final int _cursorIndexOfModdate = CursorUtil.getColumnIndexOrThrow(_cursor, "moddate");
          final int _cursorIndexOfLastseen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfFbid = CursorUtil.getColumnIndexOrThrow(_cursor, "fbid");
          final int _cursorIndexOfPayok = CursorUtil.getColumnIndexOrThrow(_cursor, "payok");
          final int _cursorIndexOfMobok = CursorUtil.getColumnIndexOrThrow(_cursor, "mobok");
          final int _cursorIndexOfRefcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refcode");
          final int _cursorIndexOfRefuid = CursorUtil.getColumnIndexOrThrow(_cursor, "refuid");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfVos = CursorUtil.getColumnIndexOrThrow(_cursor, "vos");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfPushid = CursorUtil.getColumnIndexOrThrow(_cursor, "pushid");
          final int _cursorIndexOfVapp = CursorUtil.getColumnIndexOrThrow(_cursor, "vapp");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
          final int _cursorIndexOfLlat = CursorUtil.getColumnIndexOrThrow(_cursor, "llat");
          final int _cursorIndexOfLlon = CursorUtil.getColumnIndexOrThrow(_cursor, "llon");
          final int _cursorIndexOfLlocdate = CursorUtil.getColumnIndexOrThrow(_cursor, "llocdate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtstatus");
          final int _cursorIndexOfBitmask = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmask");
          final int _cursorIndexOfBanexpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "banexpdate");
          final int _cursorIndexOfBanreason = CursorUtil.getColumnIndexOrThrow(_cursor, "banreason");
          final int _cursorIndexOfStripeid = CursorUtil.getColumnIndexOrThrow(_cursor, "stripeid");
          final int _cursorIndexOfZegotoken = CursorUtil.getColumnIndexOrThrow(_cursor, "zegotoken");
          final int _cursorIndexOfRacnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "racnumber");
          final int _cursorIndexOfTcok = CursorUtil.getColumnIndexOrThrow(_cursor, "tcok");
          final int _cursorIndexOfRac = CursorUtil.getColumnIndexOrThrow(_cursor, "rac");
          final int _cursorIndexOfPavg = CursorUtil.getColumnIndexOrThrow(_cursor, "pavg");
          final int _cursorIndexOfDavg = CursorUtil.getColumnIndexOrThrow(_cursor, "davg");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
          final int _cursorIndexOfCallcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "callcenter");
          final int _cursorIndexOfPlatinum = CursorUtil.getColumnIndexOrThrow(_cursor, "platinum");
          final int _cursorIndexOfLite = CursorUtil.getColumnIndexOrThrow(_cursor, "lite");
          final int _cursorIndexOfPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "plus");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
          final int _cursorIndexOfAirportfee = CursorUtil.getColumnIndexOrThrow(_cursor, "airportfee");
          final int _cursorIndexOfAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "airport");
          final int _cursorIndexOfTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tripnum");
          // Holds the mapped row or null. It is declared final, so each branch below must assign
          // it exactly once.
          final User _result;
          // Only the first row is mapped. When the id matches nothing, moveToFirst returns false
          // and the method resumes with null; if several rows shared an id, all but the first
          // would be ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Integer properties check isNull before getInt because a SQLite cursor returns 0 for
            // a NULL integer column. This check keeps a stored NULL as null instead of turning it
            // into 0, so a User read back matches the one that was bound.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpUtype;
            // Text columns skip the isNull test, because getString on a NULL column yields null,
            // which goes to the User constructor unchanged.
            _tmpUtype = _cursor.getString(_cursorIndexOfUtype);
            final String _tmpUmode;
            _tmpUmode = _cursor.getString(_cursorIndexOfUmode);
            final Integer _tmpCandrive;
            if (_cursor.isNull(_cursorIndexOfCandrive)) {
              _tmpCandrive = null;
            } else {
              _tmpCandrive = _cursor.getInt(_cursorIndexOfCandrive);
            }
            final String _tmpFname;
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
            final String _tmpLname;
            _tmpLname = _cursor.getString(_cursorIndexOfLname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWemail;
            _tmpWemail = _cursor.getString(_cursorIndexOfWemail);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            // Long columns mirror the Integer handling with getLong, so a stored insdate of 1000
            // reads back as 1000L and a NULL stays null.
            final Long _tmpInsdate;
            if (_cursor.isNull(_cursorIndexOfInsdate)) {
              _tmpInsdate = null;
            } else {
              _tmpInsdate = _cursor.getLong(_cursorIndexOfInsdate);
            }
            final Long _tmpModdate;
            if (_cursor.isNull(_cursorIndexOfModdate)) {
              _tmpModdate = null;
            } else {
              _tmpModdate = _cursor.getLong(_cursorIndexOfModdate);
            }
            final Long _tmpLastseen;
            if (_cursor.isNull(_cursorIndexOfLastseen)) {
              _tmpLastseen = null;
            } else {
              _tmpLastseen = _cursor.getLong(_cursorIndexOfLastseen);
            }
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            final String _tmpFbid;
            _tmpFbid = _cursor.getString(_cursorIndexOfFbid);
            final Integer _tmpPayok;
            if (_cursor.isNull(_cursorIndexOfPayok)) {
              _tmpPayok = null;
            } else {
              _tmpPayok = _cursor.getInt(_cursorIndexOfPayok);
            }
            final Integer _tmpMobok;
            if (_cursor.isNull(_cursorIndexOfMobok)) {
              _tmpMobok = null;
            } else {
              _tmpMobok = _cursor.getInt(_cursorIndexOfMobok);
            }
            final String _tmpRefcode;
            _tmpRefcode = _cursor.getString(_cursorIndexOfRefcode);
            final Integer _tmpRefuid;
            if (_cursor.isNull(_cursorIndexOfRefuid)) {
              _tmpRefuid = null;
            } else {
              _tmpRefuid = _cursor.getInt(_cursorIndexOfRefuid);
            }
            final String _tmpDevice;
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            final String _tmpVos;
            _tmpVos = _cursor.getString(_cursorIndexOfVos);
            final String _tmpOs;
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
            final String _tmpPushid;
            _tmpPushid = _cursor.getString(_cursorIndexOfPushid);
            final String _tmpVapp;
            _tmpVapp = _cursor.getString(_cursorIndexOfVapp);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpBirthdate;
            _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            final String _tmpDeviceid;
            _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
            // REAL columns use getDouble behind the same null guard; without the guard, a NULL
            // llat would come back as 0.0.
            final Double _tmpLlat;
            if (_cursor.isNull(_cursorIndexOfLlat)) {
              _tmpLlat = null;
            } else {
              _tmpLlat = _cursor.getDouble(_cursorIndexOfLlat);
            }
            final Double _tmpLlon;
            if (_cursor.isNull(_cursorIndexOfLlon)) {
              _tmpLlon = null;
            } else {
              _tmpLlon = _cursor.getDouble(_cursorIndexOfLlon);
            }
            final Long _tmpLlocdate;
            if (_cursor.isNull(_cursorIndexOfLlocdate)) {
              _tmpLlocdate = null;
            } else {
              _tmpLlocdate = _cursor.getLong(_cursorIndexOfLlocdate);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            // rtstatus is read in two steps: first the raw Integer, which is null if the column is
            // NULL, and then the converter turns it into a RideStatus. _tmp holds the intermediate
            // value.
            final RideStatus _tmpRtstatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRtstatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRtstatus);
            }
            // The converter alone decides which RideStatus each stored Integer, including null,
            // becomes. Its result goes straight into the constructor.
            _tmpRtstatus = __rideStatusConverter.fromStringToRideStatus(_tmp);
            final Integer _tmpBitmask;
            if (_cursor.isNull(_cursorIndexOfBitmask)) {
              _tmpBitmask = null;
            } else {
              _tmpBitmask = _cursor.getInt(_cursorIndexOfBitmask);
            }
            final Long _tmpBanexpdate;
            if (_cursor.isNull(_cursorIndexOfBanexpdate)) {
              _tmpBanexpdate = null;
            } else {
              _tmpBanexpdate = _cursor.getLong(_cursorIndexOfBanexpdate);
            }
            final String _tmpBanreason;
            _tmpBanreason = _cursor.getString(_cursorIndexOfBanreason);
            final String _tmpStripeid;
            _tmpStripeid = _cursor.getString(_cursorIndexOfStripeid);
            final String _tmpZegotoken;
            _tmpZegotoken = _cursor.getString(_cursorIndexOfZegotoken);
            final String _tmpRacnumber;
            _tmpRacnumber = _cursor.getString(_cursorIndexOfRacnumber);
            final Integer _tmpTcok;
            if (_cursor.isNull(_cursorIndexOfTcok)) {
              _tmpTcok = null;
            } else {
              _tmpTcok = _cursor.getInt(_cursorIndexOfTcok);
            }
            final Integer _tmpRac;
            if (_cursor.isNull(_cursorIndexOfRac)) {
              _tmpRac = null;
            } else {
              _tmpRac = _cursor.getInt(_cursorIndexOfRac);
            }
            final Double _tmpPavg;
            if (_cursor.isNull(_cursorIndexOfPavg)) {
              _tmpPavg = null;
            } else {
              _tmpPavg = _cursor.getDouble(_cursorIndexOfPavg);
            }
            final Double _tmpDavg;
            if (_cursor.isNull(_cursorIndexOfDavg)) {
              _tmpDavg = null;
            } else {
              _tmpDavg = _cursor.getDouble(_cursorIndexOfDavg);
            }
            final Integer _tmpCurrent;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmpCurrent = null;
            } else {
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
            }
            final Integer _tmpDebt;
            if (_cursor.isNull(_cursorIndexOfDebt)) {
              _tmpDebt = null;
            } else {
              _tmpDebt = _cursor.getInt(_cursorIndexOfDebt);
            }
            final Integer _tmpCallcenter;
            if (_cursor.isNull(_cursorIndexOfCallcenter)) {
              _tmpCallcenter = null;
            } else {
              _tmpCallcenter = _cursor.getInt(_cursorIndexOfCallcenter);
            }
            final Integer _tmpPlatinum;
            if (_cursor.isNull(_cursorIndexOfPlatinum)) {
              _tmpPlatinum = null;
            } else {
              _tmpPlatinum = _cursor.getInt(_cursorIndexOfPlatinum);
            }
            final Integer _tmpLite;
            if (_cursor.isNull(_cursorIndexOfLite)) {
              _tmpLite = null;
            } else {
              _tmpLite = _cursor.getInt(_cursorIndexOfLite);
            }
            final Integer _tmpPlus;
            if (_cursor.isNull(_cursorIndexOfPlus)) {
              _tmpPlus = null;
            } else {
              _tmpPlus = _cursor.getInt(_cursorIndexOfPlus);
            }
            final Integer _tmpMeter;
            if (_cursor.isNull(_cursorIndexOfMeter)) {
              _tmpMeter = null;
            } else {
              _tmpMeter = _cursor.getInt(_cursorIndexOfMeter);
            }
            final Integer _tmpAirportfee;
            if (_cursor.isNull(_cursorIndexOfAirportfee)) {
              _tmpAirportfee = null;
            } else {
              _tmpAirportfee = _cursor.getInt(_cursorIndexOfAirportfee);
            }
            final Integer _tmpAirport;
            if (_cursor.isNull(_cursorIndexOfAirport)) {
              _tmpAirport = null;
            } else {
              _tmpAirport = _cursor.getInt(_cursorIndexOfAirport);
            }
            final Integer _tmpTripnum;
            if (_cursor.isNull(_cursorIndexOfTripnum)) {
              _tmpTripnum = null;
            } else {
              _tmpTripnum = _cursor.getInt(_cursorIndexOfTripnum);
            }
            // The 53 temporaries are passed by position in table-column order, so this argument
            // list must match the order of the User constructor's parameters. If two neighbours of
            // the same type, such as fname and lname, were swapped, the code would still compile
            // and the values would be exchanged.
            _result = new User(_tmpId,_tmpUtype,_tmpUmode,_tmpCandrive,_tmpFname,_tmpLname,_tmpEmail,_tmpWemail,_tmpCountry,_tmpPrefix,_tmpMobile,_tmpInsdate,_tmpModdate,_tmpLastseen,_tmpImg,_tmpFbid,_tmpPayok,_tmpMobok,_tmpRefcode,_tmpRefuid,_tmpDevice,_tmpVos,_tmpOs,_tmpPushid,_tmpVapp,_tmpGender,_tmpBirthdate,_tmpDeviceid,_tmpLlat,_tmpLlon,_tmpLlocdate,_tmpStatus,_tmpRtstatus,_tmpBitmask,_tmpBanexpdate,_tmpBanreason,_tmpStripeid,_tmpZegotoken,_tmpRacnumber,_tmpTcok,_tmpRac,_tmpPavg,_tmpDavg,_tmpCurrent,_tmpDebt,_tmpCallcenter,_tmpPlatinum,_tmpLite,_tmpPlus,_tmpMeter,_tmpAirportfee,_tmpAirport,_tmpTripnum);
          } else {
            // When no row is found, the suspended caller receives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Both steps run whether the mapping succeeded or threw, so a failed column lookup still
          // closes the cursor and returns the query to the pool. After release, the query must not
          // be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observable version of the id lookup. The query is acquired and bound once here and reused by
  // every re-run of the Callable, so, unlike in getUserById, it is not released after each query.
  // The invalidation tracker re-runs the Callable when the User table is written while the
  // LiveData is active, and the LiveData then emits the newly mapped User or null.
  @Override
  public LiveData<User> getUserByIdLiveData(final int id) {
    final String _sql = "SELECT * FROM User WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the LiveData is created, so the LiveData stays fixed to that id;
    // watching another id needs a new call.
    _statement.bindLong(_argIndex, id);
    // The String array names the tables whose changes trigger a re-query, here only User. false
    // means each re-query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each re-run executes the same bound statement, so every emission reflects the table's
        // contents at the moment that run reads them, for the captured id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up again on every re-run because each run opens a new cursor. This
          // cost is paid on each invalidation, not once per LiveData.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "utype");
          final int _cursorIndexOfUmode = CursorUtil.getColumnIndexOrThrow(_cursor, "umode");
          final int _cursorIndexOfCandrive = CursorUtil.getColumnIndexOrThrow(_cursor, "candrive");
          final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWemail = CursorUtil.getColumnIndexOrThrow(_cursor, "wemail");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "insdate");
          final int _cursorIndexOfModdate = CursorUtil.getColumnIndexOrThrow(_cursor, "moddate");
          final int _cursorIndexOfLastseen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfFbid = CursorUtil.getColumnIndexOrThrow(_cursor, "fbid");
          final int _cursorIndexOfPayok = CursorUtil.getColumnIndexOrThrow(_cursor, "payok");
          final int _cursorIndexOfMobok = CursorUtil.getColumnIndexOrThrow(_cursor, "mobok");
          final int _cursorIndexOfRefcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refcode");
          final int _cursorIndexOfRefuid = CursorUtil.getColumnIndexOrThrow(_cursor, "refuid");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfVos = CursorUtil.getColumnIndexOrThrow(_cursor, "vos");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfPushid = CursorUtil.getColumnIndexOrThrow(_cursor, "pushid");
          final int _cursorIndexOfVapp = CursorUtil.getColumnIndexOrThrow(_cursor, "vapp");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
          final int _cursorIndexOfLlat = CursorUtil.getColumnIndexOrThrow(_cursor, "llat");
          final int _cursorIndexOfLlon = CursorUtil.getColumnIndexOrThrow(_cursor, "llon");
          final int _cursorIndexOfLlocdate = CursorUtil.getColumnIndexOrThrow(_cursor, "llocdate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtstatus");
          final int _cursorIndexOfBitmask = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmask");
          final int _cursorIndexOfBanexpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "banexpdate");
          final int _cursorIndexOfBanreason = CursorUtil.getColumnIndexOrThrow(_cursor, "banreason");
          final int _cursorIndexOfStripeid = CursorUtil.getColumnIndexOrThrow(_cursor, "stripeid");
          final int _cursorIndexOfZegotoken = CursorUtil.getColumnIndexOrThrow(_cursor, "zegotoken");
          final int _cursorIndexOfRacnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "racnumber");
          final int _cursorIndexOfTcok = CursorUtil.getColumnIndexOrThrow(_cursor, "tcok");
          final int _cursorIndexOfRac = CursorUtil.getColumnIndexOrThrow(_cursor, "rac");
          final int _cursorIndexOfPavg = CursorUtil.getColumnIndexOrThrow(_cursor, "pavg");
          final int _cursorIndexOfDavg = CursorUtil.getColumnIndexOrThrow(_cursor, "davg");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
          final int _cursorIndexOfCallcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "callcenter");
          final int _cursorIndexOfPlatinum = CursorUtil.getColumnIndexOrThrow(_cursor, "platinum");
          final int _cursorIndexOfLite = CursorUtil.getColumnIndexOrThrow(_cursor, "lite");
          final int _cursorIndexOfPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "plus");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
          final int _cursorIndexOfAirportfee = CursorUtil.getColumnIndexOrThrow(_cursor, "airportfee");
          final int _cursorIndexOfAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "airport");
          final int _cursorIndexOfTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tripnum");
          final User _result;
          // Zero rows, for example after the watched user is deleted, make the LiveData emit null
          // instead of keeping its old value.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpUtype;
            _tmpUtype = _cursor.getString(_cursorIndexOfUtype);
            final String _tmpUmode;
            _tmpUmode = _cursor.getString(_cursorIndexOfUmode);
            final Integer _tmpCandrive;
            if (_cursor.isNull(_cursorIndexOfCandrive)) {
              _tmpCandrive = null;
            } else {
              _tmpCandrive = _cursor.getInt(_cursorIndexOfCandrive);
            }
            final String _tmpFname;
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
            final String _tmpLname;
            _tmpLname = _cursor.getString(_cursorIndexOfLname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWemail;
            _tmpWemail = _cursor.getString(_cursorIndexOfWemail);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final Long _tmpInsdate;
            if (_cursor.isNull(_cursorIndexOfInsdate)) {
              _tmpInsdate = null;
            } else {
              _tmpInsdate = _cursor.getLong(_cursorIndexOfInsdate);
            }
            final Long _tmpModdate;
            if (_cursor.isNull(_cursorIndexOfModdate)) {
              _tmpModdate = null;
            } else {
              _tmpModdate = _cursor.getLong(_cursorIndexOfModdate);
            }
            final Long _tmpLastseen;
            if (_cursor.isNull(_cursorIndexOfLastseen)) {
              _tmpLastseen = null;
            } else {
              _tmpLastseen = _cursor.getLong(_cursorIndexOfLastseen);
            }
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            final String _tmpFbid;
            _tmpFbid = _cursor.getString(_cursorIndexOfFbid);
            final Integer _tmpPayok;
            if (_cursor.isNull(_cursorIndexOfPayok)) {
              _tmpPayok = null;
            } else {
              // payok and mobok are Integer columns: a stored 0 reads back as 0, and only a NULL
              // reads back as null, because of the isNull test.
              _tmpPayok = _cursor.getInt(_cursorIndexOfPayok);
            }
            final Integer _tmpMobok;
            if (_cursor.isNull(_cursorIndexOfMobok)) {
              _tmpMobok = null;
            } else {
              _tmpMobok = _cursor.getInt(_cursorIndexOfMobok);
            }
            final String _tmpRefcode;
            _tmpRefcode = _cursor.getString(_cursorIndexOfRefcode);
            final Integer _tmpRefuid;
            if (_cursor.isNull(_cursorIndexOfRefuid)) {
              _tmpRefuid = null;
            } else {
              _tmpRefuid = _cursor.getInt(_cursorIndexOfRefuid);
            }
            final String _tmpDevice;
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            final String _tmpVos;
            _tmpVos = _cursor.getString(_cursorIndexOfVos);
            final String _tmpOs;
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
            final String _tmpPushid;
            _tmpPushid = _cursor.getString(_cursorIndexOfPushid);
            final String _tmpVapp;
            _tmpVapp = _cursor.getString(_cursorIndexOfVapp);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpBirthdate;
            _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            final String _tmpDeviceid;
            _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
            final Double _tmpLlat;
            if (_cursor.isNull(_cursorIndexOfLlat)) {
              _tmpLlat = null;
            } else {
              // llat and llon are checked separately, so a row may have one coordinate set while
              // the other is null.
              _tmpLlat = _cursor.getDouble(_cursorIndexOfLlat);
            }
            final Double _tmpLlon;
            if (_cursor.isNull(_cursorIndexOfLlon)) {
              _tmpLlon = null;
            } else {
              _tmpLlon = _cursor.getDouble(_cursorIndexOfLlon);
            }
            final Long _tmpLlocdate;
            if (_cursor.isNull(_cursorIndexOfLlocdate)) {
              _tmpLlocdate = null;
            } else {
              _tmpLlocdate = _cursor.getLong(_cursorIndexOfLlocdate);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final RideStatus _tmpRtstatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRtstatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRtstatus);
            }
            // This is the same converter instance the writers use, so a RideStatus stored by
            // insertUser or updateUser is decoded with the same object that encoded it.
            _tmpRtstatus = __rideStatusConverter.fromStringToRideStatus(_tmp);
            final Integer _tmpBitmask;
            if (_cursor.isNull(_cursorIndexOfBitmask)) {
              _tmpBitmask = null;
            } else {
              _tmpBitmask = _cursor.getInt(_cursorIndexOfBitmask);
            }
            final Long _tmpBanexpdate;
            if (_cursor.isNull(_cursorIndexOfBanexpdate)) {
              _tmpBanexpdate = null;
            } else {
              _tmpBanexpdate = _cursor.getLong(_cursorIndexOfBanexpdate);
            }
            final String _tmpBanreason;
            _tmpBanreason = _cursor.getString(_cursorIndexOfBanreason);
            final String _tmpStripeid;
            _tmpStripeid = _cursor.getString(_cursorIndexOfStripeid);
            final String _tmpZegotoken;
            _tmpZegotoken = _cursor.getString(_cursorIndexOfZegotoken);
            final String _tmpRacnumber;
            _tmpRacnumber = _cursor.getString(_cursorIndexOfRacnumber);
            final Integer _tmpTcok;
            if (_cursor.isNull(_cursorIndexOfTcok)) {
              _tmpTcok = null;
            } else {
              _tmpTcok = _cursor.getInt(_cursorIndexOfTcok);
            }
            final Integer _tmpRac;
            if (_cursor.isNull(_cursorIndexOfRac)) {
              _tmpRac = null;
            } else {
              _tmpRac = _cursor.getInt(_cursorIndexOfRac);
            }
            final Double _tmpPavg;
            if (_cursor.isNull(_cursorIndexOfPavg)) {
              _tmpPavg = null;
            } else {
              _tmpPavg = _cursor.getDouble(_cursorIndexOfPavg);
            }
            final Double _tmpDavg;
            if (_cursor.isNull(_cursorIndexOfDavg)) {
              _tmpDavg = null;
            } else {
              _tmpDavg = _cursor.getDouble(_cursorIndexOfDavg);
            }
            final Integer _tmpCurrent;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmpCurrent = null;
            } else {
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
            }
            final Integer _tmpDebt;
            if (_cursor.isNull(_cursorIndexOfDebt)) {
              _tmpDebt = null;
            } else {
              _tmpDebt = _cursor.getInt(_cursorIndexOfDebt);
            }
            final Integer _tmpCallcenter;
            if (_cursor.isNull(_cursorIndexOfCallcenter)) {
              _tmpCallcenter = null;
            } else {
              _tmpCallcenter = _cursor.getInt(_cursorIndexOfCallcenter);
            }
            final Integer _tmpPlatinum;
            if (_cursor.isNull(_cursorIndexOfPlatinum)) {
              _tmpPlatinum = null;
            } else {
              _tmpPlatinum = _cursor.getInt(_cursorIndexOfPlatinum);
            }
            final Integer _tmpLite;
            if (_cursor.isNull(_cursorIndexOfLite)) {
              _tmpLite = null;
            } else {
              _tmpLite = _cursor.getInt(_cursorIndexOfLite);
            }
            final Integer _tmpPlus;
            if (_cursor.isNull(_cursorIndexOfPlus)) {
              _tmpPlus = null;
            } else {
              _tmpPlus = _cursor.getInt(_cursorIndexOfPlus);
            }
            final Integer _tmpMeter;
            if (_cursor.isNull(_cursorIndexOfMeter)) {
              _tmpMeter = null;
            } else {
              _tmpMeter = _cursor.getInt(_cursorIndexOfMeter);
            }
            final Integer _tmpAirportfee;
            if (_cursor.isNull(_cursorIndexOfAirportfee)) {
              _tmpAirportfee = null;
            } else {
              _tmpAirportfee = _cursor.getInt(_cursorIndexOfAirportfee);
            }
            final Integer _tmpAirport;
            if (_cursor.isNull(_cursorIndexOfAirport)) {
              _tmpAirport = null;
            } else {
              _tmpAirport = _cursor.getInt(_cursorIndexOfAirport);
            }
            final Integer _tmpTripnum;
            if (_cursor.isNull(_cursorIndexOfTripnum)) {
              _tmpTripnum = null;
            } else {
              _tmpTripnum = _cursor.getInt(_cursorIndexOfTripnum);
            }
            // A new User object is built on every re-run, so observers receive a different
            // instance after each invalidation, even when no column value changed.
            _result = new User(_tmpId,_tmpUtype,_tmpUmode,_tmpCandrive,_tmpFname,_tmpLname,_tmpEmail,_tmpWemail,_tmpCountry,_tmpPrefix,_tmpMobile,_tmpInsdate,_tmpModdate,_tmpLastseen,_tmpImg,_tmpFbid,_tmpPayok,_tmpMobok,_tmpRefcode,_tmpRefuid,_tmpDevice,_tmpVos,_tmpOs,_tmpPushid,_tmpVapp,_tmpGender,_tmpBirthdate,_tmpDeviceid,_tmpLlat,_tmpLlon,_tmpLlocdate,_tmpStatus,_tmpRtstatus,_tmpBitmask,_tmpBanexpdate,_tmpBanreason,_tmpStripeid,_tmpZegotoken,_tmpRacnumber,_tmpTcok,_tmpRac,_tmpPavg,_tmpDavg,_tmpCurrent,_tmpDebt,_tmpCallcenter,_tmpPlatinum,_tmpLite,_tmpPlus,_tmpMeter,_tmpAirportfee,_tmpAirport,_tmpTripnum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for the next re-run, so its
          // release is left to finalize below.
          _cursor.close();
        }
      }

      // finalize releases the pooled statement only when the garbage collector reclaims this
      // Callable, which can happen once nothing references the LiveData that holds it. The timing
      // is up to the runtime, and until then the query stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable read of whichever single row SELECT with LIMIT 1 returns, re-run in the same way as
  // getUserByIdLiveData whenever the User table changes. It takes no id; when the table holds at
  // most one row, it tracks that row.
  @Override
  public LiveData<User> getUserLiveData() {
    // LIMIT 1 with no ORDER BY leaves SQLite to choose the row when the table holds several; the
    // mapping only needs to get one of them.
    final String _sql = "SELECT * FROM User LIMIT 1";
    // There are zero bind arguments, so nothing is bound between acquire and the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Every invalidation runs the same zero-argument statement; after clearAll empties the
        // table, the next run emits null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, not position, so the order of SELECT * columns in the
          // table does not matter; only the presence of each name does.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "utype");
          final int _cursorIndexOfUmode = CursorUtil.getColumnIndexOrThrow(_cursor, "umode");
          final int _cursorIndexOfCandrive = CursorUtil.getColumnIndexOrThrow(_cursor, "candrive");
          final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWemail = CursorUtil.getColumnIndexOrThrow(_cursor, "wemail");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "insdate");
          final int _cursorIndexOfModdate = CursorUtil.getColumnIndexOrThrow(_cursor, "moddate");
          final int _cursorIndexOfLastseen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfFbid = CursorUtil.getColumnIndexOrThrow(_cursor, "fbid");
          final int _cursorIndexOfPayok = CursorUtil.getColumnIndexOrThrow(_cursor, "payok");
          final int _cursorIndexOfMobok = CursorUtil.getColumnIndexOrThrow(_cursor, "mobok");
          final int _cursorIndexOfRefcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refcode");
          final int _cursorIndexOfRefuid = CursorUtil.getColumnIndexOrThrow(_cursor, "refuid");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfVos = CursorUtil.getColumnIndexOrThrow(_cursor, "vos");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfPushid = CursorUtil.getColumnIndexOrThrow(_cursor, "pushid");
          final int _cursorIndexOfVapp = CursorUtil.getColumnIndexOrThrow(_cursor, "vapp");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
          final int _cursorIndexOfLlat = CursorUtil.getColumnIndexOrThrow(_cursor, "llat");
          final int _cursorIndexOfLlon = CursorUtil.getColumnIndexOrThrow(_cursor, "llon");
          final int _cursorIndexOfLlocdate = CursorUtil.getColumnIndexOrThrow(_cursor, "llocdate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtstatus");
          final int _cursorIndexOfBitmask = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmask");
          final int _cursorIndexOfBanexpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "banexpdate");
          final int _cursorIndexOfBanreason = CursorUtil.getColumnIndexOrThrow(_cursor, "banreason");
          final int _cursorIndexOfStripeid = CursorUtil.getColumnIndexOrThrow(_cursor, "stripeid");
          final int _cursorIndexOfZegotoken = CursorUtil.getColumnIndexOrThrow(_cursor, "zegotoken");
          final int _cursorIndexOfRacnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "racnumber");
          final int _cursorIndexOfTcok = CursorUtil.getColumnIndexOrThrow(_cursor, "tcok");
          final int _cursorIndexOfRac = CursorUtil.getColumnIndexOrThrow(_cursor, "rac");
          final int _cursorIndexOfPavg = CursorUtil.getColumnIndexOrThrow(_cursor, "pavg");
          final int _cursorIndexOfDavg = CursorUtil.getColumnIndexOrThrow(_cursor, "davg");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
          final int _cursorIndexOfCallcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "callcenter");
          final int _cursorIndexOfPlatinum = CursorUtil.getColumnIndexOrThrow(_cursor, "platinum");
          final int _cursorIndexOfLite = CursorUtil.getColumnIndexOrThrow(_cursor, "lite");
          final int _cursorIndexOfPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "plus");
          final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
          final int _cursorIndexOfAirportfee = CursorUtil.getColumnIndexOrThrow(_cursor, "airportfee");
          final int _cursorIndexOfAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "airport");
          final int _cursorIndexOfTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tripnum");
          final User _result;
          // moveToFirst returns false here only when the table is empty, since the query has no
          // filter.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpUtype;
            // utype and umode are read as text with no null test; a NULL in either column reaches
            // the User constructor as null.
            _tmpUtype = _cursor.getString(_cursorIndexOfUtype);
            final String _tmpUmode;
            _tmpUmode = _cursor.getString(_cursorIndexOfUmode);
            final Integer _tmpCandrive;
            if (_cursor.isNull(_cursorIndexOfCandrive)) {
              _tmpCandrive = null;
            } else {
              _tmpCandrive = _cursor.getInt(_cursorIndexOfCandrive);
            }
            final String _tmpFname;
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
            final String _tmpLname;
            _tmpLname = _cursor.getString(_cursorIndexOfLname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWemail;
            _tmpWemail = _cursor.getString(_cursorIndexOfWemail);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final Long _tmpInsdate;
            if (_cursor.isNull(_cursorIndexOfInsdate)) {
              _tmpInsdate = null;
            } else {
              _tmpInsdate = _cursor.getLong(_cursorIndexOfInsdate);
            }
            final Long _tmpModdate;
            if (_cursor.isNull(_cursorIndexOfModdate)) {
              _tmpModdate = null;
            } else {
              _tmpModdate = _cursor.getLong(_cursorIndexOfModdate);
            }
            final Long _tmpLastseen;
            if (_cursor.isNull(_cursorIndexOfLastseen)) {
              _tmpLastseen = null;
            } else {
              _tmpLastseen = _cursor.getLong(_cursorIndexOfLastseen);
            }
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            final String _tmpFbid;
            _tmpFbid = _cursor.getString(_cursorIndexOfFbid);
            final Integer _tmpPayok;
            if (_cursor.isNull(_cursorIndexOfPayok)) {
              _tmpPayok = null;
            } else {
              _tmpPayok = _cursor.getInt(_cursorIndexOfPayok);
            }
            final Integer _tmpMobok;
            if (_cursor.isNull(_cursorIndexOfMobok)) {
              _tmpMobok = null;
            } else {
              _tmpMobok = _cursor.getInt(_cursorIndexOfMobok);
            }
            final String _tmpRefcode;
            _tmpRefcode = _cursor.getString(_cursorIndexOfRefcode);
            final Integer _tmpRefuid;
            if (_cursor.isNull(_cursorIndexOfRefuid)) {
              _tmpRefuid = null;
            } else {
              _tmpRefuid = _cursor.getInt(_cursorIndexOfRefuid);
            }
            final String _tmpDevice;
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            final String _tmpVos;
            _tmpVos = _cursor.getString(_cursorIndexOfVos);
            final String _tmpOs;
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
            final String _tmpPushid;
            _tmpPushid = _cursor.getString(_cursorIndexOfPushid);
            final String _tmpVapp;
            _tmpVapp = _cursor.getString(_cursorIndexOfVapp);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpBirthdate;
            _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            final String _tmpDeviceid;
            _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
            final Double _tmpLlat;
            if (_cursor.isNull(_cursorIndexOfLlat)) {
              _tmpLlat = null;
            } else {
              _tmpLlat = _cursor.getDouble(_cursorIndexOfLlat);
            }
            final Double _tmpLlon;
            if (_cursor.isNull(_cursorIndexOfLlon)) {
              _tmpLlon = null;
            } else {
              _tmpLlon = _cursor.getDouble(_cursorIndexOfLlon);
            }
            final Long _tmpLlocdate;
            if (_cursor.isNull(_cursorIndexOfLlocdate)) {
              _tmpLlocdate = null;
            } else {
              _tmpLlocdate = _cursor.getLong(_cursorIndexOfLlocdate);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final RideStatus _tmpRtstatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRtstatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRtstatus);
            }
            // rtstatus is the only converted column, so it is the one place where the value handed
            // to User can differ from the raw stored number.
            _tmpRtstatus = __rideStatusConverter.fromStringToRideStatus(_tmp);
            final Integer _tmpBitmask;
            if (_cursor.isNull(_cursorIndexOfBitmask)) {
              _tmpBitmask = null;
            } else {
              _tmpBitmask = _cursor.getInt(_cursorIndexOfBitmask);
            }
            final Long _tmpBanexpdate;
            if (_cursor.isNull(_cursorIndexOfBanexpdate)) {
              _tmpBanexpdate = null;
            } else {
              _tmpBanexpdate = _cursor.getLong(_cursorIndexOfBanexpdate);
            }
            final String _tmpBanreason;
            _tmpBanreason = _cursor.getString(_cursorIndexOfBanreason);
            final String _tmpStripeid;
            _tmpStripeid = _cursor.getString(_cursorIndexOfStripeid);
            final String _tmpZegotoken;
            _tmpZegotoken = _cursor.getString(_cursorIndexOfZegotoken);
            final String _tmpRacnumber;
            _tmpRacnumber = _cursor.getString(_cursorIndexOfRacnumber);
            final Integer _tmpTcok;
            if (_cursor.isNull(_cursorIndexOfTcok)) {
              _tmpTcok = null;
            } else {
              _tmpTcok = _cursor.getInt(_cursorIndexOfTcok);
            }
            final Integer _tmpRac;
            if (_cursor.isNull(_cursorIndexOfRac)) {
              _tmpRac = null;
            } else {
              _tmpRac = _cursor.getInt(_cursorIndexOfRac);
            }
            final Double _tmpPavg;
            if (_cursor.isNull(_cursorIndexOfPavg)) {
              _tmpPavg = null;
            } else {
              _tmpPavg = _cursor.getDouble(_cursorIndexOfPavg);
            }
            final Double _tmpDavg;
            if (_cursor.isNull(_cursorIndexOfDavg)) {
              _tmpDavg = null;
            } else {
              _tmpDavg = _cursor.getDouble(_cursorIndexOfDavg);
            }
            final Integer _tmpCurrent;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmpCurrent = null;
            } else {
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
            }
            final Integer _tmpDebt;
            if (_cursor.isNull(_cursorIndexOfDebt)) {
              _tmpDebt = null;
            } else {
              _tmpDebt = _cursor.getInt(_cursorIndexOfDebt);
            }
            final Integer _tmpCallcenter;
            if (_cursor.isNull(_cursorIndexOfCallcenter)) {
              _tmpCallcenter = null;
            } else {
              _tmpCallcenter = _cursor.getInt(_cursorIndexOfCallcenter);
            }
            final Integer _tmpPlatinum;
            if (_cursor.isNull(_cursorIndexOfPlatinum)) {
              _tmpPlatinum = null;
            } else {
              _tmpPlatinum = _cursor.getInt(_cursorIndexOfPlatinum);
            }
            final Integer _tmpLite;
            if (_cursor.isNull(_cursorIndexOfLite)) {
              _tmpLite = null;
            } else {
              _tmpLite = _cursor.getInt(_cursorIndexOfLite);
            }
            final Integer _tmpPlus;
            if (_cursor.isNull(_cursorIndexOfPlus)) {
              _tmpPlus = null;
            } else {
              _tmpPlus = _cursor.getInt(_cursorIndexOfPlus);
            }
            final Integer _tmpMeter;
            if (_cursor.isNull(_cursorIndexOfMeter)) {
              _tmpMeter = null;
            } else {
              _tmpMeter = _cursor.getInt(_cursorIndexOfMeter);
            }
            final Integer _tmpAirportfee;
            if (_cursor.isNull(_cursorIndexOfAirportfee)) {
              _tmpAirportfee = null;
            } else {
              _tmpAirportfee = _cursor.getInt(_cursorIndexOfAirportfee);
            }
            final Integer _tmpAirport;
            if (_cursor.isNull(_cursorIndexOfAirport)) {
              _tmpAirport = null;
            } else {
              _tmpAirport = _cursor.getInt(_cursorIndexOfAirport);
            }
            final Integer _tmpTripnum;
            if (_cursor.isNull(_cursorIndexOfTripnum)) {
              _tmpTripnum = null;
            } else {
              _tmpTripnum = _cursor.getInt(_cursorIndexOfTripnum);
            }
            // The constructor call is the same as in the two readers above. A column added to the
            // table must be read and passed, in the same position, in all four readers.
            _result = new User(_tmpId,_tmpUtype,_tmpUmode,_tmpCandrive,_tmpFname,_tmpLname,_tmpEmail,_tmpWemail,_tmpCountry,_tmpPrefix,_tmpMobile,_tmpInsdate,_tmpModdate,_tmpLastseen,_tmpImg,_tmpFbid,_tmpPayok,_tmpMobok,_tmpRefcode,_tmpRefuid,_tmpDevice,_tmpVos,_tmpOs,_tmpPushid,_tmpVapp,_tmpGender,_tmpBirthdate,_tmpDeviceid,_tmpLlat,_tmpLlon,_tmpLlocdate,_tmpStatus,_tmpRtstatus,_tmpBitmask,_tmpBanexpdate,_tmpBanreason,_tmpStripeid,_tmpZegotoken,_tmpRacnumber,_tmpTcok,_tmpRac,_tmpPavg,_tmpDavg,_tmpCurrent,_tmpDebt,_tmpCallcenter,_tmpPlatinum,_tmpLite,_tmpPlus,_tmpMeter,_tmpAirportfee,_tmpAirport,_tmpTripnum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // As in the id-based LiveData, the statement outlives each run and is released only in
          // finalize.
          _cursor.close();
        }
      }

      // The runtime invokes finalize at most once per object, and this is the only release of the
      // statement acquired for this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one User on the calling thread. It uses the same LIMIT 1 query as
  // getUserLiveData but without change tracking, and it returns null when the table is empty.
  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM User LIMIT 1";
    // A new pooled statement is acquired on each call and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check against blocking database access from a coroutine context inherited from a
    // suspending transaction; in that case it throws IllegalStateException instead of running the
    // query.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously. RoomDatabase.query also refuses to run on the main thread
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The index lookups sit inside the try, so a missing column still reaches the finally block
      // that closes the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "utype");
      final int _cursorIndexOfUmode = CursorUtil.getColumnIndexOrThrow(_cursor, "umode");
      final int _cursorIndexOfCandrive = CursorUtil.getColumnIndexOrThrow(_cursor, "candrive");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfWemail = CursorUtil.getColumnIndexOrThrow(_cursor, "wemail");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "insdate");
      final int _cursorIndexOfModdate = CursorUtil.getColumnIndexOrThrow(_cursor, "moddate");
      final int _cursorIndexOfLastseen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfFbid = CursorUtil.getColumnIndexOrThrow(_cursor, "fbid");
      final int _cursorIndexOfPayok = CursorUtil.getColumnIndexOrThrow(_cursor, "payok");
      final int _cursorIndexOfMobok = CursorUtil.getColumnIndexOrThrow(_cursor, "mobok");
      final int _cursorIndexOfRefcode = CursorUtil.getColumnIndexOrThrow(_cursor, "refcode");
      final int _cursorIndexOfRefuid = CursorUtil.getColumnIndexOrThrow(_cursor, "refuid");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfVos = CursorUtil.getColumnIndexOrThrow(_cursor, "vos");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfPushid = CursorUtil.getColumnIndexOrThrow(_cursor, "pushid");
      final int _cursorIndexOfVapp = CursorUtil.getColumnIndexOrThrow(_cursor, "vapp");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      final int _cursorIndexOfLlat = CursorUtil.getColumnIndexOrThrow(_cursor, "llat");
      final int _cursorIndexOfLlon = CursorUtil.getColumnIndexOrThrow(_cursor, "llon");
      final int _cursorIndexOfLlocdate = CursorUtil.getColumnIndexOrThrow(_cursor, "llocdate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rtstatus");
      final int _cursorIndexOfBitmask = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmask");
      final int _cursorIndexOfBanexpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "banexpdate");
      final int _cursorIndexOfBanreason = CursorUtil.getColumnIndexOrThrow(_cursor, "banreason");
      final int _cursorIndexOfStripeid = CursorUtil.getColumnIndexOrThrow(_cursor, "stripeid");
      final int _cursorIndexOfZegotoken = CursorUtil.getColumnIndexOrThrow(_cursor, "zegotoken");
      final int _cursorIndexOfRacnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "racnumber");
      final int _cursorIndexOfTcok = CursorUtil.getColumnIndexOrThrow(_cursor, "tcok");
      final int _cursorIndexOfRac = CursorUtil.getColumnIndexOrThrow(_cursor, "rac");
      final int _cursorIndexOfPavg = CursorUtil.getColumnIndexOrThrow(_cursor, "pavg");
      final int _cursorIndexOfDavg = CursorUtil.getColumnIndexOrThrow(_cursor, "davg");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
      final int _cursorIndexOfCallcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "callcenter");
      final int _cursorIndexOfPlatinum = CursorUtil.getColumnIndexOrThrow(_cursor, "platinum");
      final int _cursorIndexOfLite = CursorUtil.getColumnIndexOrThrow(_cursor, "lite");
      final int _cursorIndexOfPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "plus");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfAirportfee = CursorUtil.getColumnIndexOrThrow(_cursor, "airportfee");
      final int _cursorIndexOfAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "airport");
      final int _cursorIndexOfTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tripnum");
      final User _result;
      // Unlike the LiveData readers, nothing re-runs this query, so the result is a snapshot and
      // later writes do not show up in the returned object.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // id is read back as an Integer even though the lookup methods take an int; a row stored
          // with a NULL id yields a User whose getId is null.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpUtype;
        _tmpUtype = _cursor.getString(_cursorIndexOfUtype);
        final String _tmpUmode;
        _tmpUmode = _cursor.getString(_cursorIndexOfUmode);
        final Integer _tmpCandrive;
        if (_cursor.isNull(_cursorIndexOfCandrive)) {
          _tmpCandrive = null;
        } else {
          _tmpCandrive = _cursor.getInt(_cursorIndexOfCandrive);
        }
        final String _tmpFname;
        _tmpFname = _cursor.getString(_cursorIndexOfFname);
        final String _tmpLname;
        _tmpLname = _cursor.getString(_cursorIndexOfLname);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpWemail;
        _tmpWemail = _cursor.getString(_cursorIndexOfWemail);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        final Long _tmpInsdate;
        if (_cursor.isNull(_cursorIndexOfInsdate)) {
          _tmpInsdate = null;
        } else {
          _tmpInsdate = _cursor.getLong(_cursorIndexOfInsdate);
        }
        final Long _tmpModdate;
        if (_cursor.isNull(_cursorIndexOfModdate)) {
          _tmpModdate = null;
        } else {
          _tmpModdate = _cursor.getLong(_cursorIndexOfModdate);
        }
        final Long _tmpLastseen;
        if (_cursor.isNull(_cursorIndexOfLastseen)) {
          _tmpLastseen = null;
        } else {
          _tmpLastseen = _cursor.getLong(_cursorIndexOfLastseen);
        }
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpFbid;
        _tmpFbid = _cursor.getString(_cursorIndexOfFbid);
        final Integer _tmpPayok;
        if (_cursor.isNull(_cursorIndexOfPayok)) {
          _tmpPayok = null;
        } else {
          _tmpPayok = _cursor.getInt(_cursorIndexOfPayok);
        }
        final Integer _tmpMobok;
        if (_cursor.isNull(_cursorIndexOfMobok)) {
          _tmpMobok = null;
        } else {
          _tmpMobok = _cursor.getInt(_cursorIndexOfMobok);
        }
        final String _tmpRefcode;
        _tmpRefcode = _cursor.getString(_cursorIndexOfRefcode);
        final Integer _tmpRefuid;
        if (_cursor.isNull(_cursorIndexOfRefuid)) {
          _tmpRefuid = null;
        } else {
          _tmpRefuid = _cursor.getInt(_cursorIndexOfRefuid);
        }
        final String _tmpDevice;
        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        final String _tmpVos;
        _tmpVos = _cursor.getString(_cursorIndexOfVos);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        final String _tmpPushid;
        _tmpPushid = _cursor.getString(_cursorIndexOfPushid);
        final String _tmpVapp;
        _tmpVapp = _cursor.getString(_cursorIndexOfVapp);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBirthdate;
        _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
        final String _tmpDeviceid;
        _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
        final Double _tmpLlat;
        if (_cursor.isNull(_cursorIndexOfLlat)) {
          _tmpLlat = null;
        } else {
          _tmpLlat = _cursor.getDouble(_cursorIndexOfLlat);
        }
        final Double _tmpLlon;
        if (_cursor.isNull(_cursorIndexOfLlon)) {
          _tmpLlon = null;
        } else {
          _tmpLlon = _cursor.getDouble(_cursorIndexOfLlon);
        }
        final Long _tmpLlocdate;
        if (_cursor.isNull(_cursorIndexOfLlocdate)) {
          _tmpLlocdate = null;
        } else {
          _tmpLlocdate = _cursor.getLong(_cursorIndexOfLlocdate);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final RideStatus _tmpRtstatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRtstatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRtstatus);
        }
        // Decoding happens inside the try, so an exception from the converter still closes the
        // cursor and releases the statement.
        _tmpRtstatus = __rideStatusConverter.fromStringToRideStatus(_tmp);
        final Integer _tmpBitmask;
        if (_cursor.isNull(_cursorIndexOfBitmask)) {
          _tmpBitmask = null;
        } else {
          _tmpBitmask = _cursor.getInt(_cursorIndexOfBitmask);
        }
        final Long _tmpBanexpdate;
        if (_cursor.isNull(_cursorIndexOfBanexpdate)) {
          _tmpBanexpdate = null;
        } else {
          _tmpBanexpdate = _cursor.getLong(_cursorIndexOfBanexpdate);
        }
        final String _tmpBanreason;
        _tmpBanreason = _cursor.getString(_cursorIndexOfBanreason);
        final String _tmpStripeid;
        _tmpStripeid = _cursor.getString(_cursorIndexOfStripeid);
        final String _tmpZegotoken;
        _tmpZegotoken = _cursor.getString(_cursorIndexOfZegotoken);
        final String _tmpRacnumber;
        _tmpRacnumber = _cursor.getString(_cursorIndexOfRacnumber);
        final Integer _tmpTcok;
        if (_cursor.isNull(_cursorIndexOfTcok)) {
          _tmpTcok = null;
        } else {
          _tmpTcok = _cursor.getInt(_cursorIndexOfTcok);
        }
        final Integer _tmpRac;
        if (_cursor.isNull(_cursorIndexOfRac)) {
          _tmpRac = null;
        } else {
          _tmpRac = _cursor.getInt(_cursorIndexOfRac);
        }
        final Double _tmpPavg;
        if (_cursor.isNull(_cursorIndexOfPavg)) {
          _tmpPavg = null;
        } else {
          _tmpPavg = _cursor.getDouble(_cursorIndexOfPavg);
        }
        final Double _tmpDavg;
        if (_cursor.isNull(_cursorIndexOfDavg)) {
          _tmpDavg = null;
        } else {
          _tmpDavg = _cursor.getDouble(_cursorIndexOfDavg);
        }
        final Integer _tmpCurrent;
        if (_cursor.isNull(_cursorIndexOfCurrent)) {
          _tmpCurrent = null;
        } else {
          _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
        }
        final Integer _tmpDebt;
        if (_cursor.isNull(_cursorIndexOfDebt)) {
          _tmpDebt = null;
        } else {
          _tmpDebt = _cursor.getInt(_cursorIndexOfDebt);
        }
        final Integer _tmpCallcenter;
        if (_cursor.isNull(_cursorIndexOfCallcenter)) {
          _tmpCallcenter = null;
        } else {
          _tmpCallcenter = _cursor.getInt(_cursorIndexOfCallcenter);
        }
        final Integer _tmpPlatinum;
        if (_cursor.isNull(_cursorIndexOfPlatinum)) {
          _tmpPlatinum = null;
        } else {
          _tmpPlatinum = _cursor.getInt(_cursorIndexOfPlatinum);
        }
        final Integer _tmpLite;
        if (_cursor.isNull(_cursorIndexOfLite)) {
          _tmpLite = null;
        } else {
          _tmpLite = _cursor.getInt(_cursorIndexOfLite);
        }
        final Integer _tmpPlus;
        if (_cursor.isNull(_cursorIndexOfPlus)) {
          _tmpPlus = null;
        } else {
          _tmpPlus = _cursor.getInt(_cursorIndexOfPlus);
        }
        final Integer _tmpMeter;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _cursor.getInt(_cursorIndexOfMeter);
        }
        final Integer _tmpAirportfee;
        if (_cursor.isNull(_cursorIndexOfAirportfee)) {
          _tmpAirportfee = null;
        } else {
          _tmpAirportfee = _cursor.getInt(_cursorIndexOfAirportfee);
        }
        final Integer _tmpAirport;
        if (_cursor.isNull(_cursorIndexOfAirport)) {
          _tmpAirport = null;
        } else {
          _tmpAirport = _cursor.getInt(_cursorIndexOfAirport);
        }
        final Integer _tmpTripnum;
        if (_cursor.isNull(_cursorIndexOfTripnum)) {
          _tmpTripnum = null;
        } else {
          _tmpTripnum = _cursor.getInt(_cursorIndexOfTripnum);
        }
        // The User built here is a plain object; nothing ties it to the database afterwards, so
        // changes to it are stored only through updateUser or insertUser.
        _result = new User(_tmpId,_tmpUtype,_tmpUmode,_tmpCandrive,_tmpFname,_tmpLname,_tmpEmail,_tmpWemail,_tmpCountry,_tmpPrefix,_tmpMobile,_tmpInsdate,_tmpModdate,_tmpLastseen,_tmpImg,_tmpFbid,_tmpPayok,_tmpMobok,_tmpRefcode,_tmpRefuid,_tmpDevice,_tmpVos,_tmpOs,_tmpPushid,_tmpVapp,_tmpGender,_tmpBirthdate,_tmpDeviceid,_tmpLlat,_tmpLlon,_tmpLlocdate,_tmpStatus,_tmpRtstatus,_tmpBitmask,_tmpBanexpdate,_tmpBanreason,_tmpStripeid,_tmpZegotoken,_tmpRacnumber,_tmpTcok,_tmpRac,_tmpPavg,_tmpDavg,_tmpCurrent,_tmpDebt,_tmpCallcenter,_tmpPlatinum,_tmpLite,_tmpPlus,_tmpMeter,_tmpAirportfee,_tmpAirport,_tmpTripnum);
      } else {
        // An empty table returns null to the caller of this blocking method.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here end this call's use of the query; unlike in the LiveData
      // readers, nothing re-runs it, so it goes back to the pool at once.
      _cursor.close();
      _statement.release();
    }
  }
}
