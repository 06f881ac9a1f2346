/*
 * Binds each account fee record to a row showing the user's name with their distribution level,
 * the creation date, and the amount after a yuan sign.
 */
package com.ralrovo.ddmj.five.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.AccountFeeItem;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import gao.ghqlibrary.helpers.DateHelper;

import java.util.List;

public class MyDistributionAdapter extends QuickAdapter<AccountFeeItem> {

    public MyDistributionAdapter(Context context, int layoutResId, List<AccountFeeItem> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AccountFeeItem item) {
        TextView nameView = helper.getView(R.id.item_name);
        TextView dateView = helper.getView(R.id.item_date);
        TextView priceView = helper.getView(R.id.item_price);

        // The level is wrapped in full-width brackets followed by the level suffix; for example,
        // level 2 reads name（2级）.
        nameView.setText(item.getOp_data().getUser_name() + "（" + item.getOp_data().getDistribution_state() + "级）");
        // created_at is converted to a long and formatted with the pattern yyyy/MM/dd.
        dateView.setText(DateHelper.longToString(Long.valueOf(item.getCreated_at()), "yyyy/MM/dd"));
        priceView.setText("￥"+item.getValue());
    }
}
