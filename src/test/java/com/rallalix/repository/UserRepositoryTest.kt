/*
 * Saves a User through UserRepository into Room and reads it back by id, including an enum status
 * and a negative double. Reading an id that was never saved gives a Resource.Error with code 4
 * instead of a null success.
 */
package com.rallalix.repository

import com.rallalix.model.RideStatus
import com.rallalix.model.User
import com.rallalix.utils.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun userIsStoredInRoomAndReadBack() = runBlocking {
        val repo = UserRepository()
        repo.saveUserInDb(User(id = 7, fname = "Ada", lname = "Lee", mobok = 1,
            rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER, llat = -31.9))

        val read = repo.readUserFromDb(7)
        assertTrue(read is Resource.Success)
        assertEquals("Ada", read.data!!.fname)
        assertEquals(RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER, read.data!!.rtstatus)
        // A delta of 0.0 needs the stored double to come back bit for bit.
        assertEquals(-31.9, read.data!!.llat!!, 0.0)

        // Only id 7 was saved in this test, so 8 misses.
        val missing = repo.readUserFromDb(8)
        assertTrue(missing is Resource.Error)
        assertEquals(4, missing.error!!.code)
    }
}
