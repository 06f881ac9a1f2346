/*
 * Binds each collection entry to a row showing its project picture, a name joined from the project
 * name and function room, and its visit count.
 */
package com.ralrovo.ddmj.five.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.CollectionListRes;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class MyCollectionAdapter extends QuickAdapter<CollectionListRes.CollectionData> {

    public MyCollectionAdapter(Context context, int layoutResId, List<CollectionListRes.CollectionData> data) {
        super(context, layoutResId, data);
    }



    @Override
    protected void convert(BaseAdapterHelper helper, CollectionListRes.CollectionData item) {
        SimpleDraweeView iv = helper.getView(R.id.program_picture);
        TextView name = helper.getView(R.id.program_type);

        // Every value shown in the row comes from this nested product.
        CollectionListRes.Product product = item.project_list.data;
        // For example, project name A and function room B are shown as A-B.
        name.setText(product.project_name+"-"+product.function_room);
        iv.setImageURI(product.function_pic_url);
        // The count is concatenated into a string so it is passed to the view as text.
        helper.setText(R.id.program_picture_count_layout,product.visit_count+"");

    }
}
