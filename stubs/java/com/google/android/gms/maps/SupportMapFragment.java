// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps is not on the
// classpath: the map renderer cannot run here). Shows an empty view; once the view exists it hands
// a GoogleMap stand-in to each getMapAsync callback on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) map = new GoogleMap(view.getContext());
        for (OnMapReadyCallback callback : pending) ready(callback);
        pending.clear();
    }

    /**
     * No main-thread check here; the real fragment throws when this is called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) ready(callback);
        else pending.add(callback);
    }

    private void ready(OnMapReadyCallback callback) {
        GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(readyMap));
    }
}
