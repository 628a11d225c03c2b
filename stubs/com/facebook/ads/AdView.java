// Stand-in for the Audience Network SDK (see README): a plain banner that shows where the ad would
// be.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight(Math.round(size.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Empty here; the real AdView requests an ad.
     */
    public void loadAd() {
    }
}
