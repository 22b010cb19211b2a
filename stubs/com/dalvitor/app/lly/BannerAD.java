// Stand-in for the ad service's banner, which is not rebuilt here: it shows no ad and leaves the frame empty.
package com.dalvitor.app.lly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAD {

    public BannerAD(Activity activity, FrameLayout frameLayout) {
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
    }
}
