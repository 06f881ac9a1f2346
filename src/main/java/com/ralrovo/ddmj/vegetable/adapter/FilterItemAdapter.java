/*
 * Shows a list of filter strings in a RecyclerView and keeps at most one of them checked. Tapping
 * a row's text clears the selected state on the first child of every laid-out row, marks the
 * tapped row's first child and records its position. getChecked turns that position back into its
 * string, and the public reset clears both the marks and the position. The RecyclerView given to
 * the constructor has to be the one this adapter fills, because the clearing walks its children.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;

import java.util.ArrayList;
import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemViewHolder> {
    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    /**
     * -1 means no filter is checked, and getChecked then returns an empty string.
     */
    private int mCheckedPosition = -1;

    public FilterItemAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mData = new ArrayList<>();
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_filter, null);
        return new FilterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterItemViewHolder holder, final int position) {
        final String item = mData.get(position);
        holder.bind(item);
        holder.mDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs before the new mark is set, so the tapped row ends up as the only
                // one selected.
                reset(position);
                // The clicked text's parent is its row; each row root must be a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) v.getParent();
                View checkBox = linearLayout.getChildAt(0);
                checkBox.setSelected(true);
            }
        });
    }

    /**
     * Replaces the strings but keeps mCheckedPosition, so a pick made before refresh now names
     * whatever string sits at that index; calling reset() first clears it.
     */
    public void refresh(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public String getChecked() {
        // For example, with data [A, B, C] and the third row tapped, this returns C.
        return mCheckedPosition == -1 ? "" : mData.get(mCheckedPosition);
    }


    public class FilterItemViewHolder extends RecyclerView.ViewHolder {
        TextView mDesc;

        public FilterItemViewHolder(View view) {
            super(view);
            mDesc = (TextView) view.findViewById(R.id.tv_filter);
        }

        public void bind(String item) {
            mDesc.setText(item);
        }
    }

    /**
     * Clears the first child of every row laid out, then stores the position; passing -1
     * clears the choice.
     */
    private void reset(int position) {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) mRecyclerView.getChildAt(i);
            View checkBox = linearLayout.getChildAt(0);
            checkBox.setSelected(false);
        }
        mCheckedPosition = position;
    }

    /**
     * Public entry that clears both the on-screen marks and the stored position.
     */
    public void reset() {
        reset(-1);
    }
}
