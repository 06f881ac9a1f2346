/*
 * Shows function-room types as tiles with a picture, a name and a check label, and lets the user
 * pick one of them. The selection is kept in the selected flag of each FunctionRoomItem in the
 * shared list. onBindViewHolder reads that flag to show the label, and the click handler changes
 * it. After a click the handler redraws every row and reports the chosen type name to the
 * listener, or a fixed placeholder when the pick is cleared. getType and hasSelected read the same
 * flags for callers that need the current choice.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.FunctionRoomItem;

import java.util.ArrayList;

public class FunctionRoomAdapter extends RecyclerView.Adapter<FunctionRoomAdapter.FunctionRoomHolder> {

    /**
     * Kept by reference from the constructor, so flag changes made here are seen by whoever passed
     * the list in.
     */
    ArrayList<FunctionRoomItem> mArrayList;
    Context mContext;

    public interface OnSelectFunctionListener {
        void onSelectFunction(String function);
    }

    /**
     * May be null. Clicks still change the selection but report nothing.
     */
    OnSelectFunctionListener mSelectFunctionListener;

    public void setSelectFunctionListener(OnSelectFunctionListener selectFunctionListener) {
        this.mSelectFunctionListener = selectFunctionListener;
    }

    public FunctionRoomAdapter(ArrayList<FunctionRoomItem> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public FunctionRoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function_room, parent, false);
        return new FunctionRoomHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionRoomHolder holder, int position) {
        final FunctionRoomItem model = mArrayList.get(position);

        // An empty URL leaves the image view untouched instead of loading anything.
        if (!TextUtils.isEmpty(model.getData().getType_pic_url())) {
            holder.mImageView.setImageURI(Uri.parse(model.getData().getType_pic_url()));
        }
        holder.mNameView.setText(model.getData().getType());

        // Reset first because holders are recycled. Otherwise a label left visible by another row
        // would show on an unselected item.
        holder.mLabelImage.setVisibility(View.GONE);
        if (model.isSelected()) {
            holder.mLabelImage.setVisibility(View.VISIBLE);
        }
        // Clicking the selected item clears it and leaves none selected. Clicking any other item
        // clears all flags first, so only it is set. For example, with item 2 selected, clicking
        // item 4 unsets 2, sets 4 and reports item 4's type.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isSelected()) {
                    model.setSelected(false);
                } else {
                    setAllUnSelect();
                    model.setSelected(true);
                }
                // A full refresh is needed because one click can change two rows: the old pick
                // loses its label and the new one gains it.
                notifyDataSetChanged();
                if (mSelectFunctionListener != null) {
                    if (model.isSelected()) {
                        mSelectFunctionListener.onSelectFunction(model.getData().getType());
                    } else {
                        // This fixed string tells the listener that nothing is chosen now.
                        mSelectFunctionListener.onSelectFunction("未选择");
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
     * Checks the list passed in, not mArrayList. It stops at the first selected item and returns
     * false for an empty list.
     */
    public boolean hasSelected(ArrayList<FunctionRoomItem> functionRoomItemArrayList) {
        boolean hasSelect = false;
        for (FunctionRoomItem functionRoomItem :
                functionRoomItemArrayList) {
            if (functionRoomItem.isSelected()) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    public void setAllUnSelect() {
        for (FunctionRoomItem functionRoomItem :
                mArrayList) {
            functionRoomItem.setSelected(false);
        }
    }

    /**
     * Returns the type of the first selected item, or an empty string when none is selected.
     */
    public String getType() {
        String type = "";
        for (FunctionRoomItem functionRoomItem :
                mArrayList) {
            if (functionRoomItem.isSelected()) {
                type = functionRoomItem.getData().getType();
                break;
            }
        }
        return type;
    }

    public class FunctionRoomHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mImageView;

        ImageView mLabelImage;

        TextView mNameView;

        ImageView mGlideImage;

        RelativeLayout mLayout;

        public FunctionRoomHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            mLabelImage = (ImageView) itemView.findViewById(R.id.label);
            mNameView = (TextView) itemView.findViewById(R.id.name);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.out);
            mGlideImage = (ImageView) itemView.findViewById(R.id.glideImage);
        }
    }
}
