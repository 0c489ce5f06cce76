// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
