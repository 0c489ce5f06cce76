package com.rallalix.utils

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil

/**
 * create segment for the given start, stop of type LatLng and maxDistance to generate the part in the segment
 */
class Segment(val start: LatLng, val stop: LatLng, maxDistance: Int = 30) {

    /**
     * The length is in meters. Segments no longer than maxDistance get no sub-points.
     */
    val length: Double = SphericalUtil.computeDistanceBetween(start, stop)
    var subSegment: MutableList<LatLng> = mutableListOf()

    init {
        if (length > maxDistance) {
            // This is the ceiling of length / maxDistance on the truncated length. For example,
            // 95.7 m with maxDistance 30 gives 95 / 30 = 3, remainder 5, so 4 pieces.
            val subLength = length.toInt().div(maxDistance).let {
                if (length.toInt().rem(maxDistance) > 0) it.inc() else it
            }
            // divide into subLength
            for (i in 0 until subLength) {
                // The fraction i / subLength runs from 0 up to below 1. Sub-points include start
                // but never stop (e.g. 0, .25, .5, .75).
                val spacer = SphericalUtil.interpolate(start, stop, i.toDouble().div(subLength))
                subSegment.add(spacer)
            }
        }
    }

    fun getDensifyPoints(): List<LatLng> {
        // The stop point is appended to subSegment itself, and that same list is returned.
        return if (subSegment.isEmpty()) mutableListOf(start, stop) else subSegment.apply {
            add(stop)
        }
    }

    fun getDensifyPointsWithoutStart() = if (subSegment.isEmpty()) mutableListOf(stop) else subSegment.apply {
        // This removes the start point and appends stop, both in place on subSegment.
        removeAt(0)
        add(stop)
    }

    /**
     * find _nearest point on the segment from the desired point provided
     * @param point [LatLng] desired point to be projected on the part
     * @param projection get the map latLng projection
     *
     */
    fun getPointProjection(point: LatLng, projection: Projection): LatLng {
        // The slope is in degrees of latitude per degree of longitude, computed in Float on the
        // flat lat/lng plane.
        val slope = (stop.latitude.toFloat().minus(start.latitude.toFloat())).div(
            stop.longitude.toFloat().minus(start.longitude.toFloat())
        )
        // This is the intercept b of latitude = slope * longitude + b.
        val origin = start.latitude.toFloat().plus(-1f.times(start.longitude.toFloat()).times(slope))

        if (slope == 0f || slope.isInfinite() || slope.isNaN()) {
            // horizontal or vertical segment: take the nearest end of the segment
            return if (SphericalUtil.computeDistanceBetween(start, point) < SphericalUtil.computeDistanceBetween(
                    stop,
                    point
                )
            ) start else stop
        } else {
            // The perpendicular through the point has slope -1/slope.
            val invertSlope = -1.div(slope)
            val invertOrigin = -1.0.times(point.longitude).times(invertSlope) + point.latitude
            // This is the longitude where the line and the perpendicular meet. It is not clamped,
            // so the result may lie outside the segment.
            val x = (invertOrigin.minus(origin)).div(slope.minus(invertSlope))// can be negative
            val y = slope * x + origin

            return LatLng(y, x)
        }
    }

    /**
     * The distance is in meters from the point to the closest spot between start and stop.
     */
    fun getDistanceFromPoint(point: LatLng) = PolyUtil.distanceToLine(point, start, stop)

}
