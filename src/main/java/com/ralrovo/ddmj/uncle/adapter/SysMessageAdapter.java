/*
 * Lists system messages with a fixed sender label, a time, a text body and an optional picture. A
 * row opens a web page when its message carries a link. The body prefers the push content, falls
 * back to a prefixed feedback reply, and is otherwise blank. The picture and click listener are
 * set per row from the same SysMessageItem data.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.SysMessageItem;

import gao.ghqlibrary.base.BaseWebActivity;
import gao.ghqlibrary.helpers.DateHelper;
import gao.ghqlibrary.helpers.ListHelper;

import java.util.ArrayList;

public class SysMessageAdapter extends RecyclerView.Adapter<SysMessageAdapter.SysMessageHolder> {
    ArrayList<SysMessageItem> mArrayList;
    Context mContext;

    public SysMessageAdapter(ArrayList<SysMessageItem> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public SysMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sys_message, parent, false);
        return new SysMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(SysMessageHolder holder, int position) {
        final SysMessageItem model = mArrayList.get(position);
        // Hidden first so a recycled holder does not keep a previous row's picture. It is shown
        // again only when this message has one.
        holder.mImageView.setVisibility(View.GONE);
        // The same sender label is used for every row.
        holder.mNameView.setText("小美");
        // The creation time is passed through DateHelper.formatDateToHours.
        holder.mTimeView.setText(DateHelper.formatDateToHours(model.getCreated_at()));

        final String push_content = model.getData().getPush_content();
        String reply_content = model.getData().getReply_content();
        // Push content wins. For example, push "x" with reply "y" shows "x", while an empty push
        // with reply "y" shows the feedback prefix followed by "y".
        if (!TextUtils.isEmpty(push_content)) {
            holder.mContainerView.setText(push_content);
        } else {
            if (!TextUtils.isEmpty(reply_content)) {
                holder.mContainerView.setText("【意见反馈】回复：" + reply_content);
            } else {
                // Cleared explicitly so recycled text from another message does not remain.
                holder.mContainerView.setText("");
            }
        }

        String push_picture = model.getData().getPush_picture();
        if (!TextUtils.isEmpty(push_picture)) {
            holder.mImageView.setImageURI(Uri.parse(push_picture));
            holder.mImageView.setVisibility(View.VISIBLE);
        }

        // Final so the click closure can capture this row's link.
        final String push_url = model.getData().getPush_url();
        if (!TextUtils.isEmpty(push_url)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebActivity.launchActivity(mContext, push_url);
                }
            });
        } else {
            // recycled views must not keep a previous message's link
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return ListHelper.isValidList(mArrayList) ? mArrayList.size() : 0;
    }

    public class SysMessageHolder extends RecyclerView.ViewHolder {
        TextView mNameView;
        TextView mTimeView;
        TextView mContainerView;
        SimpleDraweeView mImageView;

        public SysMessageHolder(View itemView) {
            super(itemView);
            mNameView = (TextView) itemView.findViewById(R.id.name);
            mTimeView = (TextView) itemView.findViewById(R.id.time);
            mContainerView = (TextView) itemView.findViewById(R.id.container);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }
}
