/*
 * Shows the user's orders in a pull-to-refresh, load-more list and sends row actions on to the
 * network or a payment dialog. Refresh and load-more both go through getOrderList. The isRefresh
 * and isLoadMore flags record which one started the request, so the success callback knows whether
 * to replace the rows or append to them. The adapter is created from the first successful response
 * and reused after that. Tapping a row opens OrderDetailActivity, and the row adapter calls pay
 * and check back on this activity.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.adapter.OrderListAdapter;
import com.ralrovo.ddmj.five.data.OrderListResp;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.MainActivity;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.widget.ChoosePayTypeDialog;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity implements OnPayListener, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.swipe_target) ListView mOrderList;
    @BindView(R.id.swipeLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private SettingRequest mRequest = new SettingRequest();
    private OrderListAdapter mOrderListAdapter;
    /**
     * Set as a pair before each request, one true and the other false. Both start false, which
     * does not matter for the first response because that response builds the adapter instead of
     * reading them.
     */
    private boolean isRefresh,isLoadMore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // The clicked row's adapter item supplies the user order id, which is passed to the detail
        // screen under the key extra_order_id.
        mOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
                Intent intent = new Intent(OrderListActivity.this,OrderDetailActivity.class);
                intent.putExtra("extra_order_id",mOrderListAdapter.getItem(position).user_order.id);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts the layout's refresh, and the layout then calls
        // onRefresh, which reloads the first page.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    /**
     * cursor is an empty string for the first page, or the last shown row's user order id as text
     * for the next page.
     */
    private void getOrderList(String cursor){
        mRequest.getOrderList(cursor, new IGsonResponse<OrderListResp>() {
            @Override
            public void onSuccess(OrderListResp model, ArrayList<OrderListResp> list, String msg) {
                try{
                    // Both loading states are ended before the rows change, whichever action
                    // started the request.
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    // The first response creates the adapter with the returned list, whether a
                    // refresh or a load-more asked for it.
                    if(mOrderListAdapter == null){
                        mOrderListAdapter = new OrderListAdapter(OrderListActivity.this,R.layout.item_order_list,model.result.list);
                        mOrderList.setAdapter(mOrderListAdapter);
                    }else{
                        // A refresh replaces every row and a load-more appends after the current
                        // last row. If neither flag is set, the response is dropped.
                        if(isRefresh){
                            mOrderListAdapter.clear();
                            mOrderListAdapter.addAll(model.result.list);
                        }else if(isLoadMore){
                            mOrderListAdapter.addAll(model.result.list);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(String msg) {
                // On failure the rows stay as they were, and only the dialog and the loading
                // states are dismissed.
                hideDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * The close button opens MainActivity and finishes this screen, rather than just going back to
     * whatever screen was before it.
     */
    @OnClick(R.id.order_list_close)
    void close(){
        Intent intent = new Intent(OrderListActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public static void launchActivity(Context context){
        Intent intent = new Intent(context,OrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called from a row's deposit button with the order set id. This activity is passed as the
     * OnPayListener, so the dialog reports back through onPaySuccess or onPayFail.
     */
    public void pay(String orderSetId){
        ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(this,orderSetId,this);
        dialog.show();
    }
    /**
     * Called from a row's accept button with the user order id. Success reloads the list so the
     * row shows its new state, and failure shows a toast with the app's network error text.
     */
    public void check(String orderId){
        mRequest.updateOrderState(orderId, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> list, String msg) {
                onRefresh();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("验收失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    @Override
    public void onPaySuccess(String orderId) {
        // A successful payment reloads the first page as a refresh so the row shows its new status.
        onRefresh();
    }

    @Override
    public void onPayFail(String errMsg) {

    }

    @Override
    public void onLoadMore(){
        // Load-more takes the cursor from the last row, so until there is a row it only ends the
        // layout's loading state.
        if(mOrderListAdapter != null && mOrderListAdapter.getCount() > 0){
            mSwipeToLoadLayout.setLoadingMore(true);
            isLoadMore = true;
            isRefresh = false;
            // isLoadMore is set before the call so the response is appended; for example, a last
            // row with id 42 sends the cursor "42".
            getOrderList("" + mOrderListAdapter.getItem(mOrderListAdapter.getCount() - 1).user_order.id);
        }else{
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // isRefresh is set before the request so that a response arriving for an existing adapter
        // clears it first; the empty cursor asks for the first page.
        isRefresh = true;
        isLoadMore = false;
        getOrderList("");
    }
}
