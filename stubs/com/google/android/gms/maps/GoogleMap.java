// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * An empty view stands in for the map, so nothing is drawn; markers and polylines exist only
     * in the lists below.
     */
    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() { return camera; }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, view.getWidth(), view.getHeight());
    }

    /** How long an animated move lasts. */
    static final int ANIMATION_MS = 300;

    public void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null, 0);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null, ANIMATION_MS);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback, ANIMATION_MS);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback, durationMs);
    }

    /** What a user's drag does: the camera moves to target. */
    public void dragTo(LatLng target) {
        move(CameraUpdateFactory.newLatLngZoom(target, camera.zoom), OnCameraMoveStartedListener.REASON_GESTURE, null, 0);
    }

    /** The camera takes its new place at once; like a drawn map, the end of the move is told once it has run. */
    private void move(CameraUpdate update, int reason, CancelableCallback callback, int durationMs) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        camera = update.move.apply(camera, view.getWidth(), view.getHeight());
        view.postDelayed(() -> {
            if (callback != null) callback.onFinish();
            if (idleListener != null) idleListener.onCameraIdle();
        }, durationMs);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }

    /**
     * The adapter is only stored and is never asked for a view, unlike the SDK, which calls it
     * when an info window is shown.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * This only sets the flag, whereas the SDK throws SecurityException when location permission
     * has not been granted.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints(), polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }
}
