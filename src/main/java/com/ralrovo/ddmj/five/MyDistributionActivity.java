/*
 * Shows the user's commission balance and a list of commission records that can be filtered by
 * year and month with two spinners. On create, the month spinner is set up, an account request
 * fills the balance and builds the year choices from the account's creation year to the current
 * year, and an unfiltered list is loaded. Choosing a year or a month turns the selection into a
 * start and end time in milliseconds and reloads the list. mTempYear and mTempMonth carry the last
 * choices between the two spinner listeners.
 */
package com.ralrovo.ddmj.five;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.DataUtil;
import com.ralrovo.ddmj.Utils.ScreenUtils;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.adapter.MyDistributionAdapter;
import com.ralrovo.ddmj.uncle.data.AccountFeeItem;
import com.ralrovo.ddmj.uncle.data.AccountFeeWrapper;
import com.ralrovo.ddmj.uncle.data.DistributionWrapper;
import com.ralrovo.ddmj.uncle.request.UserRequest;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.DateHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * 我的佣金
 */

public class MyDistributionActivity extends BaseActivity {
    @BindView(R.id.distribution_list)
    ListView mDistributionList;

    /**
     * These two views are looked up with findViewById in onCreate instead of through binding.
     */
    TextView mMoneyView;
    TextView mTotalMoneyView;

    private MyDistributionAdapter mDistributionAdapter;

    @BindView(R.id.year)
    Spinner mYearSp;
    @BindView(R.id.month)
    Spinner mMonthSp;

    UserRequest mUserRequest = new UserRequest();
    ArrayList<AccountFeeItem> mAccountFeeItemArrayList = new ArrayList<>();

    ProgressDialog mProgressDialog;

    /**
     * Whole years taken from the account's creation time and the device clock, used as the range
     * of the year spinner.
     */
    int mCurrentYear;
    int mCreateYear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_distribution);
        ButterKnife.bind(this);
        // The month spinner gets its adapter and listener first; the year spinner gets its adapter
        // only when refresh() succeeds.
        initDateAdapter();
        mDistributionAdapter = new MyDistributionAdapter(this, R.layout.item_my_distribution, mAccountFeeItemArrayList);
        mDistributionList.setAdapter(mDistributionAdapter);
        mMoneyView = (TextView) findViewById(R.id.account_balance);
        mTotalMoneyView = (TextView) findViewById(R.id.total_price);
        // The same dialog is reused for every list request, and refreshList shows and dismisses it
        // each time.
        mProgressDialog = DialogHelper.showProgressDialog(this, "请求数据...");
        // Loads the balance and year choices and the unfiltered list as two separate requests that
        // may finish in either order.
        refresh();
        refreshList(null, null, null, null);
    }

    public void refresh() {
        mUserRequest.findAccountFee(new IGsonResponse<DistributionWrapper>() {
            @Override
            public void onSuccess(DistributionWrapper model, ArrayList<DistributionWrapper> models, String json) {
                // The balance value is shown after a yen sign.
                mMoneyView.setText("￥" + model.getResult().getList().getValue());

                // created_at is parsed as a millisecond timestamp and formatted to a four-digit
                // year, which sets the first year offered.
                mCreateYear = Integer.parseInt(DateHelper.longToString(Long.valueOf(model.getResult().getList().getCreated_at()), "yyyy"));
                mCurrentYear = Integer.parseInt(DateHelper.longToString(Long.valueOf(System.currentTimeMillis()), "yyyy"));
                // If the account was created in the current year, the spinner holds only the
                // prompt and that one year.
                ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(MyDistributionActivity.this, R.layout.item_spinselect, getYears(mCreateYear, mCurrentYear));
                yearAdapter.setDropDownViewResource(R.layout.item_date);
                mYearSp.setAdapter(yearAdapter);
                mYearSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the prompt entry, so selecting it never changes the
                        // filter.
                        mYearSp.setSelection(position);
                        if (position == 0) {
                            return;
                        }

                        String tempYear = (String) mYearSp.getSelectedItem();
                        mTempYear = Integer.parseInt(tempYear.replace("年", ""));

                        // With no month chosen yet, the whole year is requested, from midnight on
                        // January 1 to midnight on January 1 of the next year, and passed as the
                        // year pair.
                        if (mTempMonth == -1) {
                            long startTime = new GregorianCalendar(mTempYear, 0, 1).getTimeInMillis();
                            long endTime = new GregorianCalendar(mTempYear + 1, 0, 1).getTimeInMillis();
                            refreshList(null, null, endTime + "", startTime + "");
                        } else {
                            // Once a month has been chosen, changing the year reuses that month
                            // and sends the month pair instead, ending at midnight on the 1st of
                            // the next month.
                            long startTime = new GregorianCalendar(mTempYear, mTempMonth, 1).getTimeInMillis();
                            long endTime = new GregorianCalendar(mTempYear, mTempMonth + 1, 1).getTimeInMillis();
                            refreshList(endTime + "", startTime + "", null, null);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToast("加载数据失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * Returns a prompt followed by one entry with the year suffix for each year from createYear
     * through currentYear inclusive. If createYear is greater than currentYear, only the prompt is
     * returned.
     */
    public ArrayList<String> getYears(int createYear, int currentYear) {

        ArrayList<String> years = new ArrayList<String>();
        years.add("请选择年份");
        for (int i = createYear; i <= currentYear; i++) {
            years.add(i + "年");
        }
        return years;
    }

    /**
     * Each pair is passed as end time first, then start time, as millisecond strings; all nulls
     * ask for the list with no time filter.
     */
    public void refreshList(String month_end_time, String month_start_time,
                            String year_end_time, String year_start_time) {
        mProgressDialog.show();
        mUserRequest.logAccountFee(month_end_time, month_start_time, year_end_time, year_start_time, new IGsonResponse<AccountFeeWrapper>() {
            @Override
            public void onSuccess(AccountFeeWrapper model, ArrayList<AccountFeeWrapper> models, String json) {
                mProgressDialog.dismiss();
                // The total is shown after a yen sign, and the list contents are fully replaced by
                // the new details.
                mTotalMoneyView.setText("共￥" + model.getResult().getAccount_fee());
                mDistributionAdapter.clear();
                mDistributionAdapter.addAll(model.getResult().getAccount_detail());
                mDistributionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                mProgressDialog.dismiss();
            }
        });
    }

    private void initDateAdapter() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.item_spinselect, DataUtil.getMonth());
        monthAdapter.setDropDownViewResource(R.layout.item_date);
        mMonthSp.setAdapter(monthAdapter);
        // The vertical drop-down offset is set only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mYearSp.setDropDownVerticalOffset(ScreenUtils.dpToPx(30));
            mMonthSp.setDropDownVerticalOffset(ScreenUtils.dpToPx(30));
        }

        mMonthSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                mMonthSp.setSelection(position);
                // Month filtering needs a year first; with the year prompt still selected, a toast
                // is shown and no request is made.
                if (mYearSp.getSelectedItemPosition() == 0) {
                    ToastHelper.showToast("请先选择年份");
                    return;
                }

                // No request either for the month prompt, or while no year was ever chosen (the
                // year spinner has no choices yet).
                if (position == 0 || mTempYear == -1) {
                    return;
                }

                String tempMonth = (String) mMonthSp.getSelectedItem();
                // The month suffix is removed and one is subtracted because GregorianCalendar
                // months are zero-based, so the entry 3 becomes 2.
                mTempMonth = Integer.parseInt(tempMonth.replace("月", "")) - 1;

                // Uses the year saved by the year listener, so the range is always built from the
                // current year choice. The range ends at midnight on the 1st of the next month
                // (December rolls over into January of the next year).
                long startTime = new GregorianCalendar(mTempYear, mTempMonth, 1).getTimeInMillis();
                long endTime = new GregorianCalendar(mTempYear, mTempMonth + 1, 1).getTimeInMillis();
                refreshList(endTime + "", startTime + "", null, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A value of -1 means nothing has been chosen yet; the year listener checks mTempMonth for
     * this value to choose between a year query and a month query.
     */
    int mTempYear = -1;
    int mTempMonth = -1;

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    @OnClick(R.id.distribution_generate_code)
    void toMyDistributionCodeActivity() {
        MyDistributionCodeActivity.launchActivity(MyDistributionActivity.this);
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, MyDistributionActivity.class);
        context.startActivity(intent);
    }

}
