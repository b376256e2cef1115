/*
 * Backs the color picker grid. Each position maps to one ColorItem in the shared list, and each
 * row is a circular swatch tinted with that item's color. Row views are recycled through a
 * ColorViewHolder kept in the view's tag.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.quavivel.screenshotcapture.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {

    public Context context = null;
    public ArrayList<ColorItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public ColorItem selectedItem;


    public ColorAdapter(Context context, int resource, ArrayList<ColorItem> items) {
        // Exceptions are printed and swallowed, so the adapter is still built with whichever
        // fields were assigned before the failure.
        try {
            this.context = context;
            this.items = items;
            this.inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0; ColorItemClickListener looks colors up by position, not id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder = null;
        // A new row is inflated and its swatch cached in a holder. A recycled row reuses the
        // holder from its tag, so findViewById runs once per row view.
        if (convertView == null) {
            try {
                holder = new ColorViewHolder();
                convertView = inflater.inflate(R.layout.color_gridrow, null);
                RelativeLayout colorLayout = (RelativeLayout) convertView.findViewById(R.id.colorLayout);
                holder.swatch = (CircleImageView) convertView.findViewById(R.id.swatch);
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        selectedItem = items.get(position);
        // SRC_ATOP paints the color only over the swatch's opaque pixels, keeping its circular
        // shape.
        holder.swatch.setColorFilter(selectedItem.color, PorterDuff.Mode.SRC_ATOP);
        return convertView;
    }

    public class ColorViewHolder {
        public CircleImageView swatch;
    }
}
