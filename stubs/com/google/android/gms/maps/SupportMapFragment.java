// Stand-in for the Google Maps SDK (a renderer, not served here): a plain map that keeps its camera, markers and polylines.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is an empty FrameLayout; unlike the SDK's fragment, no map is ever drawn in it.
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    /** Hands the map on once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            getViewLifecycleOwnerLiveData().observe(this, owner -> {
                if (owner != null && map != null) callback.onMapReady(map);
            });
        }
    }
}
