/*
 * Shows each shot in a grid cell by decoding its file at reduced size. Cells are reused through
 * convertView. The layout given to the constructor is the one inflated when no cell is offered for
 * reuse.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quavivel.screenshotcapture.R;

import java.util.ArrayList;

import model.CreationItem;

/**
 * The shots grid: each cell of the given layout shows its shot; the cell's select, delete and edit
 * views get their listeners when the cell is tapped (CaptureImageItemClickListener).
 */
public class ImageAdapter extends ArrayAdapter<CreationItem> {
    /**
     * Kept because getView inflates this layout for every cell that has no recycled view.
     */
    public final int layout;

    public ImageAdapter(Context context, int layout, ArrayList<CreationItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the list offers one; only otherwise is the layout
        // inflated, without attaching it to the parent yet.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // A quarter of each side is plenty for a grid cell.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 1080 by 1920 shot decodes to 270 by 480, one sixteenth of the pixels.
        options.inSampleSize = 4;
        ((ImageView) cell.findViewById(R.id.iv_capture_item)).setImageBitmap(BitmapFactory.decodeFile(getItem(position).path, options));
        return cell;
    }
}
