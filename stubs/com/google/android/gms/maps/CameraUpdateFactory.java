// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Fits bounds by trying zooms in half steps down from 21, so the result is the first half level
 * that fits, whereas the SDK computes the exact fitting zoom.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(
                new Projection(from.target, from.zoom, w, h).fromScreenLocation(
                        new Point(Math.round(w / 2f + xPixel), Math.round(h / 2f + yPixel))), from.zoom));
    }

    /** The largest zoom at which the bounds, less the padding, fit in the map. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> newLatLngBounds(bounds, w, h, padding).move.apply(from, w, h));
    }

    /** The largest zoom at which the bounds, less the padding, fit in width x height. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, w, h) -> {
            LatLng center = bounds.getCenter();
            float zoom = 21f;
            while (zoom > 0) {
                Projection p = new Projection(center, zoom, width, height);
                Point sw = p.toScreenLocation(bounds.southwest);
                Point ne = p.toScreenLocation(bounds.northeast);
                if (Math.abs(ne.x - sw.x) <= width - 2 * padding && Math.abs(sw.y - ne.y) <= height - 2 * padding) break;
                zoom -= 0.5f;
            }
            return new CameraPosition(center, zoom);
        });
    }
}
