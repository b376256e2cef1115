/*
 * Shows a fixed palette of twenty colors in a grid and reports the tapped one. onCreate inflates
 * the layout, fills the palette and binds a ColorAdapter over colors. ColorItemClickListener then
 * reads the tapped entry from that same list, hands it to listener if one is set, and dismisses
 * the dialog. The cancel area dismisses without reporting anything. listener must be assigned from
 * outside before a tap for the choice to be delivered.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivel.screenshotcapture.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialog extends Dialog{

    /**
     * Holds the same twenty values as colors, in the same order, without names.
     */
    public List<Integer> presetColors;
    public ColorAdapter adapter;
    /**
     * Public and assigned by the caller; it is read through getListener, whose result
     * ColorItemClickListener casts to ColorSelectedListener.
     */
    public ColorPickListener listener;
    /**
     * Backs the grid, so the positions the click listener receives are positions in this list.
     */
    public ArrayList<ColorItem> colors = new ArrayList<>();
    /**
     * Used as a scratch variable while building colors, so after onCreate it refers to the last
     * entry, not a user selection.
     */
    public ColorItem selectedColor;
    public GridView colorGrid;
    public Context context;
    public RelativeLayout cancelLayout;

    public ColorPickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_colorpicker);
        TextView titleTxt = (TextView) findViewById(R.id.titleTxt);
        colorGrid = (GridView) findViewById(R.id.colorGrid);
        // presetColors is rebuilt here, but colors is only appended to, so a second onCreate on
        // the same instance would list every entry twice.
        presetColors = new ArrayList<>();
        presetColors.add(Integer.valueOf(-769226));
        presetColors.add(Integer.valueOf(-1499549));
        presetColors.add(Integer.valueOf(-6543440));
        presetColors.add(Integer.valueOf(-10011977));
        presetColors.add(Integer.valueOf(-12627531));
        presetColors.add(Integer.valueOf(-14575885));
        presetColors.add(Integer.valueOf(-16537100));
        presetColors.add(Integer.valueOf(-16728876));
        presetColors.add(Integer.valueOf(-16738680));
        presetColors.add(Integer.valueOf(-11751600));
        presetColors.add(Integer.valueOf(-7617718));
        presetColors.add(Integer.valueOf(-3285959));
        presetColors.add(Integer.valueOf(-5317));
        presetColors.add(Integer.valueOf(-16121));
        presetColors.add(Integer.valueOf(-26624));
        presetColors.add(Integer.valueOf(-43230));
        presetColors.add(Integer.valueOf(-8825528));
        presetColors.add(Integer.valueOf(-6381922));
        presetColors.add(Integer.valueOf(-10453621));
        presetColors.add(Integer.valueOf(-13421773));
        // Each entry pairs a value with a lowercase name; ColorItemClickListener trims the name
        // before passing it on.
        selectedColor = new ColorItem();
        selectedColor.color = -769226;
        selectedColor.name = "red";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -1499549;
        selectedColor.name = "pink";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -6543440;
        selectedColor.name = "purple";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -10011977;
        selectedColor.name = "deeppurple";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -12627531;
        selectedColor.name = "indigo";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -14575885;
        selectedColor.name = "blue";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -16537100;
        selectedColor.name = "lightblue";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -16728876;
        selectedColor.name = "cyan";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -16738680;
        selectedColor.name = "teal";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -11751600;
        selectedColor.name = "green";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -7617718;
        selectedColor.name = "lightgreen";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -3285959;
        selectedColor.name = "lime";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -5317;
        selectedColor.name = "yellow";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -16121;
        selectedColor.name = "amber";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -26624;
        selectedColor.name = "orange";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -43230;
        selectedColor.name = "deeporange";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -8825528;
        selectedColor.name = "brown";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -6381922;
        selectedColor.name = "grey";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -10453621;
        selectedColor.name = "bluegray";
        colors.add(selectedColor);
        selectedColor = new ColorItem();
        selectedColor.color = -13421773;
        selectedColor.name = "darkgrey";
        colors.add(selectedColor);
        // The adapter keeps this colors list itself, so index i in the grid and in colors is the
        // same object.
        adapter = new ColorAdapter(context, R.layout.color_gridrow, colors);
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
        cancelLayout = (RelativeLayout) findViewById(R.id.cancelLayout);
        // Closing here skips the listener entirely, so the caller gets no callback on cancel.
        cancelLayout.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Static accessor used by the click listener; it returns null until a listener is assigned.
     */
    public static ColorPickListener getListener(ColorPickerDialog colorPickerDialog) {
        return colorPickerDialog.listener;
    }

}
