/*
 * Per-row click handler made by ThumbnailAdapter; it forwards the position fixed at bind time to
 * the adapter listener's onDelete.
 */
package app.screenshot.ui;

import android.view.View;

public class ThumbnailDeleteClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;

    public ThumbnailDeleteClickListener(ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(position);
    }
}
