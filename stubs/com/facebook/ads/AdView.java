// Stand-in for the Audience Network ad SDK (com.facebook.ads), an ad service that is not rebuilt
// here: an empty banner view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
