// Stand-in for the Google Maps SDK (a renderer, not served here): screen points of a map view by Web Mercator.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;

/**
 * Places points on a flat Web Mercator plane of 256-pixel tiles around the target at the given
 * zoom; bearing and tilt, which the SDK's projection accounts for, play no part.
 */
public final class Projection {
    private final LatLng target;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    private static double[] world(LatLng p, double scale) {
        double siny = Math.sin(Math.toRadians(p.latitude));
        return new double[] {256 * scale * (0.5 + p.longitude / 360),
                256 * scale * (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI))};
    }

    public Point toScreenLocation(LatLng location) {
        double scale = Math.pow(2, zoom);
        double[] c = world(target, scale);
        double[] p = world(location, scale);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, zoom);
        double[] c = world(target, scale / 256);
        double x = (c[0] + point.x - width / 2.0) / scale - 0.5;
        double y = 0.5 - (c[1] + point.y - height / 2.0) / scale;
        double lat = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, 360 * x);
    }
}
