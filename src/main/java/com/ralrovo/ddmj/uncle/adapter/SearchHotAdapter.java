/*
 * Shows hot search keywords as tappable text. A tap hands the keyword to the hosting
 * SearchActivity, which switches to its result list. The adapter holds the caller's list and
 * context and reads one SearchHotItem per bind.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.SearchActivity;
import com.ralrovo.ddmj.uncle.data.SearchHotItem;

import java.util.ArrayList;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchHotHolder> {

    ArrayList<SearchHotItem> mArrayList;
    Context mContext;

    public SearchHotAdapter(ArrayList<SearchHotItem> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, parent, false);
        return new SearchHotHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHotHolder holder, int position) {

        // Final so the click closure can use this row's item.
        final SearchHotItem item = mArrayList.get(position);
        holder.mHotView.setText(item.getData().getSearch_name());

        holder.mHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump happens only when the context is a SearchActivity, so the cast cannot
                // fail. In any other host a tap does nothing.
                if (mContext instanceof SearchActivity) {
                    ((SearchActivity) mContext).changeToList(item.getData().getSearch_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    public class SearchHotHolder extends RecyclerView.ViewHolder {

        TextView mHotView;

        public SearchHotHolder(View itemView) {
            super(itemView);
            mHotView = (TextView) itemView.findViewById(R.id.hotKey);
        }
    }
}
