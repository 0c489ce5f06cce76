/*
 * Checks how NetworkManager turns Retrofit responses into Resource values. Success keeps the body.
 * Status 400 and 500 parse an ErrorObject from the body, and 401 and 403 both give code 403 and
 * post a session-expired message on the default EventBus. A success with a null body, passed
 * through callApi, becomes an error with code 2. The Expired subscriber counts those posts, and
 * the error helper builds JSON error responses.
 */
package com.rallalix.network

import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.utils.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    class Expired {
        var count = 0

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so the count is
         * final once the decode that posted has returned.
         */
        @Subscribe
        fun on(message: EventBusMessage.showSessionExpiredDialog) {
            count++
        }
    }

    private fun error(code: Int, body: String) =
        Response.error<String>(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun successCarriesTheBody() {
        val res = NetworkManager.decodeNetworkResponse(Response.success("ok"))
        assertTrue(res is Resource.Success)
        assertEquals("ok", res.data)
    }

    @Test
    fun serverErrorsCarryTheErrorObjectOfTheBody() {
        for (code in listOf(400, 500)) {
            // The same JSON body is parsed for both status codes. The 139 and the message come
            // from the body, not from the status.
            val res = NetworkManager.decodeNetworkResponse(error(code, """{"code":139,"msg":"too far"}"""))
            assertTrue(res is Resource.Error)
            assertEquals(139, res.error!!.code)
            assertEquals("too far", res.error!!.msg)
        }
        // a body that is no ErrorObject gives the default error
        assertEquals(2, NetworkManager.decodeNetworkResponse(error(500, "oops")).error!!.code)
    }

    @Test
    fun unauthorisedAndForbiddenPostTheSessionExpiredMessage() {
        // The subscriber is registered on the shared default bus, and the finally block removes it
        // even when an assertion fails. Otherwise it would keep counting in later tests.
        val expired = Expired()
        EventBus.getDefault().register(expired)
        try {
            for (code in listOf(401, 403)) {
                val res = NetworkManager.decodeNetworkResponse(error(code, "{}"))
                // Both 401 and 403 give 403, and the empty JSON body plays no part in that code.
                assertEquals(403, res.error!!.code)
            }
            assertEquals(2, expired.count)
        } finally {
            EventBus.getDefault().unregister(expired)
        }
    }

    @Test
    fun successWithoutBodyBecomesAnError() = runBlocking {
        // callApi is a suspend call here, hence runBlocking. The lambda's null body yields code 2,
        // the same code as the unparsable body above.
        val res = NetworkManager.callApi<String> { Response.success(null) }
        assertTrue(res is Resource.Error)
        assertEquals(2, res.error!!.code)
    }
}
