/*
 * Shows DesignParams records stored locally through LitePal, using the same item_data row layout
 * and text format as DataAdapter. The delete icon removes the record from the database, then
 * refills the shown list from DataSupport.findAll and redraws it, so after a delete the list
 * matches the table. Tapping a row saves its dimensions through DatabaseUtils.saveDesignData and
 * opens MainActivity.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.MainActivity;
import com.ralrovo.ddmj.uncle.MyDataActivity;
import com.ralrovo.ddmj.uncle.data.extra.DesignParams;
import com.ralrovo.ddmj.uncle.utils.DatabaseUtils;

import gao.ghqlibrary.helpers.ActivityHelper;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class DataLocalAdapter extends RecyclerView.Adapter<DataLocalAdapter.DataLocalHolder> {

    /**
     * The caller's list object is cleared and refilled in place on each delete, so any other
     * holder of this reference sees the new contents.
     */
    ArrayList<DesignParams> mArrayList;
    Context mContext;

    public DataLocalAdapter(ArrayList<DesignParams> array, Context context) {
        mArrayList = array;
        mContext = context;
    }

    @Override
    public DataLocalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data, parent, false);
        return new DataLocalAdapter.DataLocalHolder(view);
    }

    @Override
    public void onBindViewHolder(DataLocalHolder holder, int position) {
        // Final so both listeners work on this record's own instance.
        final DesignParams model = mArrayList.get(position);
        holder.mFunctionView.setText(model.getFunction_room() + "数据");
        holder.mDoorView.setText(model.getDoor_window());
        // For example, length 3, width 4 and height 2.5 are shown as "3*4*2.5".
        holder.mSizeView.setText(model.getLong_() + "*"
                + model.getWidth() + "*" + model.getHeight());
        holder.mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database delete runs directly in the click handler, with no dialog and no
                // result check.
                model.delete();
                mArrayList.clear();
                // The whole table is reloaded rather than a single entry being removed, so the
                // list order follows what findAll returns.
                mArrayList.addAll(DataSupport.findAll(DesignParams.class));
                notifyDataSetChanged();
                // As in DataAdapter, only a MyDataActivity host receives
                // setUnDeleteHouseData(false).
                if (mContext instanceof MyDataActivity) {
                    ((MyDataActivity) mContext).setUnDeleteHouseData(false);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order matches DataAdapter: door/window, room, then height, length
                // and width as strings.
                DatabaseUtils.saveDesignData(model.getDoor_window(),
                        model.getFunction_room(),
                        model.getHeight() + "",
                        model.getLong_() + "",
                        model.getWidth() + "");
                ActivityHelper.changeActivity(mContext, null, MainActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 on either branch.
        return mArrayList.size() > 0 ? mArrayList.size() : 0;
    }

    public class DataLocalHolder extends RecyclerView.ViewHolder {

        public TextView mFunctionView;
        public TextView mDoorView;
        public TextView mSizeView;
        public ImageView mDeleteImage;

        public DataLocalHolder(View itemView) {
            super(itemView);
            mFunctionView = (TextView) itemView.findViewById(R.id.functionName);
            mDoorView = (TextView) itemView.findViewById(R.id.doorType);
            mSizeView = (TextView) itemView.findViewById(R.id.size);
            mDeleteImage = (ImageView) itemView.findViewById(R.id.deleteImage);
        }
    }
}
