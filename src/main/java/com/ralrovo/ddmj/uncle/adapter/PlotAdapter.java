/*
 * Lists residential plots with a name, a scheme count, a distance in kilometres and a picture, and
 * opens the area detail screen for the tapped plot. Each bind reads the PlotItem at that position.
 * The picture does not come from the data: it is one of eight bundled drawables, chosen at random
 * on every bind. notifyData replaces the stored location point and rebinds every row.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.PlotItem;
import com.ralrovo.ddmj.vegetable.AreaDataActivity;

import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.TextHelper;

import java.util.ArrayList;
import java.util.Random;

public class PlotAdapter extends RecyclerView.Adapter<PlotAdapter.PlotHolder> {

    ArrayList<PlotItem> mArrayList;
    Context mContext;
    DPoint mDPoint;

    public PlotAdapter(ArrayList<PlotItem> arrayList, Context context, DPoint dPoint) {
        this.mArrayList = arrayList;
        this.mContext = context;
        this.mDPoint = dPoint;
    }

    /**
     * Eight entries, matching the bound of nextInt(8), which yields 0 to 7.
     */
    int[] mPlotArray = {R.drawable.plot01, R.drawable.plot02, R.drawable.plot03, R.drawable.plot04,
            R.drawable.plot05, R.drawable.plot06, R.drawable.plot07, R.drawable.plot08};

    @Override
    public PlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plot, parent, false);
        return new PlotHolder(view);
    }

    @Override
    public void onBindViewHolder(PlotHolder holder, int position) {
        final PlotItem model = mArrayList.get(position);
        holder.mNameView.setText(model.getData().getPlot_name() + "小区");
        holder.mCountView.setText("- " + model.getData().getProject_count() + "套方案 -");
        // A new random index is drawn on every bind, so the same plot can show a different picture
        // after scrolling or a refresh.
        int index = new Random().nextInt(8);
        holder.mSimpleDraweeView.setImageURI(AppConfigHelper.getResScheme(mPlotArray[index]));
        // The distance is divided by 1000 before the km suffix is added, so 2500 becomes 2.5.
        // TextHelper.getDecimal formats it with precision argument 2.
        holder.mDistanceView.setText(TextHelper.getDecimal(model.getData().getGeo_distance() / 1000.0 , 2) + "km");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id as a string and the same suffixed name that the row shows.
                AreaDataActivity.goToAreaData(mContext, (model.getId()) + "", model.getData().getPlot_name() + "小区");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    public class PlotHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mSimpleDraweeView;

        TextView mDistanceView;

        TextView mNameView;

        TextView mCountView;

        public PlotHolder(View itemView) {
            super(itemView);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mDistanceView = (TextView) itemView.findViewById(R.id.distance);
            mNameView = (TextView) itemView.findViewById(R.id.name);
            mCountView = (TextView) itemView.findViewById(R.id.count);
        }
    }


    /**
     * Stores the new point, then rebinds all rows through notifyDataSetChanged.
     */
    public void notifyData(DPoint dPoint) {
        mDPoint = dPoint;
        notifyDataSetChanged();
    }
}
