/*
 * Toggles the adView_Card card on a CaptureImageActivity: it becomes visible once the ad loads. On
 * a failed load it is set to GONE, so no empty space remains, and the error code is logged.
 */
package app.screenshot.ui;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.quavivel.screenshotcapture.CaptureImageActivity;
import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.AdListener;

public class CaptureAdListener extends AdListener {
    public final CaptureImageActivity activity;

    public CaptureAdListener(CaptureImageActivity activity_CaptureImage) {
        this.activity = activity_CaptureImage;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ((CardView) this.activity.findViewById(R.id.adView_Card)).setVisibility(View.GONE);
        // Shares its tag with the other screens' ad listeners, so filtering on it shows failures
        // from every screen together.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        ((CardView) this.activity.findViewById(R.id.adView_Card)).setVisibility(View.VISIBLE);
    }
}
