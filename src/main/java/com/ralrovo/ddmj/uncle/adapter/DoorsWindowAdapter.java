/*
 * Shows DoorWindowItem pictures as a single-choice list in which each item carries its own
 * selected flag and only selected rows show the label image. Tapping a selected item clears it,
 * and tapping any other item first clears every flag through setAllUnSelect and then selects it,
 * so after any tap at most one item is selected. All rows then redraw, and a hosting
 * MyDataActivity receives the selected item's name, or an empty string when nothing is selected.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.MyDataActivity;
import com.ralrovo.ddmj.uncle.data.DoorWindowItem;

import java.util.ArrayList;

public class DoorsWindowAdapter extends RecyclerView.Adapter<DoorsWindowAdapter.DoorsWindowHolder> {

    ArrayList<DoorWindowItem> mArrayList;
    Context mContext;

    public DoorsWindowAdapter(ArrayList<DoorWindowItem> array, Context context) {
        mArrayList = array;
        mContext = context;
    }

    @Override
    public DoorsWindowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_doors_window, parent, false);
        return new DoorsWindowAdapter.DoorsWindowHolder(view);
    }

    @Override
    public void onBindViewHolder(DoorsWindowHolder holder, int position) {
        final DoorWindowItem model = mArrayList.get(position);
        String imageUrl = model.getData().getType_pic_url();
        holder.mImageView.setImageURI(Uri.parse(imageUrl));
        // The label is hidden first because holders are recycled; a view that showed it for
        // another item would otherwise keep showing it.
        holder.mLabelImage.setVisibility(View.GONE);
        if (model.isSelected()) {
            holder.mLabelImage.setVisibility(View.VISIBLE);
        }
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If A is selected and B is tapped, every flag is cleared and B is selected;
                // tapping B again clears it and leaves nothing selected.
                if (model.isSelected()) {
                    model.setSelected(false);
                } else {
                    setAllUnSelect();
                    model.setSelected(true);
                }

                // Every row must redraw, because the previously selected row elsewhere in the list
                // has to hide its label.
                notifyDataSetChanged();

                if (mContext instanceof com.ralrovo.ddmj.uncle.MyDataActivity) {
                    // Reads the flag after the toggle, so the activity gets the new state.
                    if (model.isSelected()) {
                        ((MyDataActivity) mContext).setDoor_windowStr(model.getData().getName());
                    } else {
                        ((MyDataActivity) mContext).setDoor_windowStr("");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    /**
     * Only changes the flags and does not redraw; the click handler calls notifyDataSetChanged
     * afterwards.
     */
    public void setAllUnSelect() {
        for (DoorWindowItem model : mArrayList) {
            model.setSelected(false);
        }
    }

    public class DoorsWindowHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mImageView;
        ImageView mLabelImage;
        RelativeLayout mLayout;

        public DoorsWindowHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mLabelImage = (ImageView) itemView.findViewById(R.id.label);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.out);
        }
    }
}
