/*
 * Binds server-side DataItem records into item_data rows that show a room label, the door/window
 * text and a size string built from length, width and height. Tapping a row's delete icon shows a
 * progress dialog and asks DataRequest to delete the record by id. On a zero error code the item
 * leaves the list and every row redraws, and a hosting MyDataActivity is told through
 * setUnDeleteHouseData(false). Tapping the row itself stores the item's dimensions through
 * DatabaseUtils.saveDesignData and then switches to MainActivity.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.MainActivity;
import com.ralrovo.ddmj.uncle.MyDataActivity;
import com.ralrovo.ddmj.uncle.data.DataDeleteStatus;
import com.ralrovo.ddmj.uncle.data.DataItem;
import com.ralrovo.ddmj.uncle.request.DataRequest;
import com.ralrovo.ddmj.uncle.utils.DatabaseUtils;

import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataHolder> {

    /**
     * Holds the same list object the caller passed in, not a copy, so removals made here change
     * the caller's list too.
     */
    ArrayList<DataItem> mArrayList;
    Context mContext;

    /**
     * One request object serves the delete clicks of every row.
     */
    DataRequest mDataRequest = new DataRequest();

    public DataAdapter(ArrayList<DataItem> array, Context context) {
        mArrayList = array;
        mContext = context;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data, parent, false);
        return new DataAdapter.DataHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataHolder holder, final int position) {
        // Captured as final so the click listeners act on this item, not on a position that later
        // removals may shift.
        final DataItem model = mArrayList.get(position);
        holder.mFunctionView.setText(model.getData().getFunction_room() + "数据");
        holder.mDoorView.setText(model.getData().getDoor_window());
        // The numbers are joined as their getters return them, e.g. length 3, width 4, height 2.5
        // gives "3*4*2.5".
        holder.mSizeView.setText(model.getData().getLong_() + "*"
                + model.getData().getWidth() + "*" + model.getData().getHeight());
        holder.mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request starts and is dismissed in both the
                // success and the error callback.
                final ProgressDialog dialog = DialogHelper.showProgressDialog(mContext,
                        true, null, "删除中，请稍后...");
                dialog.show();
                // The numeric id is turned into a string by concatenating it with an empty string.
                mDataRequest.delete(model.getId() + "", new IGsonResponse<DataDeleteStatus>() {
                    @Override
                    public void onSuccess(DataDeleteStatus modelStatus, ArrayList<DataDeleteStatus> arrayStatus, String rawJsonString) {
                        // Only error code 0 counts as a successful delete; any other code shows
                        // the server's error_msg and leaves the list unchanged.
                        if (modelStatus.getError_code() == 0) {
                            ToastHelper.showToast("删除成功");
                            // Removes this row itself: an earlier removal may have shifted the
                            // position this holder was bound with.
                            mArrayList.remove(model);
                            // Redraws every row so the remaining rows rebind to their new
                            // positions.
                            notifyDataSetChanged();

                            // Only a MyDataActivity host is told about the delete; any other
                            // context gets no callback.
                            if (mContext instanceof com.ralrovo.ddmj.uncle.MyDataActivity) {
                                ((MyDataActivity) mContext).setUnDeleteHouseData(false);
                            }
                        } else {
                            ToastHelper.showToast(modelStatus.getError_msg());
                        }

                        // Runs after both the success branch and the server-error branch, so the
                        // dialog closes either way.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed request shows the fixed AppConfig.ERROR_NETWORK text rather
                        // than the message passed in, and the row stays.
                        ToastHelper.showToast(AppConfig.ERROR_NETWORK);

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Height is passed before length and width in this call, and all three numbers are
                // sent as strings.
                DatabaseUtils.saveDesignData(model.getData().getDoor_window(),
                        model.getData().getFunction_room(),
                        model.getData().getHeight() + "",
                        model.getData().getLong_() + "",
                        model.getData().getWidth() + "");
                ActivityHelper.changeActivity(mContext, null, MainActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0 on either branch.
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    /**
     * Looks up the four child views once per inflated row, so binding only sets their content.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        public TextView mFunctionView;
        public TextView mDoorView;
        public TextView mSizeView;
        public ImageView mDeleteImage;

        public DataHolder(View itemView) {
            super(itemView);
            mFunctionView = (TextView) itemView.findViewById(R.id.functionName);
            mDoorView = (TextView) itemView.findViewById(R.id.doorType);
            mSizeView = (TextView) itemView.findViewById(R.id.size);
            mDeleteImage = (ImageView) itemView.findViewById(R.id.deleteImage);
        }
    }
}
