// Part of the backend replacement (stubs/backend/RideBackend.kt): ETA, prices, ride requests and their
// states, chat, feedback, pre-bookings and history. Dispatching drivers is not rebuilt: a test or the
// launcher moves a ride on through driverAccepts / startRide / endRide / driverAborts / timeOut.
package backend

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.rallalix.model.CompactDriver
import com.rallalix.model.CompactRequest
import com.rallalix.model.Message
import com.rallalix.model.Position
import com.rallalix.model.Prebooking
import com.rallalix.model.Ratings
import com.rallalix.model.RideStatus
import com.rallalix.model.Service
import com.rallalix.model.User
import com.rallalix.model.V2CompactRequest
import com.rallalix.modeldata.CompactUser
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PreBookingResponse
import com.rallalix.network.Response.PriceResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.Feedback
import com.rallalix.network.request.PreBookingRequest
import com.rallalix.network.request.PriceRequest
import com.rallalix.network.request.RideAction
import com.rallalix.network.request.RideRequestAction
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.sun.net.httpserver.HttpExchange
import kotlin.math.roundToInt

/** The centre of the operating area and its radius in metres. */
val AREA_CENTER = LatLng(-31.950275, 115.860114)
const val AREA_RADIUS = 60_000.0
/** A pickup farther than this from the rider's last position needs a confirmation (error 139). */
const val PICKUP_DISTANCE = 2_000.0
/**
 * Every ETA and duration here is straight-line distance divided by this fixed speed, with no roads
 * or traffic.
 */
private const val SPEED = 8.3 // m/s, about 30 km/h

val SERVICES = listOf(
    Service(1, "Standard", "Up to 4 seats", null, 0, "standard", "1B5E20"),
    Service(2, "Premium", "Up to 4 seats, premium cars", null, 1, "premium", "0D47A1"),
    Service(3, "Van", "Up to 7 seats", null, 2, "van", "6D4C41")
)

/** The fare in cents: 3.50 plus 1.50 a km, more for the higher service levels. */
fun fare(level: Int, metres: Double) = ((350 + 150 * metres / 1000) * (1 + 0.4 * level)).roundToInt()

/** The range the rider is shown before the ride: the fare less and more 10%. */
fun fareRange(price: Int) = (price * 0.9).roundToInt() to (price * 1.1).roundToInt()

/**
 * Encodes 21 evenly spaced points on the great circle between the two ends, so the map draws a
 * straight line. A directions service would give a route that follows the roads.
 */
fun route(from: LatLng, to: LatLng): String =
    PolyUtil.encode((0..20).map { SphericalUtil.interpolate(from, to, it / 20.0) })

private fun distance(a: LatLng, b: LatLng) = SphericalUtil.computeDistanceBetween(a, b)

internal fun RideBackend.resetRides() {
    rides.clear(); chats.clear(); feedbacks.clear(); bookings.clear()
    drivers.clear()
    drivers += CompactDriver(did = 1001, lat = -31.9530, lng = 115.8575, name = "Dan Driver", brand = "Toyota",
        model = "Camry", year = 2021, color = "white", rating = 4.6, mobile = "+61400111222", insdate = 1_600_000_000,
        tripnum = 1234, plate = "1ABC234", rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
    drivers += CompactDriver(did = 1002, lat = -31.9450, lng = 115.8650, name = "Eve Wheels", brand = "Kia",
        model = "Carnival", year = 2020, color = "black", rating = 4.9, mobile = "+61400333444", insdate = 1_550_000_000,
        tripnum = 87, plate = "1XYZ987", rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
}

/** The user whose token came with the request. */
private fun RideBackend.caller(ex: HttpExchange): User =
    users.values.firstOrNull { it.zegotoken != null && it.zegotoken == ex.requestHeaders.getFirst("zegotoken") }
        ?: throw RideBackend.Failure(401, 403, "Logged in elsewhere")

private fun RideBackend.ride(rid: Int, user: User): Riderequest =
    rides[rid]?.takeIf { it.pid == user.id } ?: throw RideBackend.Failure(400, 5, "Ride not found")

/** The rider's state goes with the ride: the app reads it from both. */
private fun RideBackend.setRiderState(ride: Riderequest, state: RideStatus) {
    val user = users.getValue(ride.pid!!)
    user.rtstatus = state
    user.current = if (state == RideStatus.REALTIME_STATUS_PASSENGER_IDLE) null else ride.id
    ride.rider = CompactUser(did = user.id, lat = user.llat, lng = user.llon, name = user.fname,
        rtstatus = state, current = user.current, userimg = user.img, mobile = user.mobile, rating = user.pavg)
}

private fun RideBackend.newRide(req: Riderequest, user: User, force: Boolean): Riderequest {
    val pickup = LatLng(req.pulat ?: throw RideBackend.Failure(400, 121, "Pickup missing"), req.pulng!!)
    val dropoff = LatLng(req.dolat ?: throw RideBackend.Failure(400, 121, "Drop-off missing"), req.dolng!!)
    if (distance(pickup, AREA_CENTER) > AREA_RADIUS || distance(dropoff, AREA_CENTER) > AREA_RADIUS)
        throw RideBackend.Failure(400, 120, "We do not operate in this area yet")
    if (drivers.isEmpty()) throw RideBackend.Failure(400, 124, "No drivers are available right now")
    if (!force && user.llat != null && user.llon != null && distance(pickup, LatLng(user.llat!!, user.llon!!)) > PICKUP_DISTANCE)
        throw RideBackend.Failure(400, 139, "The pickup is far from where you are. Request anyway?")
    val metres = distance(pickup, dropoff)
    val level = req.reqlevel ?: 0
    val id = nextRideId++
    val price = fare(level, metres)
    val (min, max) = fareRange(price)
    val ride = req.copy(id = id, pid = user.id, status = RideRequestStatus.STATUS_IDLE,
        reqdate = System.currentTimeMillis() / 1000, extmeters = metres.roundToInt(), extsecond = (metres / SPEED).roundToInt(),
        extprice = price, extmin = min, extmax = max, reqlevel = level, servicename = SERVICES.getOrNull(level)?.name,
        polyline = route(pickup, dropoff), shid = "share$id", shortid = "R%05d".format(id), numpass = req.numpass ?: 1)
    rides[id] = ride
    chats[id] = mutableListOf()
    setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_REQUEST_SENT)
    return ride
}

internal fun RideBackend.installRides() {
    route("POST", "location") { _, ex ->
        val position = body(ex, Position::class.java)
        caller(ex).apply { llat = position.lat; llon = position.lng; llocdate = position.ldate }
        position
    }
    route("POST", "riderequest/eta") { _, ex ->
        caller(ex)
        val req = body(ex, EtaRequest::class.java)
        val point = LatLng(req.lat, req.lng)
        val near = drivers.filter { distance(LatLng(it.lat!!, it.lng!!), point) < 10_000 }
        val nearest = near.minOfOrNull { distance(LatLng(it.lat!!, it.lng!!), point) }
        EtaResponse(eta = nearest?.let { (it / SPEED).roundToInt() }, dist = nearest?.roundToInt(),
            address = nearestPlace(point).description, drivers = near, services = SERVICES)
    }
    route("POST", "riderequest/price") { _, ex ->
        caller(ex)
        val req = body(ex, PriceRequest::class.java)
        val from = LatLng(req.pulat, req.pulng)
        val to = LatLng(req.dolat, req.dolng)
        val metres = distance(from, to)
        val services = SERVICES.map {
            val price = fare(it.level!!, metres)
            val (min, max) = fareRange(price)
            it.copy(extprice = price, extmin = min, extmax = max)
        }
        PriceResponse(route(from, to), services, fare(req.level ?: 0, metres))
    }
    route("POST", "riderequest") { _, ex -> newRide(body(ex, Riderequest::class.java), caller(ex), false) }
    route("POST", "riderequest/force") { _, ex -> newRide(body(ex, Riderequest::class.java), caller(ex), true) }
    route("GET", "riderequest/(\\d+)/polyline/(\\d)") { p, ex ->
        val ride = ride(p[0].toInt(), caller(ex))
        if (p[1] == "1") ride else ride.copy(approach = null)
    }
    route("POST", "riderequest/action") { _, ex ->
        val action = body(ex, RideRequestAction::class.java)
        val ride = ride(action.rid ?: -1, caller(ex))
        val now = System.currentTimeMillis() / 1000
        when (action.action) {
            RideAction.RIDER_CANCEL_ACTION -> {
                if (ride.status != RideRequestStatus.STATUS_IDLE) throw RideBackend.Failure(400, 156, "The ride can no longer be cancelled")
                ride.status = RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED
                ride.canceldate = now; ride.cancelreason = action.text
                setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
            }
            RideAction.RIDER_ABORT_ACTION -> {
                if (ride.status != RideRequestStatus.REQUEST_STATUS_DRIVER_ANSWERED) throw RideBackend.Failure(400, 156, "The ride can no longer be aborted")
                ride.status = RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED
                ride.abortdate = now; ride.abortreason = action.text
                setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
            }
            RideAction.RIDER_PAY_ACTION -> {
                val due = ride.rider?.rtstatus
                if (due != RideStatus.REALTIME_STATUS_PASSENGER_PAYMENT_DUE && due != RideStatus.REALTIME_STATUS_PASSENGER_FEEDBACK_DUE)
                    throw RideBackend.Failure(400, 156, "Nothing to pay for this ride")
                ride.status = RideRequestStatus.REQUEST_STATUS_PAID
                ride.tip = action.tip ?: 0
                ride.passprice = (ride.passprice ?: ride.extprice ?: 0) + (ride.tip ?: 0)
                action.feedback?.let { feedbacks += it.copy(rid = ride.id) }
                setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
            }
            null -> throw RideBackend.Failure(400, 2, "No action")
        }
        ride
    }
    route("GET", "riderequest/chat/(\\d+)") { p, ex -> chats[ride(p[0].toInt(), caller(ex)).id!!].orEmpty() }
    route("POST", "riderequest/chat/(\\d+)") { p, ex ->
        val user = caller(ex)
        val list = chats.getOrPut(ride(p[0].toInt(), user).id!!) { mutableListOf() }
        val msg = body(ex, Message::class.java)
        list += msg.copy(senderid = user.id!!.toLong(), id = list.size + 1, insdate = (System.currentTimeMillis() / 1000).toString())
        list
    }
    route("POST", "feedback") { _, ex ->
        val user = caller(ex)
        val feed = body(ex, Feedback::class.java)
        val ride = ride(feed.rid ?: -1, user)
        feedbacks += feed
        setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
        feed
    }
    route("GET", "user/(\\d+)/ratingdetails") { p, ex ->
        caller(ex)
        val did = p[0].toInt()
        val given = feedbacks.filter { it.uid == did }
        val driver = drivers.firstOrNull { it.did == did } ?: throw RideBackend.Failure(400, 4, "Driver not found")
        if (given.isEmpty()) Ratings(driver.rating!!, driver.rating!!, driver.rating!!, driver.rating!!, driver.rating!!, 0, did)
        else Ratings(given.map { (it.cleanliness ?: 0).toDouble() }.average(), given.map { (it.professionalism ?: 0).toDouble() }.average(),
            given.map { (it.information ?: 0).toDouble() }.average(), given.map { (it.customerservice ?: 0).toDouble() }.average(),
            given.map { listOf(it.cleanliness, it.professionalism, it.information, it.customerservice).map { v -> v ?: 0 }.average() }.average(),
            given.size, did)
    }
    route("POST", "prebooking") { _, ex ->
        val user = caller(ex)
        val req = body(ex, PreBookingRequest::class.java)
        val pickup = req.pickup ?: throw RideBackend.Failure(400, 121, "Pickup missing")
        val dropoff = req.dropoff ?: throw RideBackend.Failure(400, 121, "Drop-off missing")
        val at = req.pickuptime ?: throw RideBackend.Failure(400, 121, "Pickup time missing")
        if (at <= System.currentTimeMillis() / 1000) throw RideBackend.Failure(400, 121, "The pickup time has passed")
        val pid = nextBookingId++
        val booking = Prebooking(pid = pid, passenger = user.id, status = Prebooking.STATUS_PENDING, pickupid = pickup.placeid,
            pickupadd = pickup.address, pickuplat = pickup.lat, pickuplng = pickup.lng, dropoffid = dropoff.placeid,
            dropoffadd = dropoff.address, dropofflat = dropoff.lat, dropofflng = dropoff.lng, note = req.note, pickupat = at,
            insdate = System.currentTimeMillis() / 1000, shortid = "B%05d".format(pid))
        bookings[pid] = booking
        PreBookingResponse(booking)
    }
    route("GET", "prebooking/passenger/(\\d+)/(\\d+)/(\\d+)") { p, ex ->
        val user = authorised(ex, p[0].toInt())
        val list = bookings.values.filter { it.passenger == user.id && it.status != Prebooking.STATUS_USERCANCELED }.sortedBy { it.pickupat }
        list.drop(p[1].toInt()).take(maxOf(0, p[2].toInt() - p[1].toInt()))
    }
    route("POST", "prebooking/(\\d+)/delete") { p, ex ->
        val user = caller(ex)
        val booking = bookings[p[0].toInt()]?.takeIf { it.passenger == user.id } ?: throw RideBackend.Failure(400, 5, "Booking not found")
        booking.apply { status = Prebooking.STATUS_USERCANCELED }
    }
    route("GET", "riderequest/history/(\\d+)/rider/(\\d+)/(\\d+)") { p, ex ->
        val user = authorised(ex, p[0].toInt())
        rides.values.filter { it.pid == user.id && it.status == RideRequestStatus.REQUEST_STATUS_PAID }
            .sortedByDescending { it.reqdate }
            .drop(p[1].toInt()).take(maxOf(0, p[2].toInt() - p[1].toInt()))
            .map { CompactRequest(it.id, it.shortid, it.driverfee, it.passprice, it.puaddr, it.doaddr, it.reqdate, it.shid, it.servicename, null, it.paymethod, it.status!!.status) }
    }
    route("GET", "riderequest/(\\d+)/details") { p, ex ->
        val ride = ride(p[0].toInt(), caller(ex))
        V2CompactRequest(ride.id, ride.shortid, ride.driverfee, ride.passprice, ride.discount, ride.status?.status, ride.puaddr, ride.doaddr,
            ride.reqdate, ride.startdate, ride.enddate, ride.pulat, ride.pulng, ride.dolat, ride.dolng, ride.shid, ride.servicename, null,
            ride.paymethod, users[ride.pid]?.fname, ride.driver?.name, ride.tip)
    }
}

// --- dispatch, driven by a test or the launcher ---

/** The nearest free driver takes the ride and heads for the pickup. */
fun RideBackend.driverAccepts(rid: Int, driver: CompactDriver = drivers.first()): Riderequest {
    val ride = rides.getValue(rid)
    val pickup = LatLng(ride.pulat!!, ride.pulng!!)
    val at = LatLng(driver.lat!!, driver.lng!!)
    ride.status = RideRequestStatus.REQUEST_STATUS_DRIVER_ANSWERED
    ride.did = driver.did
    ride.driver = driver.copy(rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER, current = rid)
    ride.assigndate = System.currentTimeMillis() / 1000
    ride.drivereta = (distance(at, pickup) / SPEED).roundToInt()
    ride.driverdistance = distance(at, pickup).roundToInt()
    ride.approach = route(at, pickup)
    setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER)
    return ride
}

/** The driver has picked the rider up. */
fun RideBackend.startRide(rid: Int): Riderequest {
    val ride = rides.getValue(rid)
    ride.status = RideRequestStatus.REQUEST_STATUS_ON_RIDE
    ride.startdate = System.currentTimeMillis() / 1000
    ride.driver = ride.driver?.copy(lat = ride.pulat, lng = ride.pulng)
    ride.destinationeta = ride.extsecond
    ride.destinationdistance = ride.extmeters
    ride.approach = ride.polyline
    setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_ONRIDE)
    return ride
}

/** The ride is over: the rider pays (or, when already paid, only rates). */
fun RideBackend.endRide(rid: Int, paymentDue: Boolean = true): Riderequest {
    val ride = rides.getValue(rid)
    ride.enddate = System.currentTimeMillis() / 1000
    ride.passprice = ride.extprice
    ride.driverfee = ride.extprice?.let { (it * 0.8).roundToInt() }
    ride.zegofee = ride.extprice?.let { it - ride.driverfee!! }
    ride.driver = ride.driver?.copy(lat = ride.dolat, lng = ride.dolng)
    setRiderState(ride, if (paymentDue) RideStatus.REALTIME_STATUS_PASSENGER_PAYMENT_DUE else RideStatus.REALTIME_STATUS_PASSENGER_FEEDBACK_DUE)
    return ride
}

/** The driver gives the ride up. */
fun RideBackend.driverAborts(rid: Int): Riderequest {
    val ride = rides.getValue(rid)
    ride.status = RideRequestStatus.REQUEST_STATUS_DRIVER_ABORTED
    ride.abortdate = System.currentTimeMillis() / 1000
    setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
    return ride
}

/** No driver answered in time. */
fun RideBackend.timeOut(rid: Int): Riderequest {
    val ride = rides.getValue(rid)
    ride.status = RideRequestStatus.REQUEST_TIME_OUT
    setRiderState(ride, RideStatus.REALTIME_STATUS_PASSENGER_IDLE)
    return ride
}

/** A chat message from the ride's driver. */
fun RideBackend.driverSays(rid: Int, text: String) {
    val ride = rides.getValue(rid)
    val list = chats.getOrPut(rid) { mutableListOf() }
    list += Message(ride.did!!.toLong(), text, rid, list.size + 1, (System.currentTimeMillis() / 1000).toString())
}
