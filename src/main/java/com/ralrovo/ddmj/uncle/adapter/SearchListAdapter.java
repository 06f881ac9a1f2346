/*
 * Renders search results as design cards with a picture, a "project - function room" title and a
 * visit count. A tap opens the design detail screen with the result's id. Each bind copies one
 * SearchItem from the caller's list into a recycled holder; nothing is cached between binds.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.SearchItem;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchListHolder> {

    ArrayList<SearchItem> mArrayList;
    Context mContext;

    public SearchListAdapter(ArrayList<SearchItem> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(SearchListHolder holder, int position) {
        final SearchItem model = mArrayList.get(position);
        // The URI is set on every bind without a check, so each recycled holder gets this row's
        // picture source.
        holder.mImageView.setImageURI(Uri.parse(model.getData().getFunction_pic_url()));
        holder.mTypeView.setText(model.getData().getProject_name() + " - " + model.getData().getFunction_room());
        // Concatenated to a String because TextView.setText(int) would treat the count as a
        // resource id.
        holder.mVisitCountView.setText("" + model.getData().getVisit_count());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is passed as a string.
                DesignDetailTwoActivity.goToDesignDetail(mContext, "" + model.getId());
            }
        });
    }

    @Override
    public SearchListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_design, parent, false);
        return new SearchListHolder(view);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    public class SearchListHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mImageView;

        public TextView mTypeView;

        public TextView mVisitCountView;

        public SearchListHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mTypeView = (TextView) itemView.findViewById(R.id.type);
            mVisitCountView = (TextView) itemView.findViewById(R.id.visitCount);
        }
    }
}
