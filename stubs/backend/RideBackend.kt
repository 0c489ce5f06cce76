// Replacement for the app's REST backend (a server that cannot be had here): a small working in-memory
// server on 127.0.0.1 with only the endpoints the app calls, JSON through Gson. Driver dispatch is not
// rebuilt; tests and the launcher drive the server object instead.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallalix.model.Conf
import com.rallalix.model.RideStatus
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.network.request.BootRequest
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class RideBackend {
    private class Failure(val http: Int, val code: Int, val msg: String) : Exception(msg)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Pair<Regex, (HttpExchange, List<String>) -> Any>>()

    val users = mutableMapOf<Int, User>()
    val cards = mutableMapOf<Int, MutableList<StripeCard>>()
    private var nextUserId = 1

    /** A configuration error to answer instead of the configuration: (code, msg). */
    var confError: Pair<Int, String>? = null

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/ws/"

    val conf = listOf(
        Conf(Conf.PRICING_MAXIMUM_FEE, "6000"),
        Conf(Conf.NUMBER_OF_FEEDBACKS, "3"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "0.en", "Late"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "1.en", "Rude driver"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "2.en", "Dirty car"),
        Conf(Conf.NUMBER_OF_ABORT_MOTIVATIONS, "2"),
        Conf(Conf.RIDER_ABORT_REASONS + "0.en", "Changed my plans"),
        Conf(Conf.RIDER_ABORT_REASONS + "1.en", "Driver too far")
    )

    init {
        route("POST", "conf") { _, _ -> confError?.let { throw Failure(400, it.first, it.second) } ?: conf }
        route("POST", "user/silent") { ex, _ ->
            val req = body(ex, BootRequest::class.java)
            val user = users[req.uid] ?: throw Failure(400, 4, "User not found")
            if (user.zegotoken != req.zegotoken) throw Failure(401, 403, "Logged in elsewhere")
            user
        }
        route("GET", "card/uid/(\\d+)") { ex, p -> cards[authorised(ex, p[0].toInt()).id!!].orEmpty() }
        server.createContext("/ws/") { ex -> handle(ex) }
    }

    fun start(): RideBackend = apply { server.start() }

    /** Forgets every user, card and injected error. */
    fun reset() {
        users.clear()
        cards.clear()
        confError = null
    }

    companion object {
        /** One server per process, started on first use; the app is pointed at it before its first call. */
        val shared by lazy {
            RideBackend().start().also { System.setProperty("rallalix.base_url", it.baseUrl) }
        }
    }

    fun stop() = server.stop(0)

    /** A user that has signed up, with a validated phone and a token. */
    fun addUser(fname: String, prefix: String, mobile: String, mobok: Int = 1): User {
        val user = User(id = nextUserId++, fname = fname, lname = "Rider", prefix = prefix, mobile = mobile,
            country = "au", mobok = mobok, zegotoken = UUID.randomUUID().toString(),
            rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_IDLE, refcode = "REF${nextUserId}", tripnum = 0)
        users[user.id!!] = user
        return user
    }

    private fun route(method: String, path: String, handler: (HttpExchange, List<String>) -> Any) {
        routes += Regex("$method /ws/$path") to handler
    }

    private fun <T> body(ex: HttpExchange, type: Class<T>): T =
        gson.fromJson(ex.requestBody.reader().readText(), type) ?: throw Failure(400, 2, "Missing body")

    /** The user whose token came with the request; another user's token is refused. */
    private fun authorised(ex: HttpExchange, uid: Int): User {
        val user = users[uid] ?: throw Failure(400, 4, "User not found")
        if (ex.requestHeaders.getFirst("zegotoken") != user.zegotoken) throw Failure(401, 403, "Logged in elsewhere")
        return user
    }

    private fun handle(ex: HttpExchange) {
        val key = "${ex.requestMethod} ${ex.requestURI.path}"
        val (status, payload) = try {
            val (regex, handler) = routes.firstOrNull { it.first.matches(key) }
                ?: throw Failure(404, 404, "No such endpoint: $key")
            200 to gson.toJson(handler(ex, regex.matchEntire(key)!!.groupValues.drop(1)))
        } catch (f: Failure) {
            f.http to gson.toJson(JsonObject().apply { addProperty("code", f.code); addProperty("msg", f.msg) })
        }
        val bytes = payload.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
