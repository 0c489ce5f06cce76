/*
 * Maps ride-request records to and from the Riderequest table of a Room SQLite database,
 * flattening each Riderequest together with its embedded CompactDriver and CompactUser into 88
 * columns. The constructor prepares three entity adapters (insert-or-replace, delete by id, update
 * by id) and one shared delete-all statement on the single RoomDatabase it receives, and the four
 * suspend write methods run them inside a transaction on Room's executor. Reads go the other way:
 * a one-shot suspend lookup by id and two LiveData queries decode a row column by column. They
 * turn the stored Integer codes back into status values through the two converters, and leave an
 * embedded object null when every one of its columns is NULL. Every write changes the Riderequest
 * table, so Room's invalidation tracker re-runs any observed LiveData query after each insert,
 * update, delete or clear.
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

import com.rallalix.database.converters.RideRequestStatusConverter;
import com.rallalix.database.converters.RideStatusConverter;
import com.rallalix.model.CompactDriver;
import com.rallalix.model.RideStatus;
import com.rallalix.modeldata.CompactUser;
import com.rallalix.network.request.RideRequestStatus;
import com.rallalix.network.request.Riderequest;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All state lives in final fields that are assigned at construction and never reassigned; each
 * method keeps its own statement, cursor and decoded result in locals, so calls do not share
 * intermediate values through the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RideRequestDao_Impl implements RideRequestDao {
  // Shared by every adapter and query below: statements are compiled against it, transactions are
  // begun and ended on it, and its invalidation tracker is what makes the LiveData queries re-run
  // after writes.
  private final RoomDatabase __db;

  // Writes a whole Riderequest with INSERT OR REPLACE; the adapter compiles its SQL once and
  // reuses that statement between calls, rebinding all 88 positions each time.
  private final EntityInsertionAdapter<Riderequest> __insertionAdapterOfRiderequest;

  // Deletes the row whose id matches the entity's id; no other field of the entity is read.
  private final EntityDeletionOrUpdateAdapter<Riderequest> __deletionAdapterOfRiderequest;

  // Rewrites all 88 columns of the row matching the entity's id; unlike the insertion adapter it
  // never creates a row, so an id with no stored row changes nothing.
  private final EntityDeletionOrUpdateAdapter<Riderequest> __updateAdapterOfRiderequest;

  // Lent out and taken back by clearAll; it has to be released after every use so the compiled
  // DELETE can be lent again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Converts between RideRequestStatus and the value kept in the status column; whatever its
  // method names say, the value crossing the boundary is an Integer, bound with bindLong and read
  // back with getInt.
  private final RideRequestStatusConverter __rideRequestStatusConverter = new RideRequestStatusConverter();

  // Does the same for RideStatus and serves both compact_driver_rtstatus and
  // compact_user_rtstatus, so the driver and the rider share one encoding of that status.
  private final RideStatusConverter __rideStatusConverter = new RideStatusConverter();

  // Only builds the four statement objects; each hands over its SQL lazily through createQuery
  // when it is first acquired, so no database work happens in the constructor.
  public RideRequestDao_Impl(RoomDatabase __db) {
    // Stored before the adapters are created, since each anonymous adapter below receives the same
    // database and their bind methods run later against statements compiled on it.
    this.__db = __db;
    // The two converter fields are initialised by their declarations, which Java runs before this
    // constructor body, so the bind methods of these adapters can use them as soon as any insert
    // or update runs.
    this.__insertionAdapterOfRiderequest = new EntityInsertionAdapter<Riderequest>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders match by position: placeholder n takes whatever bind writes at
        // index n, so adding, removing or reordering a column means changing this list, the bind
        // method below, the update SQL and its bind together. OR REPLACE drops a row that
        // conflicts on a key, such as one with the same id, and writes the new one in full:
        // inserting id 42 with notes null over a stored row 42 that had notes leaves notes NULL,
        // because no old value is merged in.
        return "INSERT OR REPLACE INTO `Riderequest` (`id`,`pid`,`did`,`status`,`pulat`,`pulng`,`puaddr`,`dolat`,`dolng`,`doaddr`,`reqdate`,`assigndate`,`canceldate`,`abortdate`,`startdate`,`enddate`,`extmeters`,`extsecond`,`extshort`,`drivereta`,`realpulat`,`realpulng`,`realpuaddr`,`realdolat`,`realdolng`,`realdoaddr`,`extprice`,`driverfee`,`zegofee`,`passprice`,`numpass`,`reqlevel`,`passrating`,`drivrating`,`discount`,`promoid`,`shid`,`abortreason`,`cancelreason`,`shortid`,`driverprice`,`notes`,`cphone`,`jobref`,`cname`,`rgb`,`servicename`,`pbid`,`tip`,`extmin`,`extmax`,`dextmin`,`dextmax`,`roadapimeters`,`origin`,`seconds`,`paymethod`,`driverdistance`,`destinationeta`,`destinationdistance`,`polyline`,`approach`,`compact_driver_did`,`compact_driver_lat`,`compact_driver_lng`,`compact_driver_name`,`compact_driver_brand`,`compact_driver_model`,`compact_driver_year`,`compact_driver_color`,`compact_driver_carimg`,`compact_driver_userimg`,`compact_driver_rating`,`compact_driver_rtstatus`,`compact_driver_current`,`compact_driver_mobile`,`compact_driver_insdate`,`compact_driver_tripnum`,`compact_driver_plate`,`compact_user_did`,`compact_user_lat`,`compact_user_lng`,`compact_user_name`,`compact_user_rtstatus`,`compact_user_current`,`compact_user_userimg`,`compact_user_mobile`,`compact_user_rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each insert with the reused statement; indices 1 to 62 follow
      // the scalar columns in SQL order, 63 to 79 the embedded driver, and 80 to 88 the embedded
      // rider. Every index is bound on every call, either to a value or to NULL, so nothing from
      // the previous insert can remain in the reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, Riderequest value) {
        // Each boxed field is tested before binding because unboxing a null Integer for bindLong
        // would throw a NullPointerException; a null field becomes SQL NULL instead of 0, which
        // the readers later turn back into null.
        if (value.getId() == null) {
          // Index 1 is the id column; the insert binds it like any other field, so the id carried
          // by the entity is the id written.
          stmt.bindNull(1);
        } else {
          // The Integer is widened to long for bindLong; SQLite keeps integers as 64-bit values,
          // and the readers take this column back with getInt, which is wide enough for anything
          // that came from an Integer.
          stmt.bindLong(1, value.getId());
        }
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        if (value.getDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDid());
        }
        // The converter decides how status is stored: the Integer it returns for getStatus() is
        // written, and a null return, whether from a null status or from the converter's own
        // mapping, becomes NULL at index 4.
        final Integer _tmp = __rideRequestStatusConverter.fromRideRequestStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          // The Integer code is unboxed only after the null test above, then stored as a plain
          // integer; the readers fetch it with getInt and give it back to the converter.
          stmt.bindLong(4, _tmp);
        }
        if (value.getPulat() == null) {
          stmt.bindNull(5);
        } else {
          // Coordinates are bound with bindDouble, stored as SQLite REAL values and read back with
          // getDouble, with no scaling on either side, so a pickup latitude goes in and comes out
          // as the same double.
          stmt.bindDouble(5, value.getPulat());
        }
        if (value.getPulng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPulng());
        }
        if (value.getPuaddr() == null) {
          stmt.bindNull(7);
        } else {
          // Strings are bound as text; bindString refuses a null argument, which is why every
          // string field also gets a null test first and writes NULL for a missing value.
          stmt.bindString(7, value.getPuaddr());
        }
        if (value.getDolat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getDolat());
        }
        if (value.getDolng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDolng());
        }
        if (value.getDoaddr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoaddr());
        }
        if (value.getReqdate() == null) {
          stmt.bindNull(11);
        } else {
          // Long fields such as reqdate are bound with their full 64-bit range, and the readers
          // use getLong for the same columns, so values beyond the int range come back unchanged.
          stmt.bindLong(11, value.getReqdate());
        }
        if (value.getAssigndate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAssigndate());
        }
        if (value.getCanceldate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCanceldate());
        }
        if (value.getAbortdate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAbortdate());
        }
        if (value.getStartdate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStartdate());
        }
        if (value.getEnddate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getEnddate());
        }
        if (value.getExtmeters() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getExtmeters());
        }
        if (value.getExtsecond() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getExtsecond());
        }
        if (value.getExtshort() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getExtshort());
        }
        if (value.getDrivereta() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDrivereta());
        }
        if (value.getRealpulat() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRealpulat());
        }
        if (value.getRealpulng() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getRealpulng());
        }
        if (value.getRealpuaddr() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRealpuaddr());
        }
        if (value.getRealdolat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getRealdolat());
        }
        if (value.getRealdolng() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getRealdolng());
        }
        if (value.getRealdoaddr() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRealdoaddr());
        }
        if (value.getExtprice() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getExtprice());
        }
        if (value.getDriverfee() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getDriverfee());
        }
        if (value.getZegofee() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getZegofee());
        }
        if (value.getPassprice() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPassprice());
        }
        if (value.getNumpass() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getNumpass());
        }
        if (value.getReqlevel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getReqlevel());
        }
        if (value.getPassrating() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getPassrating());
        }
        if (value.getDrivrating() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getDrivrating());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDiscount());
        }
        if (value.getPromoid() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getPromoid());
        }
        if (value.getShid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShid());
        }
        if (value.getAbortreason() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAbortreason());
        }
        if (value.getCancelreason() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCancelreason());
        }
        if (value.getShortid() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShortid());
        }
        if (value.getDriverprice() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getDriverprice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getNotes());
        }
        if (value.getCphone() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCphone());
        }
        if (value.getJobref() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getJobref());
        }
        if (value.getCname() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getCname());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRgb());
        }
        if (value.getServicename() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getServicename());
        }
        if (value.getPbid() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getPbid());
        }
        if (value.getTip() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getTip());
        }
        if (value.getExtmin() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getExtmin());
        }
        if (value.getExtmax() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getExtmax());
        }
        if (value.getDextmin() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getDextmin());
        }
        if (value.getDextmax() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getDextmax());
        }
        if (value.getRoadapimeters() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getRoadapimeters());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getOrigin());
        }
        if (value.getSeconds() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getSeconds());
        }
        if (value.getPaymethod() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getPaymethod());
        }
        if (value.getDriverdistance() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getDriverdistance());
        }
        if (value.getDestinationeta() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getDestinationeta());
        }
        if (value.getDestinationdistance() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getDestinationdistance());
        }
        if (value.getPolyline() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getPolyline());
        }
        if (value.getApproach() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getApproach());
        }
        // The driver is an embedded object stored in the same row: its 17 fields occupy indices 63
        // to 79 and the compact_driver_ columns. getDriver() is read once into a local so the null
        // test and all 17 field reads see the same object.
        final CompactDriver _tmpDriver = value.getDriver();
        if (_tmpDriver != null) {
          // Inside a present driver each field is still nullable and gets its own NULL test, so a
          // driver may be stored partly filled, for example with a name and no plate.
          if (_tmpDriver.getDid() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindLong(63, _tmpDriver.getDid());
          }
          if (_tmpDriver.getLat() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindDouble(64, _tmpDriver.getLat());
          }
          if (_tmpDriver.getLng() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindDouble(65, _tmpDriver.getLng());
          }
          if (_tmpDriver.getName() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpDriver.getName());
          }
          if (_tmpDriver.getBrand() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpDriver.getBrand());
          }
          if (_tmpDriver.getModel() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpDriver.getModel());
          }
          if (_tmpDriver.getYear() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindLong(69, _tmpDriver.getYear());
          }
          if (_tmpDriver.getColor() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpDriver.getColor());
          }
          if (_tmpDriver.getCarimg() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpDriver.getCarimg());
          }
          if (_tmpDriver.getUserimg() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpDriver.getUserimg());
          }
          if (_tmpDriver.getRating() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindDouble(73, _tmpDriver.getRating());
          }
          // The driver's rtstatus goes through the RideStatus converter, the same way the
          // top-level status goes through its own converter, and ends up at index 74 as an Integer
          // or NULL.
          final Integer _tmp_1 = __rideStatusConverter.fromRideStatusToString(_tmpDriver.getRtstatus());
          if (_tmp_1 == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindLong(74, _tmp_1);
          }
          if (_tmpDriver.getCurrent() == null) {
            stmt.bindNull(75);
          } else {
            stmt.bindLong(75, _tmpDriver.getCurrent());
          }
          if (_tmpDriver.getMobile() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpDriver.getMobile());
          }
          if (_tmpDriver.getInsdate() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindLong(77, _tmpDriver.getInsdate());
          }
          if (_tmpDriver.getTripnum() == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindLong(78, _tmpDriver.getTripnum());
          }
          if (_tmpDriver.getPlate() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, _tmpDriver.getPlate());
          }
        } else {
          // A missing driver is written as 17 NULLs instead of being left unbound, because the
          // statement is reused and would otherwise keep the previous insert's driver values. The
          // readers treat a row whose 17 driver columns are all NULL as having no driver, so a
          // null driver comes back as null.
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
        }
        // The rider follows the same pattern with its own nine fields at indices 80 to 88 and the
        // compact_user_ columns; getRider() is likewise read once into a local.
        final CompactUser _tmpRider = value.getRider();
        if (_tmpRider != null) {
          if (_tmpRider.getDid() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindLong(80, _tmpRider.getDid());
          }
          if (_tmpRider.getLat() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindDouble(81, _tmpRider.getLat());
          }
          if (_tmpRider.getLng() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindDouble(82, _tmpRider.getLng());
          }
          if (_tmpRider.getName() == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindString(83, _tmpRider.getName());
          }
          // Shares the RideStatus converter with the driver's rtstatus; the rider's code lands at
          // index 84.
          final Integer _tmp_2 = __rideStatusConverter.fromRideStatusToString(_tmpRider.getRtstatus());
          if (_tmp_2 == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindLong(84, _tmp_2);
          }
          if (_tmpRider.getCurrent() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindLong(85, _tmpRider.getCurrent());
          }
          if (_tmpRider.getUserimg() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindString(86, _tmpRider.getUserimg());
          }
          if (_tmpRider.getMobile() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpRider.getMobile());
          }
          if (_tmpRider.getRating() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindDouble(88, _tmpRider.getRating());
          }
        } else {
          // All nine rider columns are nulled together, which is exactly the condition under which
          // the read methods rebuild the rider as null.
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
        }
      }
    };
    // Deletion matches on id alone, so the entity passed to delete needs nothing but its id; any
    // other field it carries, filled or null, has no effect on which row goes.
    this.__deletionAdapterOfRiderequest = new EntityDeletionOrUpdateAdapter<Riderequest>(__db) {
      @Override
      public String createQuery() {
        // With id as the only placeholder, a Riderequest carrying id 7 and every other field null
        // still removes row 7 when passed to delete.
        return "DELETE FROM `Riderequest` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Riderequest value) {
        // A null id binds NULL, and in SQL the test id = NULL is never true, so such a delete
        // removes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Writes every column of an existing row in place; the row is found through the id the entity
    // already carries, so this adapter cannot move a row to a different id.
    this.__updateAdapterOfRiderequest = new EntityDeletionOrUpdateAdapter<Riderequest>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 88 are the SET list in the same order as the insert columns, and
        // placeholder 89 is the WHERE id. Both 1 and 89 come from getId(), so the SET id part
        // rewrites the id with its own value. OR ABORT makes a constraint violation abort this
        // statement and undo its change; the exception then leaves update() before
        // setTransactionSuccessful, so the enclosing transaction rolls back as well.
        return "UPDATE OR ABORT `Riderequest` SET `id` = ?,`pid` = ?,`did` = ?,`status` = ?,`pulat` = ?,`pulng` = ?,`puaddr` = ?,`dolat` = ?,`dolng` = ?,`doaddr` = ?,`reqdate` = ?,`assigndate` = ?,`canceldate` = ?,`abortdate` = ?,`startdate` = ?,`enddate` = ?,`extmeters` = ?,`extsecond` = ?,`extshort` = ?,`drivereta` = ?,`realpulat` = ?,`realpulng` = ?,`realpuaddr` = ?,`realdolat` = ?,`realdolng` = ?,`realdoaddr` = ?,`extprice` = ?,`driverfee` = ?,`zegofee` = ?,`passprice` = ?,`numpass` = ?,`reqlevel` = ?,`passrating` = ?,`drivrating` = ?,`discount` = ?,`promoid` = ?,`shid` = ?,`abortreason` = ?,`cancelreason` = ?,`shortid` = ?,`driverprice` = ?,`notes` = ?,`cphone` = ?,`jobref` = ?,`cname` = ?,`rgb` = ?,`servicename` = ?,`pbid` = ?,`tip` = ?,`extmin` = ?,`extmax` = ?,`dextmin` = ?,`dextmax` = ?,`roadapimeters` = ?,`origin` = ?,`seconds` = ?,`paymethod` = ?,`driverdistance` = ?,`destinationeta` = ?,`destinationdistance` = ?,`polyline` = ?,`approach` = ?,`compact_driver_did` = ?,`compact_driver_lat` = ?,`compact_driver_lng` = ?,`compact_driver_name` = ?,`compact_driver_brand` = ?,`compact_driver_model` = ?,`compact_driver_year` = ?,`compact_driver_color` = ?,`compact_driver_carimg` = ?,`compact_driver_userimg` = ?,`compact_driver_rating` = ?,`compact_driver_rtstatus` = ?,`compact_driver_current` = ?,`compact_driver_mobile` = ?,`compact_driver_insdate` = ?,`compact_driver_tripnum` = ?,`compact_driver_plate` = ?,`compact_user_did` = ?,`compact_user_lat` = ?,`compact_user_lng` = ?,`compact_user_name` = ?,`compact_user_rtstatus` = ?,`compact_user_current` = ?,`compact_user_userimg` = ?,`compact_user_mobile` = ?,`compact_user_rating` = ? WHERE `id` = ?";
      }

      // Binds the same 88 values in the same order as the insertion bind, then the key at 89; a
      // change to either bind body has to be copied into the other, or the insert and update paths
      // would write different columns from the same fields.
      @Override
      public void bind(SupportSQLiteStatement stmt, Riderequest value) {
        // Index 1 is the value given to SET id; the same getId() is read again at the end of this
        // method for index 89, the row key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        if (value.getDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDid());
        }
        final Integer _tmp = __rideRequestStatusConverter.fromRideRequestStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getPulat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPulat());
        }
        if (value.getPulng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPulng());
        }
        if (value.getPuaddr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPuaddr());
        }
        if (value.getDolat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getDolat());
        }
        if (value.getDolng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDolng());
        }
        if (value.getDoaddr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoaddr());
        }
        if (value.getReqdate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getReqdate());
        }
        if (value.getAssigndate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAssigndate());
        }
        if (value.getCanceldate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCanceldate());
        }
        if (value.getAbortdate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAbortdate());
        }
        if (value.getStartdate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStartdate());
        }
        if (value.getEnddate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getEnddate());
        }
        if (value.getExtmeters() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getExtmeters());
        }
        if (value.getExtsecond() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getExtsecond());
        }
        if (value.getExtshort() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getExtshort());
        }
        if (value.getDrivereta() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDrivereta());
        }
        if (value.getRealpulat() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRealpulat());
        }
        if (value.getRealpulng() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getRealpulng());
        }
        if (value.getRealpuaddr() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRealpuaddr());
        }
        if (value.getRealdolat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getRealdolat());
        }
        if (value.getRealdolng() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getRealdolng());
        }
        if (value.getRealdoaddr() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRealdoaddr());
        }
        if (value.getExtprice() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getExtprice());
        }
        if (value.getDriverfee() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getDriverfee());
        }
        if (value.getZegofee() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getZegofee());
        }
        if (value.getPassprice() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPassprice());
        }
        if (value.getNumpass() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getNumpass());
        }
        if (value.getReqlevel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getReqlevel());
        }
        if (value.getPassrating() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getPassrating());
        }
        if (value.getDrivrating() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getDrivrating());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDiscount());
        }
        if (value.getPromoid() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getPromoid());
        }
        if (value.getShid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShid());
        }
        if (value.getAbortreason() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAbortreason());
        }
        if (value.getCancelreason() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCancelreason());
        }
        if (value.getShortid() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShortid());
        }
        if (value.getDriverprice() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getDriverprice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getNotes());
        }
        if (value.getCphone() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCphone());
        }
        if (value.getJobref() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getJobref());
        }
        if (value.getCname() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getCname());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRgb());
        }
        if (value.getServicename() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getServicename());
        }
        if (value.getPbid() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getPbid());
        }
        if (value.getTip() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getTip());
        }
        if (value.getExtmin() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getExtmin());
        }
        if (value.getExtmax() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getExtmax());
        }
        if (value.getDextmin() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getDextmin());
        }
        if (value.getDextmax() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getDextmax());
        }
        if (value.getRoadapimeters() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getRoadapimeters());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getOrigin());
        }
        if (value.getSeconds() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getSeconds());
        }
        if (value.getPaymethod() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getPaymethod());
        }
        if (value.getDriverdistance() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getDriverdistance());
        }
        if (value.getDestinationeta() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getDestinationeta());
        }
        if (value.getDestinationdistance() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getDestinationdistance());
        }
        if (value.getPolyline() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getPolyline());
        }
        if (value.getApproach() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getApproach());
        }
        // Driver handling matches the insert side, including writing 17 NULLs when the driver is
        // absent, so an update that carries no driver clears any driver already stored in that
        // row.
        final CompactDriver _tmpDriver = value.getDriver();
        if (_tmpDriver != null) {
          if (_tmpDriver.getDid() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindLong(63, _tmpDriver.getDid());
          }
          if (_tmpDriver.getLat() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindDouble(64, _tmpDriver.getLat());
          }
          if (_tmpDriver.getLng() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindDouble(65, _tmpDriver.getLng());
          }
          if (_tmpDriver.getName() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpDriver.getName());
          }
          if (_tmpDriver.getBrand() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpDriver.getBrand());
          }
          if (_tmpDriver.getModel() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpDriver.getModel());
          }
          if (_tmpDriver.getYear() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindLong(69, _tmpDriver.getYear());
          }
          if (_tmpDriver.getColor() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpDriver.getColor());
          }
          if (_tmpDriver.getCarimg() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpDriver.getCarimg());
          }
          if (_tmpDriver.getUserimg() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpDriver.getUserimg());
          }
          if (_tmpDriver.getRating() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindDouble(73, _tmpDriver.getRating());
          }
          // Both rtstatus values pass through the same RideStatus converter as on insert, so a row
          // written by update stores the same codes as a row written by insert.
          final Integer _tmp_1 = __rideStatusConverter.fromRideStatusToString(_tmpDriver.getRtstatus());
          if (_tmp_1 == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindLong(74, _tmp_1);
          }
          if (_tmpDriver.getCurrent() == null) {
            stmt.bindNull(75);
          } else {
            stmt.bindLong(75, _tmpDriver.getCurrent());
          }
          if (_tmpDriver.getMobile() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpDriver.getMobile());
          }
          if (_tmpDriver.getInsdate() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindLong(77, _tmpDriver.getInsdate());
          }
          if (_tmpDriver.getTripnum() == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindLong(78, _tmpDriver.getTripnum());
          }
          if (_tmpDriver.getPlate() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, _tmpDriver.getPlate());
          }
        } else {
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
        }
        final CompactUser _tmpRider = value.getRider();
        if (_tmpRider != null) {
          if (_tmpRider.getDid() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindLong(80, _tmpRider.getDid());
          }
          if (_tmpRider.getLat() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindDouble(81, _tmpRider.getLat());
          }
          if (_tmpRider.getLng() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindDouble(82, _tmpRider.getLng());
          }
          if (_tmpRider.getName() == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindString(83, _tmpRider.getName());
          }
          final Integer _tmp_2 = __rideStatusConverter.fromRideStatusToString(_tmpRider.getRtstatus());
          if (_tmp_2 == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindLong(84, _tmp_2);
          }
          if (_tmpRider.getCurrent() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindLong(85, _tmpRider.getCurrent());
          }
          if (_tmpRider.getUserimg() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindString(86, _tmpRider.getUserimg());
          }
          if (_tmpRider.getMobile() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpRider.getMobile());
          }
          if (_tmpRider.getRating() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindDouble(88, _tmpRider.getRating());
          }
        } else {
          // An update with no rider likewise clears the stored rider's nine columns; update is a
          // full overwrite of the row, never a merge of the non-null fields.
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
        }
        // The WHERE key is bound last, at 89. With a null id the clause becomes id = NULL, which
        // matches nothing, so the update changes no row.
        if (value.getId() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindLong(89, value.getId());
        }
      }
    };
    // A shared statement for a query with no parameters: it can be acquired, executed and released
    // repeatedly without any binding.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Riderequest row is removed; afterwards both LiveData queries
        // find no row on their next re-read and report null.
        final String _query = "DELETE FROM Riderequest";
        return _query;
      }
    };
  }

  // The Java shape of a Kotlin suspend function: the caller's Continuation goes to
  // CoroutinesRoom.execute, and the Object returned is either Unit or the coroutine suspension
  // marker. The insert itself runs inside the Callable, away from the caller's thread.
  @Override
  public Object insert(final Riderequest ride, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the Callable on Room's transaction executor; the
    // Callable then opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the single INSERT commit as one unit and nests inside any
        // transaction already open on this connection, so it becomes permanent only when that
        // outer transaction commits.
        __db.beginTransaction();
        try {
          // The adapter acquires its statement, runs the 88-position bind above, executes the
          // INSERT OR REPLACE and hands the statement back for the next call.
          __insertionAdapterOfRiderequest.insert(ride);
          // Marking success before returning is what lets endTransaction commit; when insert
          // throws, this line is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The finally block closes the transaction begun above on both the normal and the
          // exception path, so a failed insert does not leave a transaction open on this thread.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row with the entity's id inside its own transaction on Room's transaction
  // executor, and resumes the caller with Unit whether or not a row matched.
  @Override
  public Object delete(final Riderequest ride, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the single DELETE in begin, success and end means a failure inside handle
        // leaves the table as it was, since endTransaction without the success mark rolls back.
        __db.beginTransaction();
        try {
          // handle binds the id and executes the DELETE; the row count it returns is discarded
          // here, so the caller cannot tell a deleted row from an id that was never stored.
          __deletionAdapterOfRiderequest.handle(ride);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites the stored row that has the same id, column by column; no row is inserted when the
  // id is not present.
  @Override
  public Object update(final Riderequest ride, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count from handle is dropped, so updating a row that
          // does not exist completes normally with Unit.
          __updateAdapterOfRiderequest.handle(ride);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the Riderequest table in one transaction; the change reaches the invalidation tracker
  // like any other write, so observed LiveData queries re-run and report null.
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // The true flag again selects Room's transaction executor; inside the Callable the statement
    // is acquired before the transaction is opened.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released only after it ends, so the shared
        // statement stays checked out for the whole unit of work and no other clearAll call can
        // receive it meanwhile.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; clearAll ignores it, and on an
          // already empty table that number is simply zero.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran; when the DELETE throws,
          // the table keeps all its rows.
          __db.endTransaction();
          // Released in the same finally, after endTransaction, so even a failing DELETE hands the
          // statement back for the next clearAll.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspends until the row with the given id has been read and resumes with a new Riderequest, or
  // with null when no such row exists. The query is prepared and bound on the calling thread, then
  // run once inside the Callable.
  @Override
  public Object getRideDbById(final int id, final Continuation<? super Riderequest> continuation) {
    // SQLite accepts == as equality, so this is the same test as id = ?; no LIMIT is needed
    // because only the first returned row is decoded below.
    final String _sql = "SELECT * FROM Riderequest WHERE id == ?";
    // Borrows a pooled query object sized for one argument; it has to go back to the pool through
    // release, which the finally block does after the single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at argument 1; an id with no matching row leads to a null
    // result, not an exception.
    _statement.bindLong(_argIndex, id);
    // The false flag runs the read outside a transaction on Room's query executor; the Callable
    // reads at most one row and builds the result before the finally block closes everything.
    return CoroutinesRoom.execute(__db, false, new Callable<Riderequest>() {
      @Override
      public Riderequest call() throws Exception {
        // false asks DBUtil for the cursor as the query returns it rather than a copied one, and
        // the null argument means no CancellationSignal is attached to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the order in which SELECT *
          // returns columns does not matter; a column missing from the table makes
          // getColumnIndexOrThrow throw before any row is read, and the finally block still closes
          // the cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPulat = CursorUtil.getColumnIndexOrThrow(_cursor, "pulat");
          final int _cursorIndexOfPulng = CursorUtil.getColumnIndexOrThrow(_cursor, "pulng");
          final int _cursorIndexOfPuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "puaddr");
          final int _cursorIndexOfDolat = CursorUtil.getColumnIndexOrThrow(_cursor, "dolat");
          final int _cursorIndexOfDolng = CursorUtil.getColumnIndexOrThrow(_cursor, "dolng");
          final int _cursorIndexOfDoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "doaddr");
          final int _cursorIndexOfReqdate = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdate");
          final int _cursorIndexOfAssigndate = CursorUtil.getColumnIndexOrThrow(_cursor, "assigndate");
          final int _cursorIndexOfCanceldate = CursorUtil.getColumnIndexOrThrow(_cursor, "canceldate");
          final int _cursorIndexOfAbortdate = CursorUtil.getColumnIndexOrThrow(_cursor, "abortdate");
          final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
          final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
          final int _cursorIndexOfExtmeters = CursorUtil.getColumnIndexOrThrow(_cursor, "extmeters");
          final int _cursorIndexOfExtsecond = CursorUtil.getColumnIndexOrThrow(_cursor, "extsecond");
          final int _cursorIndexOfExtshort = CursorUtil.getColumnIndexOrThrow(_cursor, "extshort");
          final int _cursorIndexOfDrivereta = CursorUtil.getColumnIndexOrThrow(_cursor, "drivereta");
          final int _cursorIndexOfRealpulat = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulat");
          final int _cursorIndexOfRealpulng = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulng");
          final int _cursorIndexOfRealpuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realpuaddr");
          final int _cursorIndexOfRealdolat = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolat");
          final int _cursorIndexOfRealdolng = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolng");
          final int _cursorIndexOfRealdoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realdoaddr");
          final int _cursorIndexOfExtprice = CursorUtil.getColumnIndexOrThrow(_cursor, "extprice");
          final int _cursorIndexOfDriverfee = CursorUtil.getColumnIndexOrThrow(_cursor, "driverfee");
          final int _cursorIndexOfZegofee = CursorUtil.getColumnIndexOrThrow(_cursor, "zegofee");
          final int _cursorIndexOfPassprice = CursorUtil.getColumnIndexOrThrow(_cursor, "passprice");
          final int _cursorIndexOfNumpass = CursorUtil.getColumnIndexOrThrow(_cursor, "numpass");
          final int _cursorIndexOfReqlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "reqlevel");
          final int _cursorIndexOfPassrating = CursorUtil.getColumnIndexOrThrow(_cursor, "passrating");
          final int _cursorIndexOfDrivrating = CursorUtil.getColumnIndexOrThrow(_cursor, "drivrating");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfPromoid = CursorUtil.getColumnIndexOrThrow(_cursor, "promoid");
          final int _cursorIndexOfShid = CursorUtil.getColumnIndexOrThrow(_cursor, "shid");
          final int _cursorIndexOfAbortreason = CursorUtil.getColumnIndexOrThrow(_cursor, "abortreason");
          final int _cursorIndexOfCancelreason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelreason");
          final int _cursorIndexOfShortid = CursorUtil.getColumnIndexOrThrow(_cursor, "shortid");
          final int _cursorIndexOfDriverprice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverprice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cphone");
          final int _cursorIndexOfJobref = CursorUtil.getColumnIndexOrThrow(_cursor, "jobref");
          final int _cursorIndexOfCname = CursorUtil.getColumnIndexOrThrow(_cursor, "cname");
          final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
          final int _cursorIndexOfServicename = CursorUtil.getColumnIndexOrThrow(_cursor, "servicename");
          final int _cursorIndexOfPbid = CursorUtil.getColumnIndexOrThrow(_cursor, "pbid");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfExtmin = CursorUtil.getColumnIndexOrThrow(_cursor, "extmin");
          final int _cursorIndexOfExtmax = CursorUtil.getColumnIndexOrThrow(_cursor, "extmax");
          final int _cursorIndexOfDextmin = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmin");
          final int _cursorIndexOfDextmax = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmax");
          final int _cursorIndexOfRoadapimeters = CursorUtil.getColumnIndexOrThrow(_cursor, "roadapimeters");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfPaymethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymethod");
          final int _cursorIndexOfDriverdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "driverdistance");
          final int _cursorIndexOfDestinationeta = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationeta");
          final int _cursorIndexOfDestinationdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationdistance");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
          // The embedded objects' columns are found by their prefixed names, compact_driver_ and
          // compact_user_, the same names the insert and update SQL write to.
          final int _cursorIndexOfCompactDriverDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_did");
          final int _cursorIndexOfCompactDriverLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lat");
          final int _cursorIndexOfCompactDriverLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lng");
          final int _cursorIndexOfCompactDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_name");
          final int _cursorIndexOfCompactDriverBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_brand");
          final int _cursorIndexOfCompactDriverModel = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_model");
          final int _cursorIndexOfCompactDriverYear = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_year");
          final int _cursorIndexOfCompactDriverColor = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_color");
          final int _cursorIndexOfCompactDriverCarimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_carimg");
          final int _cursorIndexOfCompactDriverUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_userimg");
          final int _cursorIndexOfCompactDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rating");
          final int _cursorIndexOfCompactDriverRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rtstatus");
          final int _cursorIndexOfCompactDriverCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_current");
          final int _cursorIndexOfCompactDriverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_mobile");
          final int _cursorIndexOfCompactDriverInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_insdate");
          final int _cursorIndexOfCompactDriverTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_tripnum");
          final int _cursorIndexOfCompactDriverPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_plate");
          final int _cursorIndexOfCompactUserDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_did");
          final int _cursorIndexOfCompactUserLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lat");
          final int _cursorIndexOfCompactUserLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lng");
          final int _cursorIndexOfCompactUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_name");
          final int _cursorIndexOfCompactUserRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rtstatus");
          final int _cursorIndexOfCompactUserCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_current");
          final int _cursorIndexOfCompactUserUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_userimg");
          final int _cursorIndexOfCompactUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_mobile");
          final int _cursorIndexOfCompactUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rating");
          // Final and assigned on both branches below, so Java's definite-assignment check
          // guarantees the Callable returns either a decoded row or an explicit null.
          final Riderequest _result;
          // moveToFirst is false on an empty result, which is how an unknown id turns into a null
          // return instead of an error.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Numeric columns are checked with isNull first because getInt and getDouble return 0
            // for a NULL column; without the check a stored NULL pid would come back as pid 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            final Integer _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getInt(_cursorIndexOfDid);
            }
            // status is read as a plain Integer first, with the same NULL guard as the other
            // integer columns, so the converter receives null rather than 0 for a row stored
            // without a status.
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final RideRequestStatus _tmpStatus_1;
            // The converter turns the stored code back into a RideRequestStatus; what a null or
            // unknown code becomes is decided entirely by the converter, not here.
            _tmpStatus_1 = __rideRequestStatusConverter.fromStringToRideRequestStatus(_tmpStatus);
            final Double _tmpPulat;
            if (_cursor.isNull(_cursorIndexOfPulat)) {
              _tmpPulat = null;
            } else {
              _tmpPulat = _cursor.getDouble(_cursorIndexOfPulat);
            }
            final Double _tmpPulng;
            if (_cursor.isNull(_cursorIndexOfPulng)) {
              _tmpPulng = null;
            } else {
              _tmpPulng = _cursor.getDouble(_cursorIndexOfPulng);
            }
            final String _tmpPuaddr;
            // Text columns need no isNull test, because getString already returns null for a NULL
            // value and a null string is what the entity expects for a missing address.
            _tmpPuaddr = _cursor.getString(_cursorIndexOfPuaddr);
            final Double _tmpDolat;
            if (_cursor.isNull(_cursorIndexOfDolat)) {
              _tmpDolat = null;
            } else {
              _tmpDolat = _cursor.getDouble(_cursorIndexOfDolat);
            }
            final Double _tmpDolng;
            if (_cursor.isNull(_cursorIndexOfDolng)) {
              _tmpDolng = null;
            } else {
              _tmpDolng = _cursor.getDouble(_cursorIndexOfDolng);
            }
            final String _tmpDoaddr;
            _tmpDoaddr = _cursor.getString(_cursorIndexOfDoaddr);
            // Columns written from Long fields are read with getLong, so 64-bit values such as
            // large reqdate numbers come back exactly as they were bound.
            final Long _tmpReqdate;
            if (_cursor.isNull(_cursorIndexOfReqdate)) {
              _tmpReqdate = null;
            } else {
              _tmpReqdate = _cursor.getLong(_cursorIndexOfReqdate);
            }
            final Long _tmpAssigndate;
            if (_cursor.isNull(_cursorIndexOfAssigndate)) {
              _tmpAssigndate = null;
            } else {
              _tmpAssigndate = _cursor.getLong(_cursorIndexOfAssigndate);
            }
            final Long _tmpCanceldate;
            if (_cursor.isNull(_cursorIndexOfCanceldate)) {
              _tmpCanceldate = null;
            } else {
              _tmpCanceldate = _cursor.getLong(_cursorIndexOfCanceldate);
            }
            final Long _tmpAbortdate;
            if (_cursor.isNull(_cursorIndexOfAbortdate)) {
              _tmpAbortdate = null;
            } else {
              _tmpAbortdate = _cursor.getLong(_cursorIndexOfAbortdate);
            }
            final Long _tmpStartdate;
            if (_cursor.isNull(_cursorIndexOfStartdate)) {
              _tmpStartdate = null;
            } else {
              _tmpStartdate = _cursor.getLong(_cursorIndexOfStartdate);
            }
            final Long _tmpEnddate;
            if (_cursor.isNull(_cursorIndexOfEnddate)) {
              _tmpEnddate = null;
            } else {
              _tmpEnddate = _cursor.getLong(_cursorIndexOfEnddate);
            }
            // Integer fields are read with getInt, matching the bindLong of an Integer on the
            // write side; anything written from an Integer fits in an int and comes back
            // unchanged.
            final Integer _tmpExtmeters;
            if (_cursor.isNull(_cursorIndexOfExtmeters)) {
              _tmpExtmeters = null;
            } else {
              _tmpExtmeters = _cursor.getInt(_cursorIndexOfExtmeters);
            }
            final Integer _tmpExtsecond;
            if (_cursor.isNull(_cursorIndexOfExtsecond)) {
              _tmpExtsecond = null;
            } else {
              _tmpExtsecond = _cursor.getInt(_cursorIndexOfExtsecond);
            }
            final Integer _tmpExtshort;
            if (_cursor.isNull(_cursorIndexOfExtshort)) {
              _tmpExtshort = null;
            } else {
              _tmpExtshort = _cursor.getInt(_cursorIndexOfExtshort);
            }
            final Integer _tmpDrivereta;
            if (_cursor.isNull(_cursorIndexOfDrivereta)) {
              _tmpDrivereta = null;
            } else {
              _tmpDrivereta = _cursor.getInt(_cursorIndexOfDrivereta);
            }
            final Double _tmpRealpulat;
            if (_cursor.isNull(_cursorIndexOfRealpulat)) {
              _tmpRealpulat = null;
            } else {
              _tmpRealpulat = _cursor.getDouble(_cursorIndexOfRealpulat);
            }
            final Double _tmpRealpulng;
            if (_cursor.isNull(_cursorIndexOfRealpulng)) {
              _tmpRealpulng = null;
            } else {
              _tmpRealpulng = _cursor.getDouble(_cursorIndexOfRealpulng);
            }
            final String _tmpRealpuaddr;
            _tmpRealpuaddr = _cursor.getString(_cursorIndexOfRealpuaddr);
            final Double _tmpRealdolat;
            if (_cursor.isNull(_cursorIndexOfRealdolat)) {
              _tmpRealdolat = null;
            } else {
              _tmpRealdolat = _cursor.getDouble(_cursorIndexOfRealdolat);
            }
            final Double _tmpRealdolng;
            if (_cursor.isNull(_cursorIndexOfRealdolng)) {
              _tmpRealdolng = null;
            } else {
              _tmpRealdolng = _cursor.getDouble(_cursorIndexOfRealdolng);
            }
            final String _tmpRealdoaddr;
            _tmpRealdoaddr = _cursor.getString(_cursorIndexOfRealdoaddr);
            final Integer _tmpExtprice;
            if (_cursor.isNull(_cursorIndexOfExtprice)) {
              _tmpExtprice = null;
            } else {
              _tmpExtprice = _cursor.getInt(_cursorIndexOfExtprice);
            }
            final Integer _tmpDriverfee;
            if (_cursor.isNull(_cursorIndexOfDriverfee)) {
              _tmpDriverfee = null;
            } else {
              _tmpDriverfee = _cursor.getInt(_cursorIndexOfDriverfee);
            }
            final Integer _tmpZegofee;
            if (_cursor.isNull(_cursorIndexOfZegofee)) {
              _tmpZegofee = null;
            } else {
              _tmpZegofee = _cursor.getInt(_cursorIndexOfZegofee);
            }
            final Integer _tmpPassprice;
            if (_cursor.isNull(_cursorIndexOfPassprice)) {
              _tmpPassprice = null;
            } else {
              _tmpPassprice = _cursor.getInt(_cursorIndexOfPassprice);
            }
            final Integer _tmpNumpass;
            if (_cursor.isNull(_cursorIndexOfNumpass)) {
              _tmpNumpass = null;
            } else {
              _tmpNumpass = _cursor.getInt(_cursorIndexOfNumpass);
            }
            final Integer _tmpReqlevel;
            if (_cursor.isNull(_cursorIndexOfReqlevel)) {
              _tmpReqlevel = null;
            } else {
              _tmpReqlevel = _cursor.getInt(_cursorIndexOfReqlevel);
            }
            final Integer _tmpPassrating;
            if (_cursor.isNull(_cursorIndexOfPassrating)) {
              _tmpPassrating = null;
            } else {
              _tmpPassrating = _cursor.getInt(_cursorIndexOfPassrating);
            }
            final Integer _tmpDrivrating;
            if (_cursor.isNull(_cursorIndexOfDrivrating)) {
              _tmpDrivrating = null;
            } else {
              _tmpDrivrating = _cursor.getInt(_cursorIndexOfDrivrating);
            }
            final Integer _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            }
            final Integer _tmpPromoid;
            if (_cursor.isNull(_cursorIndexOfPromoid)) {
              _tmpPromoid = null;
            } else {
              _tmpPromoid = _cursor.getInt(_cursorIndexOfPromoid);
            }
            final String _tmpShid;
            _tmpShid = _cursor.getString(_cursorIndexOfShid);
            final String _tmpAbortreason;
            _tmpAbortreason = _cursor.getString(_cursorIndexOfAbortreason);
            final String _tmpCancelreason;
            _tmpCancelreason = _cursor.getString(_cursorIndexOfCancelreason);
            final String _tmpShortid;
            _tmpShortid = _cursor.getString(_cursorIndexOfShortid);
            final Integer _tmpDriverprice;
            if (_cursor.isNull(_cursorIndexOfDriverprice)) {
              _tmpDriverprice = null;
            } else {
              _tmpDriverprice = _cursor.getInt(_cursorIndexOfDriverprice);
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpCphone;
            _tmpCphone = _cursor.getString(_cursorIndexOfCphone);
            final String _tmpJobref;
            _tmpJobref = _cursor.getString(_cursorIndexOfJobref);
            final String _tmpCname;
            _tmpCname = _cursor.getString(_cursorIndexOfCname);
            final String _tmpRgb;
            _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
            final String _tmpServicename;
            _tmpServicename = _cursor.getString(_cursorIndexOfServicename);
            final Integer _tmpPbid;
            if (_cursor.isNull(_cursorIndexOfPbid)) {
              _tmpPbid = null;
            } else {
              _tmpPbid = _cursor.getInt(_cursorIndexOfPbid);
            }
            final Integer _tmpTip;
            if (_cursor.isNull(_cursorIndexOfTip)) {
              _tmpTip = null;
            } else {
              _tmpTip = _cursor.getInt(_cursorIndexOfTip);
            }
            final Integer _tmpExtmin;
            if (_cursor.isNull(_cursorIndexOfExtmin)) {
              _tmpExtmin = null;
            } else {
              _tmpExtmin = _cursor.getInt(_cursorIndexOfExtmin);
            }
            final Integer _tmpExtmax;
            if (_cursor.isNull(_cursorIndexOfExtmax)) {
              _tmpExtmax = null;
            } else {
              _tmpExtmax = _cursor.getInt(_cursorIndexOfExtmax);
            }
            final Integer _tmpDextmin;
            if (_cursor.isNull(_cursorIndexOfDextmin)) {
              _tmpDextmin = null;
            } else {
              _tmpDextmin = _cursor.getInt(_cursorIndexOfDextmin);
            }
            final Integer _tmpDextmax;
            if (_cursor.isNull(_cursorIndexOfDextmax)) {
              _tmpDextmax = null;
            } else {
              _tmpDextmax = _cursor.getInt(_cursorIndexOfDextmax);
            }
            final Integer _tmpRoadapimeters;
            if (_cursor.isNull(_cursorIndexOfRoadapimeters)) {
              _tmpRoadapimeters = null;
            } else {
              _tmpRoadapimeters = _cursor.getInt(_cursorIndexOfRoadapimeters);
            }
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final Integer _tmpSeconds;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmpSeconds = null;
            } else {
              _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            }
            final String _tmpPaymethod;
            _tmpPaymethod = _cursor.getString(_cursorIndexOfPaymethod);
            final Integer _tmpDriverdistance;
            if (_cursor.isNull(_cursorIndexOfDriverdistance)) {
              _tmpDriverdistance = null;
            } else {
              _tmpDriverdistance = _cursor.getInt(_cursorIndexOfDriverdistance);
            }
            final Integer _tmpDestinationeta;
            if (_cursor.isNull(_cursorIndexOfDestinationeta)) {
              _tmpDestinationeta = null;
            } else {
              _tmpDestinationeta = _cursor.getInt(_cursorIndexOfDestinationeta);
            }
            final Integer _tmpDestinationdistance;
            if (_cursor.isNull(_cursorIndexOfDestinationdistance)) {
              _tmpDestinationdistance = null;
            } else {
              _tmpDestinationdistance = _cursor.getInt(_cursorIndexOfDestinationdistance);
            }
            final String _tmpPolyline;
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            final String _tmpApproach;
            _tmpApproach = _cursor.getString(_cursorIndexOfApproach);
            final CompactDriver _tmpDriver;
            // The driver is rebuilt only if at least one of its 17 columns is non-null; when all
            // are NULL, as the insert writes for a missing driver, the result has no driver. A
            // driver saved with only compact_driver_year set to 2019 comes back as a CompactDriver
            // with that year and 16 null fields.
            if (!(_cursor.isNull(_cursorIndexOfCompactDriverDid) && _cursor.isNull(_cursorIndexOfCompactDriverLat) && _cursor.isNull(_cursorIndexOfCompactDriverLng) && _cursor.isNull(_cursorIndexOfCompactDriverName) && _cursor.isNull(_cursorIndexOfCompactDriverBrand) && _cursor.isNull(_cursorIndexOfCompactDriverModel) && _cursor.isNull(_cursorIndexOfCompactDriverYear) && _cursor.isNull(_cursorIndexOfCompactDriverColor) && _cursor.isNull(_cursorIndexOfCompactDriverCarimg) && _cursor.isNull(_cursorIndexOfCompactDriverUserimg) && _cursor.isNull(_cursorIndexOfCompactDriverRating) && _cursor.isNull(_cursorIndexOfCompactDriverRtstatus) && _cursor.isNull(_cursorIndexOfCompactDriverCurrent) && _cursor.isNull(_cursorIndexOfCompactDriverMobile) && _cursor.isNull(_cursorIndexOfCompactDriverInsdate) && _cursor.isNull(_cursorIndexOfCompactDriverTripnum) && _cursor.isNull(_cursorIndexOfCompactDriverPlate))) {
              final Integer _tmpDriverDid;
              if (_cursor.isNull(_cursorIndexOfCompactDriverDid)) {
                _tmpDriverDid = null;
              } else {
                _tmpDriverDid = _cursor.getInt(_cursorIndexOfCompactDriverDid);
              }
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfCompactDriverLat);
              }
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfCompactDriverLng);
              }
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfCompactDriverName);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfCompactDriverBrand);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfCompactDriverModel);
              final Integer _tmpYear;
              if (_cursor.isNull(_cursorIndexOfCompactDriverYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getInt(_cursorIndexOfCompactDriverYear);
              }
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfCompactDriverColor);
              final String _tmpCarimg;
              _tmpCarimg = _cursor.getString(_cursorIndexOfCompactDriverCarimg);
              final String _tmpUserimg;
              _tmpUserimg = _cursor.getString(_cursorIndexOfCompactDriverUserimg);
              final Double _tmpRating;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getDouble(_cursorIndexOfCompactDriverRating);
              }
              final Integer _tmpRtstatus;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRtstatus)) {
                _tmpRtstatus = null;
              } else {
                _tmpRtstatus = _cursor.getInt(_cursorIndexOfCompactDriverRtstatus);
              }
              final RideStatus _tmpRtstatus_1;
              _tmpRtstatus_1 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus);
              final Integer _tmpCurrent;
              if (_cursor.isNull(_cursorIndexOfCompactDriverCurrent)) {
                _tmpCurrent = null;
              } else {
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCompactDriverCurrent);
              }
              final String _tmpMobile;
              _tmpMobile = _cursor.getString(_cursorIndexOfCompactDriverMobile);
              final Long _tmpInsdate;
              if (_cursor.isNull(_cursorIndexOfCompactDriverInsdate)) {
                _tmpInsdate = null;
              } else {
                _tmpInsdate = _cursor.getLong(_cursorIndexOfCompactDriverInsdate);
              }
              final Integer _tmpTripnum;
              if (_cursor.isNull(_cursorIndexOfCompactDriverTripnum)) {
                _tmpTripnum = null;
              } else {
                _tmpTripnum = _cursor.getInt(_cursorIndexOfCompactDriverTripnum);
              }
              final String _tmpPlate;
              _tmpPlate = _cursor.getString(_cursorIndexOfCompactDriverPlate);
              // The 17 values are passed by position, so any reordering of CompactDriver's
              // constructor parameters has to be mirrored here and in the same call in the two
              // LiveData readers.
              _tmpDriver = new CompactDriver(_tmpDriverDid,_tmpLat,_tmpLng,_tmpName,_tmpBrand,_tmpModel,_tmpYear,_tmpColor,_tmpCarimg,_tmpUserimg,_tmpRating,_tmpRtstatus_1,_tmpCurrent,_tmpMobile,_tmpInsdate,_tmpTripnum,_tmpPlate);
            } else {
              _tmpDriver = null;
            }
            final CompactUser _tmpRider;
            // The same all-NULL rule applies to the rider over its nine columns; a stored rider
            // whose only non-null value is its rating still comes back as a CompactUser.
            if (!(_cursor.isNull(_cursorIndexOfCompactUserDid) && _cursor.isNull(_cursorIndexOfCompactUserLat) && _cursor.isNull(_cursorIndexOfCompactUserLng) && _cursor.isNull(_cursorIndexOfCompactUserName) && _cursor.isNull(_cursorIndexOfCompactUserRtstatus) && _cursor.isNull(_cursorIndexOfCompactUserCurrent) && _cursor.isNull(_cursorIndexOfCompactUserUserimg) && _cursor.isNull(_cursorIndexOfCompactUserMobile) && _cursor.isNull(_cursorIndexOfCompactUserRating))) {
              final Integer _tmpDid_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserDid)) {
                _tmpDid_1 = null;
              } else {
                _tmpDid_1 = _cursor.getInt(_cursorIndexOfCompactUserDid);
              }
              final Double _tmpLat_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLat)) {
                _tmpLat_1 = null;
              } else {
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfCompactUserLat);
              }
              final Double _tmpLng_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLng)) {
                _tmpLng_1 = null;
              } else {
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfCompactUserLng);
              }
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfCompactUserName);
              final Integer _tmpRtstatus_2;
              if (_cursor.isNull(_cursorIndexOfCompactUserRtstatus)) {
                _tmpRtstatus_2 = null;
              } else {
                _tmpRtstatus_2 = _cursor.getInt(_cursorIndexOfCompactUserRtstatus);
              }
              final RideStatus _tmpRtstatus_3;
              _tmpRtstatus_3 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus_2);
              final Integer _tmpCurrent_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserCurrent)) {
                _tmpCurrent_1 = null;
              } else {
                _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCompactUserCurrent);
              }
              final String _tmpUserimg_1;
              _tmpUserimg_1 = _cursor.getString(_cursorIndexOfCompactUserUserimg);
              final String _tmpMobile_1;
              _tmpMobile_1 = _cursor.getString(_cursorIndexOfCompactUserMobile);
              final Double _tmpRating_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserRating)) {
                _tmpRating_1 = null;
              } else {
                _tmpRating_1 = _cursor.getDouble(_cursorIndexOfCompactUserRating);
              }
              // Nine values passed by position in CompactUser's constructor order, with rtstatus
              // already converted to a RideStatus; the same call appears in each of the three read
              // methods.
              _tmpRider = new CompactUser(_tmpDid_1,_tmpLat_1,_tmpLng_1,_tmpName_1,_tmpRtstatus_3,_tmpCurrent_1,_tmpUserimg_1,_tmpMobile_1,_tmpRating_1);
            } else {
              _tmpRider = null;
            }
            // Riderequest's constructor takes 64 arguments in an order that differs from the
            // column order: driver and rider come right after paymethod, before driverdistance,
            // destinationeta, destinationdistance, polyline and approach. A swap between two
            // arguments of the same type would still type-check, so each argument has to be
            // checked against the constructor by name.
            _result = new Riderequest(_tmpId,_tmpPid,_tmpDid,_tmpStatus_1,_tmpPulat,_tmpPulng,_tmpPuaddr,_tmpDolat,_tmpDolng,_tmpDoaddr,_tmpReqdate,_tmpAssigndate,_tmpCanceldate,_tmpAbortdate,_tmpStartdate,_tmpEnddate,_tmpExtmeters,_tmpExtsecond,_tmpExtshort,_tmpDrivereta,_tmpRealpulat,_tmpRealpulng,_tmpRealpuaddr,_tmpRealdolat,_tmpRealdolng,_tmpRealdoaddr,_tmpExtprice,_tmpDriverfee,_tmpZegofee,_tmpPassprice,_tmpNumpass,_tmpReqlevel,_tmpPassrating,_tmpDrivrating,_tmpDiscount,_tmpPromoid,_tmpShid,_tmpAbortreason,_tmpCancelreason,_tmpShortid,_tmpDriverprice,_tmpNotes,_tmpCphone,_tmpJobref,_tmpCname,_tmpRgb,_tmpServicename,_tmpPbid,_tmpTip,_tmpExtmin,_tmpExtmax,_tmpDextmin,_tmpDextmax,_tmpRoadapimeters,_tmpOrigin,_tmpSeconds,_tmpPaymethod,_tmpDriver,_tmpRider,_tmpDriverdistance,_tmpDestinationeta,_tmpDestinationdistance,_tmpPolyline,_tmpApproach);
          } else {
            // Reached when moveToFirst found no row; the suspended caller then resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a column lookup that throws, so a failed
          // read does not leave it open.
          _cursor.close();
          // Releasing here is possible because this Callable runs exactly once; the LiveData
          // readers below re-run their Callable and return their query object only in finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a LiveData that re-reads the row with the given id each time the Riderequest table
  // changes while the LiveData is active. The id is bound once here and stays fixed for the life
  // of this LiveData.
  @Override
  public LiveData<Riderequest> getRideDbByIdLiveData(final int id) {
    // The same SQL as getRideDbById; the difference is that the bound query object here lives as
    // long as the LiveData rather than for one read.
    final String _sql = "SELECT * FROM Riderequest WHERE id == ?";
    // Acquired once per call to this method, not once per re-read; the finalize override below is
    // what gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the Riderequest table is watched, and the false flag runs each re-read outside a
    // transaction. Any write to the table, even one to a different id, triggers a re-read, and
    // every re-read builds a new Riderequest.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Riderequest"}, false, new Callable<Riderequest>() {
      @Override
      public Riderequest call() throws Exception {
        // This Callable may run many times; each run opens a fresh cursor on the same bound query
        // object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up again on every run, because each run works on its own new
          // cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPulat = CursorUtil.getColumnIndexOrThrow(_cursor, "pulat");
          final int _cursorIndexOfPulng = CursorUtil.getColumnIndexOrThrow(_cursor, "pulng");
          final int _cursorIndexOfPuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "puaddr");
          final int _cursorIndexOfDolat = CursorUtil.getColumnIndexOrThrow(_cursor, "dolat");
          final int _cursorIndexOfDolng = CursorUtil.getColumnIndexOrThrow(_cursor, "dolng");
          final int _cursorIndexOfDoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "doaddr");
          final int _cursorIndexOfReqdate = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdate");
          final int _cursorIndexOfAssigndate = CursorUtil.getColumnIndexOrThrow(_cursor, "assigndate");
          final int _cursorIndexOfCanceldate = CursorUtil.getColumnIndexOrThrow(_cursor, "canceldate");
          final int _cursorIndexOfAbortdate = CursorUtil.getColumnIndexOrThrow(_cursor, "abortdate");
          final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
          final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
          final int _cursorIndexOfExtmeters = CursorUtil.getColumnIndexOrThrow(_cursor, "extmeters");
          final int _cursorIndexOfExtsecond = CursorUtil.getColumnIndexOrThrow(_cursor, "extsecond");
          final int _cursorIndexOfExtshort = CursorUtil.getColumnIndexOrThrow(_cursor, "extshort");
          final int _cursorIndexOfDrivereta = CursorUtil.getColumnIndexOrThrow(_cursor, "drivereta");
          final int _cursorIndexOfRealpulat = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulat");
          final int _cursorIndexOfRealpulng = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulng");
          final int _cursorIndexOfRealpuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realpuaddr");
          final int _cursorIndexOfRealdolat = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolat");
          final int _cursorIndexOfRealdolng = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolng");
          final int _cursorIndexOfRealdoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realdoaddr");
          final int _cursorIndexOfExtprice = CursorUtil.getColumnIndexOrThrow(_cursor, "extprice");
          final int _cursorIndexOfDriverfee = CursorUtil.getColumnIndexOrThrow(_cursor, "driverfee");
          final int _cursorIndexOfZegofee = CursorUtil.getColumnIndexOrThrow(_cursor, "zegofee");
          final int _cursorIndexOfPassprice = CursorUtil.getColumnIndexOrThrow(_cursor, "passprice");
          final int _cursorIndexOfNumpass = CursorUtil.getColumnIndexOrThrow(_cursor, "numpass");
          final int _cursorIndexOfReqlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "reqlevel");
          final int _cursorIndexOfPassrating = CursorUtil.getColumnIndexOrThrow(_cursor, "passrating");
          final int _cursorIndexOfDrivrating = CursorUtil.getColumnIndexOrThrow(_cursor, "drivrating");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfPromoid = CursorUtil.getColumnIndexOrThrow(_cursor, "promoid");
          final int _cursorIndexOfShid = CursorUtil.getColumnIndexOrThrow(_cursor, "shid");
          final int _cursorIndexOfAbortreason = CursorUtil.getColumnIndexOrThrow(_cursor, "abortreason");
          final int _cursorIndexOfCancelreason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelreason");
          final int _cursorIndexOfShortid = CursorUtil.getColumnIndexOrThrow(_cursor, "shortid");
          final int _cursorIndexOfDriverprice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverprice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cphone");
          final int _cursorIndexOfJobref = CursorUtil.getColumnIndexOrThrow(_cursor, "jobref");
          final int _cursorIndexOfCname = CursorUtil.getColumnIndexOrThrow(_cursor, "cname");
          final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
          final int _cursorIndexOfServicename = CursorUtil.getColumnIndexOrThrow(_cursor, "servicename");
          final int _cursorIndexOfPbid = CursorUtil.getColumnIndexOrThrow(_cursor, "pbid");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfExtmin = CursorUtil.getColumnIndexOrThrow(_cursor, "extmin");
          final int _cursorIndexOfExtmax = CursorUtil.getColumnIndexOrThrow(_cursor, "extmax");
          final int _cursorIndexOfDextmin = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmin");
          final int _cursorIndexOfDextmax = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmax");
          final int _cursorIndexOfRoadapimeters = CursorUtil.getColumnIndexOrThrow(_cursor, "roadapimeters");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfPaymethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymethod");
          final int _cursorIndexOfDriverdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "driverdistance");
          final int _cursorIndexOfDestinationeta = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationeta");
          final int _cursorIndexOfDestinationdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationdistance");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
          final int _cursorIndexOfCompactDriverDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_did");
          final int _cursorIndexOfCompactDriverLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lat");
          final int _cursorIndexOfCompactDriverLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lng");
          final int _cursorIndexOfCompactDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_name");
          final int _cursorIndexOfCompactDriverBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_brand");
          final int _cursorIndexOfCompactDriverModel = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_model");
          final int _cursorIndexOfCompactDriverYear = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_year");
          final int _cursorIndexOfCompactDriverColor = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_color");
          final int _cursorIndexOfCompactDriverCarimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_carimg");
          final int _cursorIndexOfCompactDriverUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_userimg");
          final int _cursorIndexOfCompactDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rating");
          final int _cursorIndexOfCompactDriverRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rtstatus");
          final int _cursorIndexOfCompactDriverCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_current");
          final int _cursorIndexOfCompactDriverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_mobile");
          final int _cursorIndexOfCompactDriverInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_insdate");
          final int _cursorIndexOfCompactDriverTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_tripnum");
          final int _cursorIndexOfCompactDriverPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_plate");
          final int _cursorIndexOfCompactUserDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_did");
          final int _cursorIndexOfCompactUserLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lat");
          final int _cursorIndexOfCompactUserLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lng");
          final int _cursorIndexOfCompactUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_name");
          final int _cursorIndexOfCompactUserRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rtstatus");
          final int _cursorIndexOfCompactUserCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_current");
          final int _cursorIndexOfCompactUserUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_userimg");
          final int _cursorIndexOfCompactUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_mobile");
          final int _cursorIndexOfCompactUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rating");
          final Riderequest _result;
          // An empty result yields null, which is also what observers receive after this row is
          // deleted or clearAll empties the table.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            final Integer _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getInt(_cursorIndexOfDid);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final RideRequestStatus _tmpStatus_1;
            _tmpStatus_1 = __rideRequestStatusConverter.fromStringToRideRequestStatus(_tmpStatus);
            final Double _tmpPulat;
            if (_cursor.isNull(_cursorIndexOfPulat)) {
              _tmpPulat = null;
            } else {
              _tmpPulat = _cursor.getDouble(_cursorIndexOfPulat);
            }
            final Double _tmpPulng;
            if (_cursor.isNull(_cursorIndexOfPulng)) {
              _tmpPulng = null;
            } else {
              _tmpPulng = _cursor.getDouble(_cursorIndexOfPulng);
            }
            final String _tmpPuaddr;
            _tmpPuaddr = _cursor.getString(_cursorIndexOfPuaddr);
            final Double _tmpDolat;
            if (_cursor.isNull(_cursorIndexOfDolat)) {
              _tmpDolat = null;
            } else {
              _tmpDolat = _cursor.getDouble(_cursorIndexOfDolat);
            }
            final Double _tmpDolng;
            if (_cursor.isNull(_cursorIndexOfDolng)) {
              _tmpDolng = null;
            } else {
              _tmpDolng = _cursor.getDouble(_cursorIndexOfDolng);
            }
            final String _tmpDoaddr;
            _tmpDoaddr = _cursor.getString(_cursorIndexOfDoaddr);
            final Long _tmpReqdate;
            if (_cursor.isNull(_cursorIndexOfReqdate)) {
              _tmpReqdate = null;
            } else {
              _tmpReqdate = _cursor.getLong(_cursorIndexOfReqdate);
            }
            final Long _tmpAssigndate;
            if (_cursor.isNull(_cursorIndexOfAssigndate)) {
              _tmpAssigndate = null;
            } else {
              _tmpAssigndate = _cursor.getLong(_cursorIndexOfAssigndate);
            }
            final Long _tmpCanceldate;
            if (_cursor.isNull(_cursorIndexOfCanceldate)) {
              _tmpCanceldate = null;
            } else {
              _tmpCanceldate = _cursor.getLong(_cursorIndexOfCanceldate);
            }
            final Long _tmpAbortdate;
            if (_cursor.isNull(_cursorIndexOfAbortdate)) {
              _tmpAbortdate = null;
            } else {
              _tmpAbortdate = _cursor.getLong(_cursorIndexOfAbortdate);
            }
            final Long _tmpStartdate;
            if (_cursor.isNull(_cursorIndexOfStartdate)) {
              _tmpStartdate = null;
            } else {
              _tmpStartdate = _cursor.getLong(_cursorIndexOfStartdate);
            }
            final Long _tmpEnddate;
            if (_cursor.isNull(_cursorIndexOfEnddate)) {
              _tmpEnddate = null;
            } else {
              _tmpEnddate = _cursor.getLong(_cursorIndexOfEnddate);
            }
            final Integer _tmpExtmeters;
            if (_cursor.isNull(_cursorIndexOfExtmeters)) {
              _tmpExtmeters = null;
            } else {
              _tmpExtmeters = _cursor.getInt(_cursorIndexOfExtmeters);
            }
            final Integer _tmpExtsecond;
            if (_cursor.isNull(_cursorIndexOfExtsecond)) {
              _tmpExtsecond = null;
            } else {
              _tmpExtsecond = _cursor.getInt(_cursorIndexOfExtsecond);
            }
            final Integer _tmpExtshort;
            if (_cursor.isNull(_cursorIndexOfExtshort)) {
              _tmpExtshort = null;
            } else {
              _tmpExtshort = _cursor.getInt(_cursorIndexOfExtshort);
            }
            final Integer _tmpDrivereta;
            if (_cursor.isNull(_cursorIndexOfDrivereta)) {
              _tmpDrivereta = null;
            } else {
              _tmpDrivereta = _cursor.getInt(_cursorIndexOfDrivereta);
            }
            final Double _tmpRealpulat;
            if (_cursor.isNull(_cursorIndexOfRealpulat)) {
              _tmpRealpulat = null;
            } else {
              _tmpRealpulat = _cursor.getDouble(_cursorIndexOfRealpulat);
            }
            final Double _tmpRealpulng;
            if (_cursor.isNull(_cursorIndexOfRealpulng)) {
              _tmpRealpulng = null;
            } else {
              _tmpRealpulng = _cursor.getDouble(_cursorIndexOfRealpulng);
            }
            final String _tmpRealpuaddr;
            _tmpRealpuaddr = _cursor.getString(_cursorIndexOfRealpuaddr);
            final Double _tmpRealdolat;
            if (_cursor.isNull(_cursorIndexOfRealdolat)) {
              _tmpRealdolat = null;
            } else {
              _tmpRealdolat = _cursor.getDouble(_cursorIndexOfRealdolat);
            }
            final Double _tmpRealdolng;
            if (_cursor.isNull(_cursorIndexOfRealdolng)) {
              _tmpRealdolng = null;
            } else {
              _tmpRealdolng = _cursor.getDouble(_cursorIndexOfRealdolng);
            }
            final String _tmpRealdoaddr;
            _tmpRealdoaddr = _cursor.getString(_cursorIndexOfRealdoaddr);
            final Integer _tmpExtprice;
            if (_cursor.isNull(_cursorIndexOfExtprice)) {
              _tmpExtprice = null;
            } else {
              _tmpExtprice = _cursor.getInt(_cursorIndexOfExtprice);
            }
            final Integer _tmpDriverfee;
            if (_cursor.isNull(_cursorIndexOfDriverfee)) {
              _tmpDriverfee = null;
            } else {
              _tmpDriverfee = _cursor.getInt(_cursorIndexOfDriverfee);
            }
            final Integer _tmpZegofee;
            if (_cursor.isNull(_cursorIndexOfZegofee)) {
              _tmpZegofee = null;
            } else {
              _tmpZegofee = _cursor.getInt(_cursorIndexOfZegofee);
            }
            final Integer _tmpPassprice;
            if (_cursor.isNull(_cursorIndexOfPassprice)) {
              _tmpPassprice = null;
            } else {
              _tmpPassprice = _cursor.getInt(_cursorIndexOfPassprice);
            }
            final Integer _tmpNumpass;
            if (_cursor.isNull(_cursorIndexOfNumpass)) {
              _tmpNumpass = null;
            } else {
              _tmpNumpass = _cursor.getInt(_cursorIndexOfNumpass);
            }
            final Integer _tmpReqlevel;
            if (_cursor.isNull(_cursorIndexOfReqlevel)) {
              _tmpReqlevel = null;
            } else {
              _tmpReqlevel = _cursor.getInt(_cursorIndexOfReqlevel);
            }
            final Integer _tmpPassrating;
            if (_cursor.isNull(_cursorIndexOfPassrating)) {
              _tmpPassrating = null;
            } else {
              _tmpPassrating = _cursor.getInt(_cursorIndexOfPassrating);
            }
            final Integer _tmpDrivrating;
            if (_cursor.isNull(_cursorIndexOfDrivrating)) {
              _tmpDrivrating = null;
            } else {
              _tmpDrivrating = _cursor.getInt(_cursorIndexOfDrivrating);
            }
            final Integer _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            }
            final Integer _tmpPromoid;
            if (_cursor.isNull(_cursorIndexOfPromoid)) {
              _tmpPromoid = null;
            } else {
              _tmpPromoid = _cursor.getInt(_cursorIndexOfPromoid);
            }
            final String _tmpShid;
            _tmpShid = _cursor.getString(_cursorIndexOfShid);
            final String _tmpAbortreason;
            _tmpAbortreason = _cursor.getString(_cursorIndexOfAbortreason);
            final String _tmpCancelreason;
            _tmpCancelreason = _cursor.getString(_cursorIndexOfCancelreason);
            final String _tmpShortid;
            _tmpShortid = _cursor.getString(_cursorIndexOfShortid);
            final Integer _tmpDriverprice;
            if (_cursor.isNull(_cursorIndexOfDriverprice)) {
              _tmpDriverprice = null;
            } else {
              _tmpDriverprice = _cursor.getInt(_cursorIndexOfDriverprice);
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpCphone;
            _tmpCphone = _cursor.getString(_cursorIndexOfCphone);
            final String _tmpJobref;
            _tmpJobref = _cursor.getString(_cursorIndexOfJobref);
            final String _tmpCname;
            _tmpCname = _cursor.getString(_cursorIndexOfCname);
            final String _tmpRgb;
            _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
            final String _tmpServicename;
            _tmpServicename = _cursor.getString(_cursorIndexOfServicename);
            final Integer _tmpPbid;
            if (_cursor.isNull(_cursorIndexOfPbid)) {
              _tmpPbid = null;
            } else {
              _tmpPbid = _cursor.getInt(_cursorIndexOfPbid);
            }
            final Integer _tmpTip;
            if (_cursor.isNull(_cursorIndexOfTip)) {
              _tmpTip = null;
            } else {
              _tmpTip = _cursor.getInt(_cursorIndexOfTip);
            }
            final Integer _tmpExtmin;
            if (_cursor.isNull(_cursorIndexOfExtmin)) {
              _tmpExtmin = null;
            } else {
              _tmpExtmin = _cursor.getInt(_cursorIndexOfExtmin);
            }
            final Integer _tmpExtmax;
            if (_cursor.isNull(_cursorIndexOfExtmax)) {
              _tmpExtmax = null;
            } else {
              _tmpExtmax = _cursor.getInt(_cursorIndexOfExtmax);
            }
            final Integer _tmpDextmin;
            if (_cursor.isNull(_cursorIndexOfDextmin)) {
              _tmpDextmin = null;
            } else {
              _tmpDextmin = _cursor.getInt(_cursorIndexOfDextmin);
            }
            final Integer _tmpDextmax;
            if (_cursor.isNull(_cursorIndexOfDextmax)) {
              _tmpDextmax = null;
            } else {
              _tmpDextmax = _cursor.getInt(_cursorIndexOfDextmax);
            }
            final Integer _tmpRoadapimeters;
            if (_cursor.isNull(_cursorIndexOfRoadapimeters)) {
              _tmpRoadapimeters = null;
            } else {
              _tmpRoadapimeters = _cursor.getInt(_cursorIndexOfRoadapimeters);
            }
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final Integer _tmpSeconds;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmpSeconds = null;
            } else {
              _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            }
            final String _tmpPaymethod;
            _tmpPaymethod = _cursor.getString(_cursorIndexOfPaymethod);
            final Integer _tmpDriverdistance;
            if (_cursor.isNull(_cursorIndexOfDriverdistance)) {
              _tmpDriverdistance = null;
            } else {
              _tmpDriverdistance = _cursor.getInt(_cursorIndexOfDriverdistance);
            }
            final Integer _tmpDestinationeta;
            if (_cursor.isNull(_cursorIndexOfDestinationeta)) {
              _tmpDestinationeta = null;
            } else {
              _tmpDestinationeta = _cursor.getInt(_cursorIndexOfDestinationeta);
            }
            final Integer _tmpDestinationdistance;
            if (_cursor.isNull(_cursorIndexOfDestinationdistance)) {
              _tmpDestinationdistance = null;
            } else {
              _tmpDestinationdistance = _cursor.getInt(_cursorIndexOfDestinationdistance);
            }
            final String _tmpPolyline;
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            final String _tmpApproach;
            _tmpApproach = _cursor.getString(_cursorIndexOfApproach);
            final CompactDriver _tmpDriver;
            // The all-NULL rule for embedded objects matches getRideDbById, so a driver that was
            // written as 17 NULLs reaches observers as null as well.
            if (!(_cursor.isNull(_cursorIndexOfCompactDriverDid) && _cursor.isNull(_cursorIndexOfCompactDriverLat) && _cursor.isNull(_cursorIndexOfCompactDriverLng) && _cursor.isNull(_cursorIndexOfCompactDriverName) && _cursor.isNull(_cursorIndexOfCompactDriverBrand) && _cursor.isNull(_cursorIndexOfCompactDriverModel) && _cursor.isNull(_cursorIndexOfCompactDriverYear) && _cursor.isNull(_cursorIndexOfCompactDriverColor) && _cursor.isNull(_cursorIndexOfCompactDriverCarimg) && _cursor.isNull(_cursorIndexOfCompactDriverUserimg) && _cursor.isNull(_cursorIndexOfCompactDriverRating) && _cursor.isNull(_cursorIndexOfCompactDriverRtstatus) && _cursor.isNull(_cursorIndexOfCompactDriverCurrent) && _cursor.isNull(_cursorIndexOfCompactDriverMobile) && _cursor.isNull(_cursorIndexOfCompactDriverInsdate) && _cursor.isNull(_cursorIndexOfCompactDriverTripnum) && _cursor.isNull(_cursorIndexOfCompactDriverPlate))) {
              final Integer _tmpDriverDid;
              if (_cursor.isNull(_cursorIndexOfCompactDriverDid)) {
                _tmpDriverDid = null;
              } else {
                _tmpDriverDid = _cursor.getInt(_cursorIndexOfCompactDriverDid);
              }
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfCompactDriverLat);
              }
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfCompactDriverLng);
              }
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfCompactDriverName);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfCompactDriverBrand);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfCompactDriverModel);
              final Integer _tmpYear;
              if (_cursor.isNull(_cursorIndexOfCompactDriverYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getInt(_cursorIndexOfCompactDriverYear);
              }
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfCompactDriverColor);
              final String _tmpCarimg;
              _tmpCarimg = _cursor.getString(_cursorIndexOfCompactDriverCarimg);
              final String _tmpUserimg;
              _tmpUserimg = _cursor.getString(_cursorIndexOfCompactDriverUserimg);
              final Double _tmpRating;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getDouble(_cursorIndexOfCompactDriverRating);
              }
              final Integer _tmpRtstatus;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRtstatus)) {
                _tmpRtstatus = null;
              } else {
                _tmpRtstatus = _cursor.getInt(_cursorIndexOfCompactDriverRtstatus);
              }
              final RideStatus _tmpRtstatus_1;
              _tmpRtstatus_1 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus);
              final Integer _tmpCurrent;
              if (_cursor.isNull(_cursorIndexOfCompactDriverCurrent)) {
                _tmpCurrent = null;
              } else {
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCompactDriverCurrent);
              }
              final String _tmpMobile;
              _tmpMobile = _cursor.getString(_cursorIndexOfCompactDriverMobile);
              final Long _tmpInsdate;
              if (_cursor.isNull(_cursorIndexOfCompactDriverInsdate)) {
                _tmpInsdate = null;
              } else {
                _tmpInsdate = _cursor.getLong(_cursorIndexOfCompactDriverInsdate);
              }
              final Integer _tmpTripnum;
              if (_cursor.isNull(_cursorIndexOfCompactDriverTripnum)) {
                _tmpTripnum = null;
              } else {
                _tmpTripnum = _cursor.getInt(_cursorIndexOfCompactDriverTripnum);
              }
              final String _tmpPlate;
              _tmpPlate = _cursor.getString(_cursorIndexOfCompactDriverPlate);
              _tmpDriver = new CompactDriver(_tmpDriverDid,_tmpLat,_tmpLng,_tmpName,_tmpBrand,_tmpModel,_tmpYear,_tmpColor,_tmpCarimg,_tmpUserimg,_tmpRating,_tmpRtstatus_1,_tmpCurrent,_tmpMobile,_tmpInsdate,_tmpTripnum,_tmpPlate);
            } else {
              _tmpDriver = null;
            }
            final CompactUser _tmpRider;
            if (!(_cursor.isNull(_cursorIndexOfCompactUserDid) && _cursor.isNull(_cursorIndexOfCompactUserLat) && _cursor.isNull(_cursorIndexOfCompactUserLng) && _cursor.isNull(_cursorIndexOfCompactUserName) && _cursor.isNull(_cursorIndexOfCompactUserRtstatus) && _cursor.isNull(_cursorIndexOfCompactUserCurrent) && _cursor.isNull(_cursorIndexOfCompactUserUserimg) && _cursor.isNull(_cursorIndexOfCompactUserMobile) && _cursor.isNull(_cursorIndexOfCompactUserRating))) {
              final Integer _tmpDid_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserDid)) {
                _tmpDid_1 = null;
              } else {
                _tmpDid_1 = _cursor.getInt(_cursorIndexOfCompactUserDid);
              }
              final Double _tmpLat_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLat)) {
                _tmpLat_1 = null;
              } else {
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfCompactUserLat);
              }
              final Double _tmpLng_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLng)) {
                _tmpLng_1 = null;
              } else {
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfCompactUserLng);
              }
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfCompactUserName);
              final Integer _tmpRtstatus_2;
              if (_cursor.isNull(_cursorIndexOfCompactUserRtstatus)) {
                _tmpRtstatus_2 = null;
              } else {
                _tmpRtstatus_2 = _cursor.getInt(_cursorIndexOfCompactUserRtstatus);
              }
              final RideStatus _tmpRtstatus_3;
              _tmpRtstatus_3 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus_2);
              final Integer _tmpCurrent_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserCurrent)) {
                _tmpCurrent_1 = null;
              } else {
                _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCompactUserCurrent);
              }
              final String _tmpUserimg_1;
              _tmpUserimg_1 = _cursor.getString(_cursorIndexOfCompactUserUserimg);
              final String _tmpMobile_1;
              _tmpMobile_1 = _cursor.getString(_cursorIndexOfCompactUserMobile);
              final Double _tmpRating_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserRating)) {
                _tmpRating_1 = null;
              } else {
                _tmpRating_1 = _cursor.getDouble(_cursorIndexOfCompactUserRating);
              }
              _tmpRider = new CompactUser(_tmpDid_1,_tmpLat_1,_tmpLng_1,_tmpName_1,_tmpRtstatus_3,_tmpCurrent_1,_tmpUserimg_1,_tmpMobile_1,_tmpRating_1);
            } else {
              _tmpRider = null;
            }
            // The mapping is identical to getRideDbById; a change to the column set or to
            // Riderequest's constructor has to be made in all three read methods.
            _result = new Riderequest(_tmpId,_tmpPid,_tmpDid,_tmpStatus_1,_tmpPulat,_tmpPulng,_tmpPuaddr,_tmpDolat,_tmpDolng,_tmpDoaddr,_tmpReqdate,_tmpAssigndate,_tmpCanceldate,_tmpAbortdate,_tmpStartdate,_tmpEnddate,_tmpExtmeters,_tmpExtsecond,_tmpExtshort,_tmpDrivereta,_tmpRealpulat,_tmpRealpulng,_tmpRealpuaddr,_tmpRealdolat,_tmpRealdolng,_tmpRealdoaddr,_tmpExtprice,_tmpDriverfee,_tmpZegofee,_tmpPassprice,_tmpNumpass,_tmpReqlevel,_tmpPassrating,_tmpDrivrating,_tmpDiscount,_tmpPromoid,_tmpShid,_tmpAbortreason,_tmpCancelreason,_tmpShortid,_tmpDriverprice,_tmpNotes,_tmpCphone,_tmpJobref,_tmpCname,_tmpRgb,_tmpServicename,_tmpPbid,_tmpTip,_tmpExtmin,_tmpExtmax,_tmpDextmin,_tmpDextmax,_tmpRoadapimeters,_tmpOrigin,_tmpSeconds,_tmpPaymethod,_tmpDriver,_tmpRider,_tmpDriverdistance,_tmpDestinationeta,_tmpDestinationdistance,_tmpPolyline,_tmpApproach);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object keeps its binding so the
          // next invalidation can reuse it.
          _cursor.close();
        }
      }

      // The pooled query object goes back when this Callable is garbage-collected, which happens
      // once nothing holds the LiveData that owns it; until then it stays out of the pool.
      @Override
      protected void finalize() {
        // A Callable can only be collected when no thread is still running its call method, so
        // this release cannot overlap a re-read that is still using the query object.
        _statement.release();
      }
    });
  }

  // Shares its name with the by-id overload but takes no id: the LiveData holds the row with the
  // highest id and is re-read whenever the table changes. With ids 3, 7 and 12 stored it holds row
  // 12; after row 12 is deleted the next re-read yields row 7, and after clearAll it yields null.
  @Override
  public LiveData<Riderequest> getRideDbByIdLiveData() {
    // Descending order with LIMIT 1 keeps a single row, so which row counts as newest depends
    // entirely on id order, not on reqdate or any other column.
    final String _sql = "SELECT * FROM Riderequest ORDER BY id desc LIMIT 1";
    // No placeholders, so the pooled query object is acquired with zero arguments and needs no
    // binding before it is run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the by-id variant, this watches only the Riderequest table; inserting a row with a
    // higher id is what moves the result to that new row on the next re-read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Riderequest"}, false, new Callable<Riderequest>() {
      @Override
      public Riderequest call() throws Exception {
        // Each run executes the ORDER BY query again, so the choice of highest id is recomputed
        // from the table's current contents rather than remembered from a previous run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups and row decoding below match the by-id readers one for one; only
          // the query that selects the row differs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPulat = CursorUtil.getColumnIndexOrThrow(_cursor, "pulat");
          final int _cursorIndexOfPulng = CursorUtil.getColumnIndexOrThrow(_cursor, "pulng");
          final int _cursorIndexOfPuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "puaddr");
          final int _cursorIndexOfDolat = CursorUtil.getColumnIndexOrThrow(_cursor, "dolat");
          final int _cursorIndexOfDolng = CursorUtil.getColumnIndexOrThrow(_cursor, "dolng");
          final int _cursorIndexOfDoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "doaddr");
          final int _cursorIndexOfReqdate = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdate");
          final int _cursorIndexOfAssigndate = CursorUtil.getColumnIndexOrThrow(_cursor, "assigndate");
          final int _cursorIndexOfCanceldate = CursorUtil.getColumnIndexOrThrow(_cursor, "canceldate");
          final int _cursorIndexOfAbortdate = CursorUtil.getColumnIndexOrThrow(_cursor, "abortdate");
          final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
          final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
          final int _cursorIndexOfExtmeters = CursorUtil.getColumnIndexOrThrow(_cursor, "extmeters");
          final int _cursorIndexOfExtsecond = CursorUtil.getColumnIndexOrThrow(_cursor, "extsecond");
          final int _cursorIndexOfExtshort = CursorUtil.getColumnIndexOrThrow(_cursor, "extshort");
          final int _cursorIndexOfDrivereta = CursorUtil.getColumnIndexOrThrow(_cursor, "drivereta");
          final int _cursorIndexOfRealpulat = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulat");
          final int _cursorIndexOfRealpulng = CursorUtil.getColumnIndexOrThrow(_cursor, "realpulng");
          final int _cursorIndexOfRealpuaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realpuaddr");
          final int _cursorIndexOfRealdolat = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolat");
          final int _cursorIndexOfRealdolng = CursorUtil.getColumnIndexOrThrow(_cursor, "realdolng");
          final int _cursorIndexOfRealdoaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "realdoaddr");
          final int _cursorIndexOfExtprice = CursorUtil.getColumnIndexOrThrow(_cursor, "extprice");
          final int _cursorIndexOfDriverfee = CursorUtil.getColumnIndexOrThrow(_cursor, "driverfee");
          final int _cursorIndexOfZegofee = CursorUtil.getColumnIndexOrThrow(_cursor, "zegofee");
          final int _cursorIndexOfPassprice = CursorUtil.getColumnIndexOrThrow(_cursor, "passprice");
          final int _cursorIndexOfNumpass = CursorUtil.getColumnIndexOrThrow(_cursor, "numpass");
          final int _cursorIndexOfReqlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "reqlevel");
          final int _cursorIndexOfPassrating = CursorUtil.getColumnIndexOrThrow(_cursor, "passrating");
          final int _cursorIndexOfDrivrating = CursorUtil.getColumnIndexOrThrow(_cursor, "drivrating");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfPromoid = CursorUtil.getColumnIndexOrThrow(_cursor, "promoid");
          final int _cursorIndexOfShid = CursorUtil.getColumnIndexOrThrow(_cursor, "shid");
          final int _cursorIndexOfAbortreason = CursorUtil.getColumnIndexOrThrow(_cursor, "abortreason");
          final int _cursorIndexOfCancelreason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelreason");
          final int _cursorIndexOfShortid = CursorUtil.getColumnIndexOrThrow(_cursor, "shortid");
          final int _cursorIndexOfDriverprice = CursorUtil.getColumnIndexOrThrow(_cursor, "driverprice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCphone = CursorUtil.getColumnIndexOrThrow(_cursor, "cphone");
          final int _cursorIndexOfJobref = CursorUtil.getColumnIndexOrThrow(_cursor, "jobref");
          final int _cursorIndexOfCname = CursorUtil.getColumnIndexOrThrow(_cursor, "cname");
          final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
          final int _cursorIndexOfServicename = CursorUtil.getColumnIndexOrThrow(_cursor, "servicename");
          final int _cursorIndexOfPbid = CursorUtil.getColumnIndexOrThrow(_cursor, "pbid");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfExtmin = CursorUtil.getColumnIndexOrThrow(_cursor, "extmin");
          final int _cursorIndexOfExtmax = CursorUtil.getColumnIndexOrThrow(_cursor, "extmax");
          final int _cursorIndexOfDextmin = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmin");
          final int _cursorIndexOfDextmax = CursorUtil.getColumnIndexOrThrow(_cursor, "dextmax");
          final int _cursorIndexOfRoadapimeters = CursorUtil.getColumnIndexOrThrow(_cursor, "roadapimeters");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfPaymethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymethod");
          final int _cursorIndexOfDriverdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "driverdistance");
          final int _cursorIndexOfDestinationeta = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationeta");
          final int _cursorIndexOfDestinationdistance = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationdistance");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "approach");
          final int _cursorIndexOfCompactDriverDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_did");
          final int _cursorIndexOfCompactDriverLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lat");
          final int _cursorIndexOfCompactDriverLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_lng");
          final int _cursorIndexOfCompactDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_name");
          final int _cursorIndexOfCompactDriverBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_brand");
          final int _cursorIndexOfCompactDriverModel = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_model");
          final int _cursorIndexOfCompactDriverYear = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_year");
          final int _cursorIndexOfCompactDriverColor = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_color");
          final int _cursorIndexOfCompactDriverCarimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_carimg");
          final int _cursorIndexOfCompactDriverUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_userimg");
          final int _cursorIndexOfCompactDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rating");
          final int _cursorIndexOfCompactDriverRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_rtstatus");
          final int _cursorIndexOfCompactDriverCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_current");
          final int _cursorIndexOfCompactDriverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_mobile");
          final int _cursorIndexOfCompactDriverInsdate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_insdate");
          final int _cursorIndexOfCompactDriverTripnum = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_tripnum");
          final int _cursorIndexOfCompactDriverPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_driver_plate");
          final int _cursorIndexOfCompactUserDid = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_did");
          final int _cursorIndexOfCompactUserLat = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lat");
          final int _cursorIndexOfCompactUserLng = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_lng");
          final int _cursorIndexOfCompactUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_name");
          final int _cursorIndexOfCompactUserRtstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rtstatus");
          final int _cursorIndexOfCompactUserCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_current");
          final int _cursorIndexOfCompactUserUserimg = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_userimg");
          final int _cursorIndexOfCompactUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_mobile");
          final int _cursorIndexOfCompactUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "compact_user_rating");
          final Riderequest _result;
          // With LIMIT 1 there is at most one row, so moveToFirst is false only when the table is
          // empty.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            final Integer _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getInt(_cursorIndexOfDid);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final RideRequestStatus _tmpStatus_1;
            _tmpStatus_1 = __rideRequestStatusConverter.fromStringToRideRequestStatus(_tmpStatus);
            final Double _tmpPulat;
            if (_cursor.isNull(_cursorIndexOfPulat)) {
              _tmpPulat = null;
            } else {
              _tmpPulat = _cursor.getDouble(_cursorIndexOfPulat);
            }
            final Double _tmpPulng;
            if (_cursor.isNull(_cursorIndexOfPulng)) {
              _tmpPulng = null;
            } else {
              _tmpPulng = _cursor.getDouble(_cursorIndexOfPulng);
            }
            final String _tmpPuaddr;
            _tmpPuaddr = _cursor.getString(_cursorIndexOfPuaddr);
            final Double _tmpDolat;
            if (_cursor.isNull(_cursorIndexOfDolat)) {
              _tmpDolat = null;
            } else {
              _tmpDolat = _cursor.getDouble(_cursorIndexOfDolat);
            }
            final Double _tmpDolng;
            if (_cursor.isNull(_cursorIndexOfDolng)) {
              _tmpDolng = null;
            } else {
              _tmpDolng = _cursor.getDouble(_cursorIndexOfDolng);
            }
            final String _tmpDoaddr;
            _tmpDoaddr = _cursor.getString(_cursorIndexOfDoaddr);
            final Long _tmpReqdate;
            if (_cursor.isNull(_cursorIndexOfReqdate)) {
              _tmpReqdate = null;
            } else {
              _tmpReqdate = _cursor.getLong(_cursorIndexOfReqdate);
            }
            final Long _tmpAssigndate;
            if (_cursor.isNull(_cursorIndexOfAssigndate)) {
              _tmpAssigndate = null;
            } else {
              _tmpAssigndate = _cursor.getLong(_cursorIndexOfAssigndate);
            }
            final Long _tmpCanceldate;
            if (_cursor.isNull(_cursorIndexOfCanceldate)) {
              _tmpCanceldate = null;
            } else {
              _tmpCanceldate = _cursor.getLong(_cursorIndexOfCanceldate);
            }
            final Long _tmpAbortdate;
            if (_cursor.isNull(_cursorIndexOfAbortdate)) {
              _tmpAbortdate = null;
            } else {
              _tmpAbortdate = _cursor.getLong(_cursorIndexOfAbortdate);
            }
            final Long _tmpStartdate;
            if (_cursor.isNull(_cursorIndexOfStartdate)) {
              _tmpStartdate = null;
            } else {
              _tmpStartdate = _cursor.getLong(_cursorIndexOfStartdate);
            }
            final Long _tmpEnddate;
            if (_cursor.isNull(_cursorIndexOfEnddate)) {
              _tmpEnddate = null;
            } else {
              _tmpEnddate = _cursor.getLong(_cursorIndexOfEnddate);
            }
            final Integer _tmpExtmeters;
            if (_cursor.isNull(_cursorIndexOfExtmeters)) {
              _tmpExtmeters = null;
            } else {
              _tmpExtmeters = _cursor.getInt(_cursorIndexOfExtmeters);
            }
            final Integer _tmpExtsecond;
            if (_cursor.isNull(_cursorIndexOfExtsecond)) {
              _tmpExtsecond = null;
            } else {
              _tmpExtsecond = _cursor.getInt(_cursorIndexOfExtsecond);
            }
            final Integer _tmpExtshort;
            if (_cursor.isNull(_cursorIndexOfExtshort)) {
              _tmpExtshort = null;
            } else {
              _tmpExtshort = _cursor.getInt(_cursorIndexOfExtshort);
            }
            final Integer _tmpDrivereta;
            if (_cursor.isNull(_cursorIndexOfDrivereta)) {
              _tmpDrivereta = null;
            } else {
              _tmpDrivereta = _cursor.getInt(_cursorIndexOfDrivereta);
            }
            final Double _tmpRealpulat;
            if (_cursor.isNull(_cursorIndexOfRealpulat)) {
              _tmpRealpulat = null;
            } else {
              _tmpRealpulat = _cursor.getDouble(_cursorIndexOfRealpulat);
            }
            final Double _tmpRealpulng;
            if (_cursor.isNull(_cursorIndexOfRealpulng)) {
              _tmpRealpulng = null;
            } else {
              _tmpRealpulng = _cursor.getDouble(_cursorIndexOfRealpulng);
            }
            final String _tmpRealpuaddr;
            _tmpRealpuaddr = _cursor.getString(_cursorIndexOfRealpuaddr);
            final Double _tmpRealdolat;
            if (_cursor.isNull(_cursorIndexOfRealdolat)) {
              _tmpRealdolat = null;
            } else {
              _tmpRealdolat = _cursor.getDouble(_cursorIndexOfRealdolat);
            }
            final Double _tmpRealdolng;
            if (_cursor.isNull(_cursorIndexOfRealdolng)) {
              _tmpRealdolng = null;
            } else {
              _tmpRealdolng = _cursor.getDouble(_cursorIndexOfRealdolng);
            }
            final String _tmpRealdoaddr;
            _tmpRealdoaddr = _cursor.getString(_cursorIndexOfRealdoaddr);
            final Integer _tmpExtprice;
            if (_cursor.isNull(_cursorIndexOfExtprice)) {
              _tmpExtprice = null;
            } else {
              _tmpExtprice = _cursor.getInt(_cursorIndexOfExtprice);
            }
            final Integer _tmpDriverfee;
            if (_cursor.isNull(_cursorIndexOfDriverfee)) {
              _tmpDriverfee = null;
            } else {
              _tmpDriverfee = _cursor.getInt(_cursorIndexOfDriverfee);
            }
            final Integer _tmpZegofee;
            if (_cursor.isNull(_cursorIndexOfZegofee)) {
              _tmpZegofee = null;
            } else {
              _tmpZegofee = _cursor.getInt(_cursorIndexOfZegofee);
            }
            final Integer _tmpPassprice;
            if (_cursor.isNull(_cursorIndexOfPassprice)) {
              _tmpPassprice = null;
            } else {
              _tmpPassprice = _cursor.getInt(_cursorIndexOfPassprice);
            }
            final Integer _tmpNumpass;
            if (_cursor.isNull(_cursorIndexOfNumpass)) {
              _tmpNumpass = null;
            } else {
              _tmpNumpass = _cursor.getInt(_cursorIndexOfNumpass);
            }
            final Integer _tmpReqlevel;
            if (_cursor.isNull(_cursorIndexOfReqlevel)) {
              _tmpReqlevel = null;
            } else {
              _tmpReqlevel = _cursor.getInt(_cursorIndexOfReqlevel);
            }
            final Integer _tmpPassrating;
            if (_cursor.isNull(_cursorIndexOfPassrating)) {
              _tmpPassrating = null;
            } else {
              _tmpPassrating = _cursor.getInt(_cursorIndexOfPassrating);
            }
            final Integer _tmpDrivrating;
            if (_cursor.isNull(_cursorIndexOfDrivrating)) {
              _tmpDrivrating = null;
            } else {
              _tmpDrivrating = _cursor.getInt(_cursorIndexOfDrivrating);
            }
            final Integer _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            }
            final Integer _tmpPromoid;
            if (_cursor.isNull(_cursorIndexOfPromoid)) {
              _tmpPromoid = null;
            } else {
              _tmpPromoid = _cursor.getInt(_cursorIndexOfPromoid);
            }
            final String _tmpShid;
            _tmpShid = _cursor.getString(_cursorIndexOfShid);
            final String _tmpAbortreason;
            _tmpAbortreason = _cursor.getString(_cursorIndexOfAbortreason);
            final String _tmpCancelreason;
            _tmpCancelreason = _cursor.getString(_cursorIndexOfCancelreason);
            final String _tmpShortid;
            _tmpShortid = _cursor.getString(_cursorIndexOfShortid);
            final Integer _tmpDriverprice;
            if (_cursor.isNull(_cursorIndexOfDriverprice)) {
              _tmpDriverprice = null;
            } else {
              _tmpDriverprice = _cursor.getInt(_cursorIndexOfDriverprice);
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpCphone;
            _tmpCphone = _cursor.getString(_cursorIndexOfCphone);
            final String _tmpJobref;
            _tmpJobref = _cursor.getString(_cursorIndexOfJobref);
            final String _tmpCname;
            _tmpCname = _cursor.getString(_cursorIndexOfCname);
            final String _tmpRgb;
            _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
            final String _tmpServicename;
            _tmpServicename = _cursor.getString(_cursorIndexOfServicename);
            final Integer _tmpPbid;
            if (_cursor.isNull(_cursorIndexOfPbid)) {
              _tmpPbid = null;
            } else {
              _tmpPbid = _cursor.getInt(_cursorIndexOfPbid);
            }
            final Integer _tmpTip;
            if (_cursor.isNull(_cursorIndexOfTip)) {
              _tmpTip = null;
            } else {
              _tmpTip = _cursor.getInt(_cursorIndexOfTip);
            }
            final Integer _tmpExtmin;
            if (_cursor.isNull(_cursorIndexOfExtmin)) {
              _tmpExtmin = null;
            } else {
              _tmpExtmin = _cursor.getInt(_cursorIndexOfExtmin);
            }
            final Integer _tmpExtmax;
            if (_cursor.isNull(_cursorIndexOfExtmax)) {
              _tmpExtmax = null;
            } else {
              _tmpExtmax = _cursor.getInt(_cursorIndexOfExtmax);
            }
            final Integer _tmpDextmin;
            if (_cursor.isNull(_cursorIndexOfDextmin)) {
              _tmpDextmin = null;
            } else {
              _tmpDextmin = _cursor.getInt(_cursorIndexOfDextmin);
            }
            final Integer _tmpDextmax;
            if (_cursor.isNull(_cursorIndexOfDextmax)) {
              _tmpDextmax = null;
            } else {
              _tmpDextmax = _cursor.getInt(_cursorIndexOfDextmax);
            }
            final Integer _tmpRoadapimeters;
            if (_cursor.isNull(_cursorIndexOfRoadapimeters)) {
              _tmpRoadapimeters = null;
            } else {
              _tmpRoadapimeters = _cursor.getInt(_cursorIndexOfRoadapimeters);
            }
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final Integer _tmpSeconds;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmpSeconds = null;
            } else {
              _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            }
            final String _tmpPaymethod;
            _tmpPaymethod = _cursor.getString(_cursorIndexOfPaymethod);
            final Integer _tmpDriverdistance;
            if (_cursor.isNull(_cursorIndexOfDriverdistance)) {
              _tmpDriverdistance = null;
            } else {
              _tmpDriverdistance = _cursor.getInt(_cursorIndexOfDriverdistance);
            }
            final Integer _tmpDestinationeta;
            if (_cursor.isNull(_cursorIndexOfDestinationeta)) {
              _tmpDestinationeta = null;
            } else {
              _tmpDestinationeta = _cursor.getInt(_cursorIndexOfDestinationeta);
            }
            final Integer _tmpDestinationdistance;
            if (_cursor.isNull(_cursorIndexOfDestinationdistance)) {
              _tmpDestinationdistance = null;
            } else {
              _tmpDestinationdistance = _cursor.getInt(_cursorIndexOfDestinationdistance);
            }
            final String _tmpPolyline;
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            final String _tmpApproach;
            _tmpApproach = _cursor.getString(_cursorIndexOfApproach);
            final CompactDriver _tmpDriver;
            if (!(_cursor.isNull(_cursorIndexOfCompactDriverDid) && _cursor.isNull(_cursorIndexOfCompactDriverLat) && _cursor.isNull(_cursorIndexOfCompactDriverLng) && _cursor.isNull(_cursorIndexOfCompactDriverName) && _cursor.isNull(_cursorIndexOfCompactDriverBrand) && _cursor.isNull(_cursorIndexOfCompactDriverModel) && _cursor.isNull(_cursorIndexOfCompactDriverYear) && _cursor.isNull(_cursorIndexOfCompactDriverColor) && _cursor.isNull(_cursorIndexOfCompactDriverCarimg) && _cursor.isNull(_cursorIndexOfCompactDriverUserimg) && _cursor.isNull(_cursorIndexOfCompactDriverRating) && _cursor.isNull(_cursorIndexOfCompactDriverRtstatus) && _cursor.isNull(_cursorIndexOfCompactDriverCurrent) && _cursor.isNull(_cursorIndexOfCompactDriverMobile) && _cursor.isNull(_cursorIndexOfCompactDriverInsdate) && _cursor.isNull(_cursorIndexOfCompactDriverTripnum) && _cursor.isNull(_cursorIndexOfCompactDriverPlate))) {
              final Integer _tmpDriverDid;
              if (_cursor.isNull(_cursorIndexOfCompactDriverDid)) {
                _tmpDriverDid = null;
              } else {
                _tmpDriverDid = _cursor.getInt(_cursorIndexOfCompactDriverDid);
              }
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfCompactDriverLat);
              }
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfCompactDriverLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfCompactDriverLng);
              }
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfCompactDriverName);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfCompactDriverBrand);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfCompactDriverModel);
              final Integer _tmpYear;
              if (_cursor.isNull(_cursorIndexOfCompactDriverYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getInt(_cursorIndexOfCompactDriverYear);
              }
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfCompactDriverColor);
              final String _tmpCarimg;
              _tmpCarimg = _cursor.getString(_cursorIndexOfCompactDriverCarimg);
              final String _tmpUserimg;
              _tmpUserimg = _cursor.getString(_cursorIndexOfCompactDriverUserimg);
              final Double _tmpRating;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getDouble(_cursorIndexOfCompactDriverRating);
              }
              final Integer _tmpRtstatus;
              if (_cursor.isNull(_cursorIndexOfCompactDriverRtstatus)) {
                _tmpRtstatus = null;
              } else {
                _tmpRtstatus = _cursor.getInt(_cursorIndexOfCompactDriverRtstatus);
              }
              final RideStatus _tmpRtstatus_1;
              _tmpRtstatus_1 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus);
              final Integer _tmpCurrent;
              if (_cursor.isNull(_cursorIndexOfCompactDriverCurrent)) {
                _tmpCurrent = null;
              } else {
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCompactDriverCurrent);
              }
              final String _tmpMobile;
              _tmpMobile = _cursor.getString(_cursorIndexOfCompactDriverMobile);
              final Long _tmpInsdate;
              if (_cursor.isNull(_cursorIndexOfCompactDriverInsdate)) {
                _tmpInsdate = null;
              } else {
                _tmpInsdate = _cursor.getLong(_cursorIndexOfCompactDriverInsdate);
              }
              final Integer _tmpTripnum;
              if (_cursor.isNull(_cursorIndexOfCompactDriverTripnum)) {
                _tmpTripnum = null;
              } else {
                _tmpTripnum = _cursor.getInt(_cursorIndexOfCompactDriverTripnum);
              }
              final String _tmpPlate;
              _tmpPlate = _cursor.getString(_cursorIndexOfCompactDriverPlate);
              _tmpDriver = new CompactDriver(_tmpDriverDid,_tmpLat,_tmpLng,_tmpName,_tmpBrand,_tmpModel,_tmpYear,_tmpColor,_tmpCarimg,_tmpUserimg,_tmpRating,_tmpRtstatus_1,_tmpCurrent,_tmpMobile,_tmpInsdate,_tmpTripnum,_tmpPlate);
            } else {
              _tmpDriver = null;
            }
            final CompactUser _tmpRider;
            if (!(_cursor.isNull(_cursorIndexOfCompactUserDid) && _cursor.isNull(_cursorIndexOfCompactUserLat) && _cursor.isNull(_cursorIndexOfCompactUserLng) && _cursor.isNull(_cursorIndexOfCompactUserName) && _cursor.isNull(_cursorIndexOfCompactUserRtstatus) && _cursor.isNull(_cursorIndexOfCompactUserCurrent) && _cursor.isNull(_cursorIndexOfCompactUserUserimg) && _cursor.isNull(_cursorIndexOfCompactUserMobile) && _cursor.isNull(_cursorIndexOfCompactUserRating))) {
              final Integer _tmpDid_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserDid)) {
                _tmpDid_1 = null;
              } else {
                _tmpDid_1 = _cursor.getInt(_cursorIndexOfCompactUserDid);
              }
              final Double _tmpLat_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLat)) {
                _tmpLat_1 = null;
              } else {
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfCompactUserLat);
              }
              final Double _tmpLng_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserLng)) {
                _tmpLng_1 = null;
              } else {
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfCompactUserLng);
              }
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfCompactUserName);
              final Integer _tmpRtstatus_2;
              if (_cursor.isNull(_cursorIndexOfCompactUserRtstatus)) {
                _tmpRtstatus_2 = null;
              } else {
                _tmpRtstatus_2 = _cursor.getInt(_cursorIndexOfCompactUserRtstatus);
              }
              final RideStatus _tmpRtstatus_3;
              _tmpRtstatus_3 = __rideStatusConverter.fromStringToRideStatus(_tmpRtstatus_2);
              final Integer _tmpCurrent_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserCurrent)) {
                _tmpCurrent_1 = null;
              } else {
                _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCompactUserCurrent);
              }
              final String _tmpUserimg_1;
              _tmpUserimg_1 = _cursor.getString(_cursorIndexOfCompactUserUserimg);
              final String _tmpMobile_1;
              _tmpMobile_1 = _cursor.getString(_cursorIndexOfCompactUserMobile);
              final Double _tmpRating_1;
              if (_cursor.isNull(_cursorIndexOfCompactUserRating)) {
                _tmpRating_1 = null;
              } else {
                _tmpRating_1 = _cursor.getDouble(_cursorIndexOfCompactUserRating);
              }
              _tmpRider = new CompactUser(_tmpDid_1,_tmpLat_1,_tmpLng_1,_tmpName_1,_tmpRtstatus_3,_tmpCurrent_1,_tmpUserimg_1,_tmpMobile_1,_tmpRating_1);
            } else {
              _tmpRider = null;
            }
            // A new Riderequest is built on every run and delivered to observers, so an observer
            // still holding an instance from an earlier run keeps the values of that earlier read.
            _result = new Riderequest(_tmpId,_tmpPid,_tmpDid,_tmpStatus_1,_tmpPulat,_tmpPulng,_tmpPuaddr,_tmpDolat,_tmpDolng,_tmpDoaddr,_tmpReqdate,_tmpAssigndate,_tmpCanceldate,_tmpAbortdate,_tmpStartdate,_tmpEnddate,_tmpExtmeters,_tmpExtsecond,_tmpExtshort,_tmpDrivereta,_tmpRealpulat,_tmpRealpulng,_tmpRealpuaddr,_tmpRealdolat,_tmpRealdolng,_tmpRealdoaddr,_tmpExtprice,_tmpDriverfee,_tmpZegofee,_tmpPassprice,_tmpNumpass,_tmpReqlevel,_tmpPassrating,_tmpDrivrating,_tmpDiscount,_tmpPromoid,_tmpShid,_tmpAbortreason,_tmpCancelreason,_tmpShortid,_tmpDriverprice,_tmpNotes,_tmpCphone,_tmpJobref,_tmpCname,_tmpRgb,_tmpServicename,_tmpPbid,_tmpTip,_tmpExtmin,_tmpExtmax,_tmpDextmin,_tmpDextmax,_tmpRoadapimeters,_tmpOrigin,_tmpSeconds,_tmpPaymethod,_tmpDriver,_tmpRider,_tmpDriverdistance,_tmpDestinationeta,_tmpDestinationdistance,_tmpPolyline,_tmpApproach);
          } else {
            // Reached only when the table holds no rows at all, for example right after clearAll.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run, while the zero-argument query object stays out of the
          // pool until finalize.
          _cursor.close();
        }
      }

      // Returns the query object to the pool when this Callable is collected, the same arrangement
      // as in the by-id LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
