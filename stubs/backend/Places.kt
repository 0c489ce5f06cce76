// Part of the backend replacement (stubs/backend/RideBackend.kt): the user's saved addresses, and place
// predictions and geocoding computed from a small list of places that the replacement ships.
package backend

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.rallalix.model.Address
import com.rallalix.model.GooglePlacePredictions
import com.rallalix.model.GooglePlaceResponse
import com.rallalix.network.Response.GeoCodeResponse
import com.rallalix.network.request.GeoCodeRequest
import com.rallalix.network.request.GoogleRequest

data class Place(val id: String, val name: String, val address: String, val lat: Double, val lng: Double) {
    val latLng get() = LatLng(lat, lng)
    val description get() = "$name, $address"
}

val PLACES = listOf(
    Place("p1", "Perth Railway Station", "Wellington St, Perth WA", -31.9512, 115.8600),
    Place("p2", "Kings Park", "Fraser Ave, West Perth WA", -31.9605, 115.8317),
    Place("p3", "Perth Airport", "Airport Dr, Perth Airport WA", -31.9385, 115.9672),
    Place("p4", "Fremantle Markets", "South Terrace, Fremantle WA", -32.0569, 115.7484),
    Place("p5", "Cottesloe Beach", "Marine Parade, Cottesloe WA", -31.9959, 115.7511),
    Place("p6", "Elizabeth Quay", "The Esplanade, Perth WA", -31.9590, 115.8570),
    Place("p7", "University of Western Australia", "Stirling Hwy, Crawley WA", -31.9806, 115.8178),
    Place("p8", "Scarborough Beach", "The Esplanade, Scarborough WA", -31.8940, 115.7551)
)

/** The place closest to a point, as a reverse geocoder gives it. */
fun nearestPlace(point: LatLng) = PLACES.minByOrNull { SphericalUtil.computeDistanceBetween(it.latLng, point) }!!

/** Places whose name or address holds the term, the nearest to the point first. */
fun predictions(req: GoogleRequest): List<Place> {
    val term = req.term.orEmpty().trim().lowercase()
    val near = if (req.lat != null && req.lng != null) LatLng(req.lat!!, req.lng!!) else null
    return PLACES.filter { term.isNotEmpty() && it.description.lowercase().contains(term) }
        .sortedBy { p -> near?.let { SphericalUtil.computeDistanceBetween(p.latLng, it) } ?: 0.0 }
}

internal fun RideBackend.installPlaces() {
    route("GET", "address/uid/(\\d+)") { p, ex -> addresses[authorised(ex, p[0].toInt()).id!!].orEmpty() }
    route("POST", "address") { _, ex ->
        val sent = body(ex, Address::class.java)
        val list = addresses.getOrPut(authorised(ex, sent.uid ?: -1).id!!) { mutableListOf() }
        // one home and one work address per user
        list.removeAll { it.type == sent.type }
        sent.apply { id = nextAddressId++; insdate = System.currentTimeMillis() / 1000 }.also { list += it }
    }
    route("POST", "address/predictions") { _, ex ->
        GooglePlaceResponse(predictions(body(ex, GoogleRequest::class.java)).map { place ->
            GooglePlacePredictions().apply { description = place.description; place_id = place.id; reference = place.id }
        })
    }
    route("POST", "address/predictions/ride") { _, ex ->
        predictions(body(ex, GoogleRequest::class.java)).map { place ->
            Address(address = place.description, placeid = place.id, type = Address.SEARCH)
        }
    }
    route("POST", "address/geocode") { _, ex ->
        val req = body(ex, GeoCodeRequest::class.java)
        // Only the eight listed places can be geocoded, by place id, by exact description or by
        // the text before the address's first comma. Any other address fails with code 2, whereas
        // a geocoding service resolves arbitrary addresses.
        val place = PLACES.firstOrNull { it.id == req.placeid }
            ?: PLACES.firstOrNull { req.address != null && (it.description == req.address || it.description.contains(req.address!!.substringBefore(','))) }
            ?: throw RideBackend.Failure(400, 2, "Address not found")
        GeoCodeResponse(place.description, place.lat, place.lng)
    }
}
