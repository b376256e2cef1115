package app.screenshot.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivel.screenshotcapture.R;


import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for rendering a list of creation thumbnails in a {@link RecyclerView}.
 */

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    /**
     * Receives the four item button clicks, each identified only by the position at bind time.
     */
    public ThumbnailActionListener listener;
    public Context context;
    /**
     * The list is used as given, so changes made by the caller show after the adapter is notified.
     */
    public ArrayList<String> paths;
    public ArrayList<String> selectedItems = new ArrayList<String>();
    /**
     * One MiB is 1024 * 1024 = 1048576 bytes.
     */
    public static long MEGABYTE = 1024L * 1024L, KILOBYTE = 1024L;
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 1.50 prints as "1.5".
     */
    public static DecimalFormat SIZE_FORMAT = new DecimalFormat("#.##");

    /**
     * Return the number of paths (invoked by the layout manager)
     * @return the number of items
     */
    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * @param context the context used for display metrics
     * @param listener receives the clicks on the item buttons
     * @param paths the image paths to show
     */
    public ThumbnailAdapter(Context context, ThumbnailActionListener listener, ArrayList<String> paths){
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ThumbnailAdapter.ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_thumbnail, parent, false);
        return new ThumbnailViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        holder.image.setImageURI(Uri.parse(paths.get(position)));
        // The listeners are rebuilt on every bind so each carries the holder's current position;
        // after removing paths, notify the adapter so positions are refreshed.
        holder.image.setOnClickListener(new ThumbnailOpenClickListener(this, position));
        holder.shareButton.setOnClickListener(new ThumbnailShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new ThumbnailDeleteClickListener(this, position));
        holder.editButton.setOnClickListener(new ThumbnailEditClickListener(this, position));

        holder.nameText.setText("Name  :  " + new File(paths.get(position)).getName());
        // Each path must still name an existing file at bind time, or getEntitySize throws
        // IllegalArgumentException.
        holder.sizeText.setText("Size  :  " + getEntitySize(paths.get(position)));
    }

    /**
     * Format the size of a file in bytes, KiB or MiB.
     *
     * @param filePath the full path to the file
     * @return the formatted size of the file with its unit
     * @throws NullPointerException if the param is null
     * @throws IllegalArgumentException if filePath is not a file
     */
    private static String getEntitySize(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) throw new IllegalArgumentException("Expected a file");

        double size = (double) file.length();
        String toReturn;

        // Thresholds are strict: 1024 bytes gives "1024 B", 1536 gives "1.5 KiB", 1048576 gives
        // "1024 KiB", 2621440 gives "2.5 MiB".
        if (size > MEGABYTE) toReturn = (SIZE_FORMAT.format(size / MEGABYTE) + " MiB");
        else if (size > KILOBYTE) toReturn = (SIZE_FORMAT.format(size / KILOBYTE) + " KiB");
        else toReturn = (SIZE_FORMAT.format(size)+ " B");

        return toReturn;
    }

    /**
     * Positions passed here are adapter positions taken when the row was bound.
     */
    public interface ThumbnailActionListener {
        void onOpen(int position);
        void onShare(int position);
        void onDelete(int position);
        void onEdit(int position);
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView editButton;
        public TextView nameText;
        public TextView sizeText;

        /**
         * The child views are looked up once per holder and reused across binds.
         */
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image_adapter_thumbnail_1);
            shareButton = (ImageView) itemView.findViewById(R.id.bt_share_adapter_thumbnail_1);
            deleteButton = (ImageView) itemView.findViewById(R.id.bt_delete_adapter_thumbnail_1);
            editButton = (ImageView) itemView.findViewById(R.id.bt_edit_adapter_thumbnail_1);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size_adapter_thumbnail_1);
            nameText = (TextView) itemView.findViewById(R.id.tv_name_adapter_thumbnail_1);
        }
    }

}
