package com.ralrovo.ddmj.five.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.FillOrderResp;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class FillOrderAdapter extends QuickAdapter<FillOrderResp.OrderListWrapper> {


    public FillOrderAdapter(Context context, int layoutResId, List<FillOrderResp.OrderListWrapper> data) {
        super(context, layoutResId, data);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, FillOrderResp.OrderListWrapper item) {
        // Only the first title picture is shown. With a null or empty list the image is cleared, so
        // a recycled row does not keep its previous image.
        SimpleDraweeView pic = helper.getView(R.id.pic);
        if(item.data.title_pics != null && item.data.title_pics.size() > 0)
        {
            pic.setImageURI(item.data.title_pics.get(0));
        }
        else
        {
            pic.setImageURI((String) null);
        }

    }
}
