/*
 * Lists size specs in a ListView, with a one-character label and a price on each row, and lets the
 * user pick one by tapping its label. The pick is kept in two forms: mSelectPosition holds the
 * position, and the selected state of each row's first child shows the highlight. A click clears
 * that state on every row currently laid out in the ListView given to the constructor, marks the
 * clicked row and stores its position. getView restores the highlight on recycled rows, and
 * getSelected reports the chosen spec string.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.bean.size.ProSizeResultListItem;

import java.util.List;

public class ChoiceSizeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProSizeResultListItem> mData;
    /**
     * -1 means nothing is picked, and getSelected then returns an empty string.
     */
    private int mSelectPosition = -1;
    private ListView mListView;

    public ChoiceSizeAdapter(Context context, List<ProSizeResultListItem> data, ListView listView) {
        mContext = context;
        mData = data;
        mListView = listView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row brings its holder in its tag, so findViewById runs only once for each
        // inflated row.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_choice_size, null);
            vh = new ViewHolder();
            vh.mDesc = (TextView) convertView.findViewById(R.id.tv_item_choice_size_desc);
            vh.mPrice = (TextView) convertView.findViewById(R.id.tv_item_choice_size_price);
            convertView.setTag(vh);
        }
        final ProSizeResultListItem item = mData.get(position);
        String desc = "";
        // Only the two spec1 values tested here get a label; any other spec shows an empty label
        // but still shows its price.
        if ("有壁纸".equals(item.getData().getSpec1())) {
            desc = "有";
        } else if ("无壁纸".equals(item.getData().getSpec1())) {
            desc = "无";
        }
        vh.mDesc.setText(desc);
        vh.mPrice.setText("￥" + item.getData().getRealPrice());
        // A recycled row takes the highlight of the spec it now shows.
        ((RelativeLayout) convertView).getChildAt(0).setSelected(position == mSelectPosition);
        vh.mDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows currently on screen are cleared here; rows off screen pick up their
                // state from mSelectPosition when getView binds them again.
                int count = mListView.getChildCount();
                for (int i = 0; i < count; i++) {
                    RelativeLayout itemView = (RelativeLayout) mListView.getChildAt(i);
                    itemView.getChildAt(0).setSelected(false);
                }
                // The clicked label's parent is its row.
                RelativeLayout selectView = (RelativeLayout) v.getParent();
                selectView.getChildAt(0).setSelected(true);
                mSelectPosition = position;
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mDesc;
        TextView mPrice;
    }

    /**
     * Returns the raw spec1 of the chosen item, not the short label; for example, with position 1
     * chosen it returns the spec1 of mData.get(1).
     */
    public String getSelected() {
        return mSelectPosition == -1 ? "" : mData.get(mSelectPosition).getData().getSpec1();
    }
}
