/*
 * Shows the products of a package detail in a RecyclerView. Each row binds an image from the
 * item's picture URL, the item's name, its count prefixed with x, and its texture text. The list
 * starts empty and is replaced only through notifyData, which redraws every row.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.bean.packagedetail.PacDetailResultListItem;

import java.util.ArrayList;
import java.util.List;

public class ProListAdapter extends RecyclerView.Adapter<ProListAdapter.ProListHolder> {
    private Context mContext;
    private List<PacDetailResultListItem> mDatas;
    public ProListAdapter(Context context){
        mContext = context;
        // Starts empty, so the list shows no rows until notifyData is called.
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ProListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row root keeps its layout
        // parameters and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pro_list,parent,false);
        return new ProListHolder(view);
    }

    @Override
    public void onBindViewHolder(ProListHolder holder, int position) {
        PacDetailResultListItem item = mDatas.get(position);
        holder.bindView(item);
    }
    /**
     * Clears the list first, so each call shows exactly the given items instead of adding them to
     * earlier results.
     */
    public void notifyData(List<PacDetailResultListItem> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public class ProListHolder extends RecyclerView.ViewHolder{
        private View view;
        private SimpleDraweeView mIconIv;
        private TextView mName;
        private TextView nNum;
        private TextView mMaterialNumTv;

        public ProListHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIconIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_pro_icon);
            mName = (TextView) itemView.findViewById(R.id.tv_item_pac_detail_name);
            nNum = (TextView) itemView.findViewById(R.id.tv_light_num);
            mMaterialNumTv = (TextView) itemView.findViewById(R.id.tv_material_num);
        }

        public void bindView(PacDetailResultListItem item){
            mIconIv.setImageURI(Uri.parse(item.getData().getPic()));
            mName.setText(item.getData().getName());
            // The count is shown with an x prefix; for example, a count of 3 shows x3.
            nNum.setText("x"+item.getData().getCount());
            mMaterialNumTv.setText(item.getData().getTextrue());
        }
    }
}
