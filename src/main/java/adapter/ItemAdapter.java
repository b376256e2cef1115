/*
 * Binds each ScreenItem to an inflated row: its name as text, its icon loaded by Glide, and a star
 * chosen by row position from AppConfig.iconResIds. A tap on the row starts a view intent on the
 * item's link. When no installed app can handle that intent, a short toast is shown instead.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavivel.screenshotcapture.R;

import java.util.ArrayList;

import config.AppConfig;
import model.ScreenItem;

/** The start menu's app list: one row per item with its icon, name and star; a tap opens its link. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final Context context;
    /**
     * Read live by getItemCount and onBindViewHolder, so any change to this list needs a notify
     * before rows reflect it.
     */
    private final ArrayList<ScreenItem> items;

    public ItemAdapter(Context context, ArrayList<ScreenItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the row's three views once, when the holder is built, so each bind only sets values
     * on them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon = itemView.findViewById(R.id.item_app_icon), star = itemView.findViewById(R.id.item_app_star);
        final TextView name = itemView.findViewById(R.id.item_app_name);

        Holder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_screen_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ScreenItem item = items.get(position);
        holder.name.setText(item.name);
        // The star is chosen by position, not by item, so AppConfig.iconResIds needs an entry for
        // every row index; with three items, indices 0, 1 and 2 must exist.
        holder.star.setImageResource(AppConfig.iconResIds.get(position));
        Glide.with(context).load(item.icon).into(holder.icon);
        // The item is captured per bind, so when a recycled row is rebound its listener is
        // replaced and opens the link of the item now shown.
        holder.itemView.setOnClickListener(v -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
