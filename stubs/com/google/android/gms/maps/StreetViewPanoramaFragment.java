// Stand-in for the Google Maps SDK (see README): a plain pane where the panorama would be drawn.
// It hands its panorama over later on the main looper, and reports a tap on the pane to the
// panorama's click listener.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class StreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public void getStreetViewPanoramaAsync(final OnStreetViewPanoramaReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStreetViewPanoramaReady(panorama);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pane = new View(inflater.getContext());
        pane.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        panorama.view = pane;
        pane.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any ACTION_UP counts as a tap, even at the end of a drag; the real panorama pans
                // on drags instead.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    panorama.tap(new Point((int) event.getX(), (int) event.getY()));
                }
                return true;
            }
        });
        return pane;
    }
}
