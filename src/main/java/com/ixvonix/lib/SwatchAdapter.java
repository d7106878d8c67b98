/*
 * Shows color swatches for section groups in a RecyclerView backed by a diffing list adapter. Each
 * cell shows the group id on the group's color, and the text switches between a light and a dark
 * color by the color's luminance. The cell whose id equals selectedId is enlarged and shows
 * circular progress from progressValue and progressTotal. Every bind attaches a new
 * SwatchClickListener for that item. selectedId starts at -1.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.view.CircularProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class SwatchAdapter extends DiffListAdapter<SectionGroupDelegateInfo, RecyclerView.ViewHolder> {
    /** Scratch array for the XYZ conversion, one per thread. */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
    public final Context context;
    public OnItemSelectedListener listener;
    /**
     * progressTotal and progressValue are shared by whichever cell is selected, and a new value
     * shows only after that cell is rebound.
     */
    public int progressTotal;
    public int progressValue;

    public int selectedId = -1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_section_group_id, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        SectionGroupDelegateInfo sectionGroupDelegateInfo = this.asyncDiffer.getCurrentList().get(i2);
        // A null entry skips all binding for that position.
        if (sectionGroupDelegateInfo != null) {
            String id = String.valueOf(sectionGroupDelegateInfo.id);
            Intrinsics.checkNotNullParameter(id, "id");
            colorViewHolder.idText.setText(id);
            int i3 = sectionGroupDelegateInfo.delegateColor;
            colorViewHolder.idText.setBackgroundColor(i3);
            TextView textView = colorViewHolder.idText;
            Resources resources = colorViewHolder.itemView.getResources();
            // Convert the color to XYZ and pick the id text color by its luminance
            ThreadLocal<double[]> tempArray = TEMP_ARRAY;
            // Reusing one array per thread avoids allocating one on every bind.
            double[] xyz = (double[]) tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }
            int red = Color.red(i3);
            int green = Color.green(i3);
            int blue = Color.blue(i3);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Each channel is scaled to 0..1 and linearized with the sRGB curve. Values below
            // 0.04045 are divided by 12.92, and others use ((v + 0.055) / 1.055)^2.4.
            double redValue = red / 255.0;
            double linearRed = redValue < 0.04045 ? redValue / 12.92 : Math.pow((redValue + 0.055) / 1.055, 2.4);
            double greenValue = green / 255.0;
            double linearGreen = greenValue < 0.04045 ? greenValue / 12.92 : Math.pow((greenValue + 0.055) / 1.055, 2.4);
            double blueValue = blue / 255.0;
            double linearBlue = blueValue < 0.04045 ? blueValue / 12.92 : Math.pow((blueValue + 0.055) / 1.055, 2.4);
            // The sRGB-to-XYZ matrix scaled to 0..100. Only xyz[1], the Y luminance, is used
            // below.
            xyz[0] = (0.3576 * linearGreen + 0.4124 * linearRed + 0.1805 * linearBlue) * 100.0;
            xyz[1] = (0.7152 * linearGreen + 0.2126 * linearRed + 0.0722 * linearBlue) * 100.0;
            xyz[2] = (linearGreen * 0.1192 + linearRed * 0.0193 + 0.9505 * linearBlue) * 100.0;
            // Y below 50 counts as a dark swatch and gets the light text color. Pure red
            // linearizes to 1, so Y = 21.26 and the text is light. Pure yellow gives Y = 92.78 and
            // the text is dark.
            textView.setTextColor(resources.getColor(xyz[1] / 100.0 < 0.5 ? R.color.group_id_color_light : R.color.group_id_color_dark));
            // The selected cell is scaled to 1.15 on both axes. Others are set back to 1, because
            // a recycled view may still carry the larger scale.
            float f2 = sectionGroupDelegateInfo.id == this.selectedId ? 1.15f : 1.0f;
            colorViewHolder.itemView.setScaleX(f2);
            colorViewHolder.itemView.setScaleY(f2);
            if (sectionGroupDelegateInfo.id == this.selectedId) {
                colorViewHolder.progressView.setVisibility(0);
                int i4 = this.progressValue;
                int i5 = this.progressTotal;
                CircularProgressView circularProgressView = colorViewHolder.progressView;
                // max and progress are assigned as fields, so invalidate is needed to redraw the
                // view.
                circularProgressView.max = i5;
                circularProgressView.progress = i4;
                circularProgressView.invalidate();
            } else {
                colorViewHolder.progressView.setVisibility(8);
            }
            // A new listener is created on each bind so it holds this position's current item.
            colorViewHolder.itemView.setOnClickListener(new SwatchClickListener(this, sectionGroupDelegateInfo));
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(int i2);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final TextView idText;
        public final CircularProgressView progressView;

        /**
         * Looks up the id text and progress views once per holder so later binds reuse them.
         */
        public ColorViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_group_id);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_group_id)");
            this.idText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.progress_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.progress_view)");
            this.progressView = (CircularProgressView) findViewById2;
        }
    }

    public SwatchAdapter(Context context2) {
        // The DesignerDiffCallback tells the async differ which items and contents changed when a
        // new list is submitted.
        super(new DesignerDiffCallback());
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }
}
