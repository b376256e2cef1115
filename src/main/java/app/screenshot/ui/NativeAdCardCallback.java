package app.screenshot.ui;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.quavivel.screenshotcapture.new_Home_Activity;

public class NativeAdCardCallback extends Ua.b_2 {
    public final new_Home_Activity activity;

    public NativeAdCardCallback(new_Home_Activity activity) {
        this.activity = activity;
    }

    /**
     * The card is shown in d() and hidden in a(int), so its visibility follows whichever was
     * called last.
     */
    @Override
    public void d() {
        ((CardView) this.activity.findViewById(2131230833)).setVisibility(0);
    }

    @Override
    public void a(int i) {
        ((CardView) this.activity.findViewById(2131230833)).setVisibility(8);
        StringBuilder sb = new StringBuilder();
        sb.append("onAdFailedToLoad: ");
        sb.append(i);
        // The failure code is logged under the tag dsityadmobnative.
        Log.i("dsityadmobnative", sb.toString());
    }
}
