/*
 * Fills item_design rows from DesignItem entries. A Fresco SimpleDraweeView loads each item's
 * function picture URL, one text line joins the project name and room, and another shows the visit
 * count. A tap on the row's root layout opens DesignDetailTwoActivity for that item's id, with a
 * title built from the same two names.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.DesignItem;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;

import java.util.ArrayList;

public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.DesignHolder> {

    ArrayList<DesignItem> mArrayList;
    Context mContext;

    public DesignAdapter(ArrayList<DesignItem> array, Context context) {
        mArrayList = array;
        mContext = context;
    }

    @Override
    public DesignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_design, parent, false);
        return new DesignAdapter.DesignHolder(view);
    }

    @Override
    public void onBindViewHolder(DesignHolder holder, int position) {
        final DesignItem model = mArrayList.get(position);
        // Logs each bound picture URL at info level under the tag "gha".
        Log.i("gha", "onBindViewHolder: " + model.getData().getFunction_pic_url());
        // The URL string is parsed into a Uri, and the drawee view loads the image from it.
        holder.mImageView.setImageURI(Uri.parse(model.getData().getFunction_pic_url()));
        // The row label uses " - " with spaces, while the title passed on a click uses "-" without
        // them.
        holder.mTypeView.setText(model.getData().getProject_name() + " - " + model.getData().getFunction_room());
        // The count is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.mVisitCountView.setText(model.getData().getVisit_count() + "");

        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id as a string together with a "project-room" title.
                DesignDetailTwoActivity.goToDesignDetailWithRoom(mContext, model.getId()+"", model.getData().getProject_name() + "-" + model.getData().getFunction_room());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    public class DesignHolder extends RecyclerView.ViewHolder {

        /**
         * The click listener is set on this layout (rl_item_toot), not on itemView.
         */
        private RelativeLayout mRoot;
        public SimpleDraweeView mImageView;
        public TextView mTypeView;
        public TextView mVisitCountView;

        public DesignHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mTypeView = (TextView) itemView.findViewById(R.id.type);
            mVisitCountView = (TextView) itemView.findViewById(R.id.visitCount);
            mRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_toot);
        }
    }
}
