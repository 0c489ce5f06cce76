// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;

    public Polyline(List<LatLng> points, List<Polyline> owner) {
        this.points = new ArrayList<>(points);
        this.owner = owner;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    /**
     * The color starts at 0 here, while the SDK's default polyline color is opaque black.
     */
    private int color;
    private float width = 10f;

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public float getWidth() { return width; }

    public void setWidth(float width) { this.width = width; }

    public void remove() { owner.remove(this); }
}
