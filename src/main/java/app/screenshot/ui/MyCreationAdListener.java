/*
 * Shows the adView_Card card on a MyCreationActivity when its ad loads. A failed load hides the
 * card with GONE, so it takes up no room, and logs the error code.
 */
package app.screenshot.ui;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.quavivel.screenshotcapture.MyCreationActivity;
import com.quavivel.screenshotcapture.R;

import com.google.android.gms.ads.AdListener;

public class MyCreationAdListener extends AdListener {
    public final MyCreationActivity activity;

    public MyCreationAdListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ((CardView) activity.findViewById(R.id.adView_Card)).setVisibility(View.GONE);
        // Uses the tag shared by the other ad listeners, so one filter shows the failures of every
        // screen.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        ((CardView) activity.findViewById(R.id.adView_Card)).setVisibility(View.VISIBLE);
    }
}
