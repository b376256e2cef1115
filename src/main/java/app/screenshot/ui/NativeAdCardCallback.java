package app.screenshot.ui;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import com.quavivel.screenshotcapture.new_Home_Activity;
import android.view.View;
import com.quavivel.screenshotcapture.R;

public class NativeAdCardCallback extends AdListener {
    public final new_Home_Activity activity;

    public NativeAdCardCallback(new_Home_Activity activity) {
        this.activity = activity;
    }

    /**
     * The card is shown in onAdLoaded() and hidden in onAdFailedToLoad(int), so its visibility follows whichever was
     * called last.
     */
    @Override
    public void onAdLoaded() {
        ((CardView) this.activity.findViewById(R.id.adView_Card)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ((CardView) this.activity.findViewById(R.id.adView_Card)).setVisibility(View.GONE);
        // The failure code is logged under the tag dsityadmobnative.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }
}
