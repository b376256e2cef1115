package app.screenshot.ui;

import android.util.Log;

import com.quavivel.screenshotcapture.new_Home_Activity;

/**
 * Clears the activity's ad loader from both a() and a(int). The other overridden callbacks are
 * empty.
 */
public class HomeInterstitialCallback extends Ua.b_2 {
    public final new_Home_Activity activity;

    public HomeInterstitialCallback(new_Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        new_Home_Activity.setAdLoader(this.activity, null);
    }

    @Override
    public void a(int i) {
        // The loader is cleared before logging, under the tag dsityadmobintr.
        new_Home_Activity.setAdLoader(this.activity, null);
        StringBuilder sb = new StringBuilder();
        sb.append("onAdFailedToLoad: ");
        sb.append(i);
        Log.i("dsityadmobintr", sb.toString());
    }

    @Override
    public void c() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }
}
