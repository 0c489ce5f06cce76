// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Turns the camera the map has into the one it moves to. */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
