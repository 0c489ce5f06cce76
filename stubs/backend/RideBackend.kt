// Replacement for the app's REST backend (a server that cannot be had here): a small working in-memory
// server on 127.0.0.1 with only the endpoints the app calls, JSON through Gson. Driver dispatch is not
// rebuilt; tests and the launcher drive the server object instead.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallalix.model.Address
import com.rallalix.model.Conf
import com.rallalix.model.RideStatus
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.model.Userpromo
import com.rallalix.network.request.BootRequest
import com.rallalix.network.request.PinRequest
import com.rallalix.network.request.ReferralRequest
import com.rallalix.network.request.ResendPinRequest
import com.rallalix.network.request.StripeCreateCustomerRequest
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class RideBackend {
    class Failure(val http: Int, val code: Int, val msg: String) : Exception(msg)

    internal val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Pair<Regex, (List<String>, HttpExchange) -> Any>>()
    private val random = java.security.SecureRandom()

    val users = mutableMapOf<Int, User>()
    val cards = mutableMapOf<Int, MutableList<StripeCard>>()
    val addresses = mutableMapOf<Int, MutableList<Address>>()
    val userPromos = mutableMapOf<Int, MutableList<Userpromo>>()
    internal var nextAddressId = 1
    val drivers = mutableListOf<com.rallalix.model.CompactDriver>()
    val rides = mutableMapOf<Int, com.rallalix.network.request.Riderequest>()
    val chats = mutableMapOf<Int, MutableList<com.rallalix.model.Message>>()
    val feedbacks = mutableListOf<com.rallalix.network.request.Feedback>()
    val bookings = mutableMapOf<Int, com.rallalix.model.Prebooking>()
    internal var nextRideId = 1
    internal var nextBookingId = 1
    internal var nextUserPromoId = 1
    private var nextUserId = 1

    /** A configuration error to answer instead of the configuration: (code, msg). */
    var confError: Pair<Int, String>? = null

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/ws/"

    val conf = listOf(
        Conf(Conf.PRICING_MAXIMUM_FEE, "6000"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "1.en", "Late"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "2.en", "Rude driver"),
        Conf(Conf.RIDER_FEEDBACK_REASONS + "3.en", "Dirty car"),
        Conf(Conf.RIDER_ABORT_REASONS + "1.en", "Changed my plans"),
        Conf(Conf.RIDER_ABORT_REASONS + "2.en", "Driver too far"),
        Conf(Conf.RIDER_ABORT_REASONS + "3.en", "Booked by mistake")
    )

    init {
        route("POST", "conf") { _, _ -> confError?.let { throw Failure(400, it.first, it.second) } ?: conf }
        route("POST", "user/silent") { _, ex ->
            val req = body(ex, BootRequest::class.java)
            val user = users[req.uid] ?: throw Failure(400, 4, "User not found")
            if (user.zegotoken != req.zegotoken) throw Failure(401, 403, "Logged in elsewhere")
            user
        }
        route("POST", "user/login") { _, ex -> login(body(ex, BootRequest::class.java)) }
        route("POST", "user/signup") { _, ex ->
            val req = body(ex, BootRequest::class.java)
            if (users.values.any { it.prefix == req.prefix && it.mobile == digits(req.mobile) })
                throw Failure(400, 110, "This number is already registered: log in instead")
            issuePin(addUser("", req.prefix ?: "", digits(req.mobile), mobok = 0).also { it.lname = ""; it.country = req.country })
        }
        route("POST", "user/validate") { _, ex ->
            val req = body(ex, PinRequest::class.java)
            val user = authorised(ex, req.uid)
            if (pins[req.uid] != req.pin) throw Failure(400, 106, "The PIN is not correct")
            pins.remove(req.uid)
            user.apply { mobok = 1 }
        }
        route("POST", "user/resend") { _, ex -> issuePin(authorised(ex, body(ex, ResendPinRequest::class.java).uid)) }
        route("POST", "user/complete") { _, ex ->
            val sent = body(ex, User::class.java)
            authorised(ex, sent.id ?: -1).apply {
                fname = sent.fname; lname = sent.lname; email = sent.email
                racnumber = sent.racnumber; fbid = sent.fbid ?: fbid
            }
        }
        route("POST", "user/referral") { _, ex ->
            val req = body(ex, ReferralRequest::class.java)
            val user = authorised(ex, req.uid)
            val friend = users.values.firstOrNull { it.refcode.equals(req.code.trim(), true) && it.id != user.id }
                ?: throw Failure(400, 112, "This code is not valid")
            user.apply { refuid = friend.id }
        }
        route("GET", "card/uid/(\\d+)") { p, ex -> cards[authorised(ex, p[0].toInt()).id!!].orEmpty() }
        route("POST", "card") { _, ex ->
            val req = body(ex, StripeCreateCustomerRequest::class.java)
            val user = authorised(ex, req.uid)
            // the billing stand-in's token: tok_<brand>_<last4>_<month>_<year>_<random>
            val part = req.token.split("_")
            if (part.size < 6 || part[0] != "tok") throw Failure(400, 135, "The card could not be added")
            val list = cards.getOrPut(req.uid) { mutableListOf() }
            list += StripeCard(null, card = "card_" + part[5], customer = "cus_${req.uid}", brand = part[1].replace('-', ' '),
                lastdigit = part[2], expmonth = part[3].toInt(), expyear = part[4].toInt(), preferred = if (list.isEmpty()) 1 else 0)
            user.apply { payok = 1; stripeid = "cus_${req.uid}" }
        }
        route("GET", "user/(\\d+)") { p, ex -> authorised(ex, p[0].toInt()) }
        route("POST", "user") { _, ex ->
            val sent = body(ex, User::class.java)
            val user = authorised(ex, sent.id ?: -1)
            val newMobile = sent.prefix != user.prefix || digits(sent.mobile) != user.mobile
            user.apply {
                fname = sent.fname; lname = sent.lname; email = sent.email; wemail = sent.wemail
                racnumber = sent.racnumber; img = sent.img; fbid = sent.fbid
                prefix = sent.prefix; mobile = digits(sent.mobile); country = sent.country
            }
            // a changed mobile number is validated again with a PIN
            if (newMobile) issuePin(user.apply { mobok = 0 }) else user
        }
        route("POST", "card/uid/(\\d+)/default") { p, ex ->
            val sent = body(ex, StripeCard::class.java)
            val list = cards[authorised(ex, p[0].toInt()).id!!].orEmpty()
            if (list.none { it.card == sent.card }) throw Failure(400, 135, "No such card")
            list.forEach { it.preferred = if (it.card == sent.card) 1 else 0 }
            list
        }
        route("POST", "card/uid/(\\d+)/delete") { p, ex ->
            val sent = body(ex, StripeCard::class.java)
            val list = cards.getOrPut(authorised(ex, p[0].toInt()).id!!) { mutableListOf() }
            if (!list.removeAll { it.card == sent.card }) throw Failure(400, 135, "No such card")
            // the default card is one per user: another takes its place
            if (list.isNotEmpty() && list.none { it.preferred == 1 }) list.first().preferred = 1
            list
        }
        installPlaces()
        installPromos()
        installRides()
        resetRides()
        server.createContext("/ws/") { ex -> handle(ex) }
    }

    fun start(): RideBackend = apply { server.start() }

    /** Forgets every user, card and injected error. */
    fun reset() {
        users.clear()
        cards.clear()
        pins.clear()
        confError = null
        resetRides()
        addresses.clear()
        userPromos.clear()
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

    /** The PIN that the SMS gateway would have sent to each user. */
    val pins = mutableMapOf<Int, String>()

    internal fun issuePin(user: User): User {
        val pin = (1000 + random.nextInt(9000)).toString()
        pins[user.id!!] = pin
        // No SMS is sent: the PIN is only printed to standard output and kept in pins, where tests
        // read it.
        println("SMS to ${user.prefix}${user.mobile}: your PIN is $pin")
        return user
    }

    /** The number as typed may hold spaces or dashes. */
    internal fun digits(mobile: String?) = mobile.orEmpty().filter { it.isDigit() }

    /** A log in gives the user a new token: a session elsewhere ends. */
    private fun login(req: BootRequest): User {
        val user = users.values.firstOrNull {
            if (req.fbid != null) it.fbid == req.fbid else it.prefix == req.prefix && it.mobile == digits(req.mobile)
        } ?: throw Failure(400, 4, if (req.fbid != null) "No account is linked to this Facebook account: sign up first" else "No account with this number: sign up first")
        user.zegotoken = UUID.randomUUID().toString()
        if (req.fbid != null) return user
        user.mobok = 0
        return issuePin(user)
    }

    internal fun route(method: String, path: String, handler: (List<String>, HttpExchange) -> Any) {
        routes += Regex("$method /ws/$path") to handler
    }

    internal fun <T> body(ex: HttpExchange, type: Class<T>): T =
        gson.fromJson(ex.requestBody.reader().readText(), type) ?: throw Failure(400, 2, "Missing body")

    /** The user whose token came with the request; another user's token is refused. */
    internal fun authorised(ex: HttpExchange, uid: Int): User {
        val user = users[uid] ?: throw Failure(400, 4, "User not found")
        if (ex.requestHeaders.getFirst("zegotoken") != user.zegotoken) throw Failure(401, 403, "Logged in elsewhere")
        return user
    }

    private fun handle(ex: HttpExchange) {
        val key = "${ex.requestMethod} ${ex.requestURI.path}"
        val (status, payload) = try {
            val (regex, handler) = routes.firstOrNull { it.first.matches(key) }
                ?: throw Failure(404, 404, "No such endpoint: $key")
            200 to gson.toJson(handler(regex.matchEntire(key)!!.groupValues.drop(1), ex))
        } catch (f: Failure) {
            f.http to gson.toJson(JsonObject().apply { addProperty("code", f.code); addProperty("msg", f.msg) })
        }
        val bytes = payload.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
