// Stand-in for the Audience Network ad SDK (com.facebook.ads), an ad service that is not rebuilt
// here: an empty banner view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // The one size the app asks for, BANNER_HEIGHT_50, is a full-width banner 50 dp high.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
