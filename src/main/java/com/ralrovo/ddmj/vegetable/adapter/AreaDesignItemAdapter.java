/*
 * Feeds a RecyclerView of area design results: each row shows an image loaded from the item's
 * picture URL and a label joining project name and function room. Tapping a row opens the design
 * detail screen with that item's id and the label text. The adapter owns its list, which changes
 * only through refresh, which replaces it, or loadMore, which appends to it; both then redraw
 * every row.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;
import com.ralrovo.ddmj.vegetable.bean.areadesign.AreaDesignResultItem;

import java.util.ArrayList;
import java.util.List;

public class AreaDesignItemAdapter extends RecyclerView.Adapter<AreaDesignItemAdapter.AreaDesignItemViewHolder> {
    /**
     * Created empty in the constructor, so getItemCount returns 0 until refresh or loadMore
     * supplies data.
     */
    private List<AreaDesignResultItem> mData;
    private Context mContext;

    public AreaDesignItemAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public AreaDesignItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root are dropped at
        // inflation time.
        View view = View.inflate(mContext, R.layout.item_area_design_item, null);
        return new AreaDesignItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AreaDesignItemViewHolder holder, int position) {
        final AreaDesignResultItem item = mData.get(position);
        holder.bind(item);
        // A new listener is set on every bind because it captures this position's item and holder;
        // the label it passes on is read back from the TextView, which holds the text bind just
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到方案详情
                DesignDetailTwoActivity.goToDesignDetailWithRoom(
                        mContext,
                        item.getId(),
                        holder.mDesc.getText().toString());
            }
        });
    }

    public void refresh(List<AreaDesignResultItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, and notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void loadMore(List<AreaDesignResultItem> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class AreaDesignItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIcon;
        TextView mDesc;

        public AreaDesignItemViewHolder(View view) {
            super(view);
            mIcon = (SimpleDraweeView) view.findViewById(R.id.iv_item_area_design_icon);
            mDesc = (TextView) view.findViewById(R.id.tv_item_area_design_desc);
        }

        public void bind(AreaDesignResultItem item) {
            Log.i("xxx", "bind: " + item.getData().getFunctionPicRrl());
            mIcon.setImageURI(Uri.parse(item.getData().getFunctionPicRrl()));
            // The label is name, hyphen, room; for example, project A with room Kitchen shows
            // A-Kitchen.
            mDesc.setText(item.getData().getProjectName() + "-" + item.getData().getFunctionRoom());
        }
    }
}
