// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private Object tag;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV;

    /**
     * Only the position is taken from the options; the icon and anchor are not kept, so the marker
     * never shows them.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    private float rotation;
    private boolean infoWindowShown;

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public void showInfoWindow() { infoWindowShown = true; }

    public void remove() { owner.remove(this); }
}
