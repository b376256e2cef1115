/*
 * Binds each ScreenshotItem to a grid cell by setting the image from its path and the title text.
 * A tap starts ImageDisplayScreen with the path in the "imgPath" extra, the key that screen reads
 * to decode the image. The list is read live, so changes show only after a notify.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivel.screenshotcapture.ImageDisplayScreen;
import com.quavivel.screenshotcapture.R;

import java.util.List;

import model.ScreenshotItem;

/**
 * Shows each saved image with its title; a tap opens it in ImageDisplayScreen.
 */
public class ScreenshotGridAdapter extends RecyclerView.Adapter<ScreenshotGridAdapter.Holder> {
    public Context context;
    public List<ScreenshotItem> items;

    public ScreenshotGridAdapter(Context context, List<ScreenshotItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_screenshot_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured as final so the click listener below refers to this row's item even after the
        // method returns.
        final ScreenshotItem item = items.get(position);
        holder.image.setImageURI(Uri.parse(item.path));
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw path string, not the parsed URI, because ImageDisplayScreen
                // decodes it as a file path.
                context.startActivity(new Intent(context, ImageDisplayScreen.class).putExtra("imgPath", item.path));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the image and title views once per holder, so binding does no lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_screenshot_grid);
            title = itemView.findViewById(R.id.tv_screenshot_grid);
        }
    }
}
