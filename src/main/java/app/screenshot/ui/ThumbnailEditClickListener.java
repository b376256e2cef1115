/*
 * Per-row click handler made by ThumbnailAdapter; it passes the row position captured at bind time
 * to the adapter listener's onEdit.
 */
package app.screenshot.ui;

import android.view.View;

public class ThumbnailEditClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;

    public ThumbnailEditClickListener(ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEdit(position);
    }
}
