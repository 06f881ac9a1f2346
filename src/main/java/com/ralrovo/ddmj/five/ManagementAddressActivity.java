/*
 * Lists the user's addresses and holds one form for adding or editing them. getAddressList builds
 * the adapter and registers this activity for its callbacks. onSelectAddres makes the tapped
 * address the default on the server and returns it as the result. onUpdateAddress loads an address
 * into the form and sets mEditAddress. save then either adds a new address or updates
 * mEditAddress, patches the adapter, and calls clearForm to reset the form to add mode.
 */
package com.ralrovo.ddmj.five;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.ToastUtils;
import com.ralrovo.ddmj.five.adapter.ManagementAddressAdapter;
import com.ralrovo.ddmj.five.data.AddAddressRes;
import com.ralrovo.ddmj.five.data.Address;
import com.ralrovo.ddmj.five.data.AddressListData;
import com.ralrovo.ddmj.five.data.UpdateAddressRes;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.data.Common;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

/**
 * 收货地址：列表中选择一个地址（设为默认并带回填写订单页），编辑或新增地址。
 * The form below the list adds a new address, or saves the one whose "编辑" was tapped.
 */
public class ManagementAddressActivity extends BaseActivity implements ManagementAddressAdapter.OnSelectAddressListener {

    /**
     * The same key carries the address passed in by the caller and the one returned on selection.
     */
    public static final String EXTRA_ADDRESS = "extra_address";

    private ListView mAddressList;
    private EditText mName;
    private EditText mPhone;
    private EditText mProvince;
    private EditText mCity;
    private EditText mDistrict;
    private EditText mStreet;
    private Button mSave;

    private SettingRequest mRequest = new SettingRequest();
    /**
     * Null until the list request succeeds; save checks it, so a form sent before then only skips
     * the list update.
     */
    private ManagementAddressAdapter mAdapter;
    /**
     * The address being edited; null while the form adds a new one.
     */
    private Address mEditAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_address);
        mAddressList = (ListView) findViewById(R.id.address_list);
        mName = (EditText) findViewById(R.id.address_name_edit);
        mPhone = (EditText) findViewById(R.id.address_phone_edit);
        mProvince = (EditText) findViewById(R.id.address_province_edit);
        mCity = (EditText) findViewById(R.id.address_city_edit);
        mDistrict = (EditText) findViewById(R.id.address_district_edit);
        mStreet = (EditText) findViewById(R.id.address_street_edit);
        mSave = (Button) findViewById(R.id.address_save);

        findViewById(R.id.address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The list loads once per creation; later changes are applied to the adapter directly
        // instead of reloading.
        getAddressList();
    }

    private void getAddressList() {
        mRequest.getAddressList(new IGsonResponse<AddressListData>() {
            @Override
            public void onSuccess(AddressListData model, ArrayList<AddressListData> list, String rawResponse) {
                // A missing result gives the adapter a null list; the caller's current address
                // comes from the launch Intent and may be null.
                mAdapter = new ManagementAddressAdapter(ManagementAddressActivity.this, R.layout.item_management_address,
                        model.result == null ? null : model.result.list,
                        (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS));
                mAdapter.setListener(ManagementAddressActivity.this);
                mAddressList.setAdapter(mAdapter);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(ManagementAddressActivity.this, error);
            }
        });
    }

    /**
     * 选择地址：设为默认地址后带回
     */
    @Override
    public void onSelectAddres(final Address address) {
        // The id is sent as text, and the screen closes only after the server confirms the new
        // default.
        mRequest.setDefaultAddress("" + address.id, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> list, String rawResponse) {
                if (model.getError_code() != 0) {
                    ToastUtils.showToast(ManagementAddressActivity.this, model.getError_msg());
                    return;
                }
                // Set locally so the returned copy reflects the change without fetching the list
                // again.
                address.state = 1;
                Intent data = new Intent();
                data.putExtra(EXTRA_ADDRESS, address);
                // The caller receives the Address through EXTRA_ADDRESS only with RESULT_OK;
                // backing out with the back button returns no data.
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(ManagementAddressActivity.this, error);
            }
        });
    }

    @Override
    public void onUpdateAddress(Address address) {
        // Keeps the Address the adapter passed, so a successful update changes that same object in
        // place.
        mEditAddress = address;
        mName.setText(address.contact_user_name);
        mPhone.setText(address.contact_phone);
        mProvince.setText(address.province);
        mCity.setText(address.city);
        mDistrict.setText(address.district);
        mStreet.setText(address.street);
        // The button label shows which mode save will use; clearForm restores it.
        mSave.setText("保存修改");
    }

    private void save() {
        // All six fields are trimmed but not checked here, so empty values go to the server, whose
        // reply decides success.
        final String name = mName.getText().toString().trim();
        final String phone = mPhone.getText().toString().trim();
        final String province = mProvince.getText().toString().trim();
        final String city = mCity.getText().toString().trim();
        final String district = mDistrict.getText().toString().trim();
        final String street = mStreet.getText().toString().trim();

        if (mEditAddress == null) {
            // New addresses send 0 in the slot after street, the same slot that edits fill with
            // address.gender.
            mRequest.addAddress(name, phone, province, city, district, street, 0, new IGsonResponse<AddAddressRes>() {
                @Override
                public void onSuccess(AddAddressRes model, ArrayList<AddAddressRes> list, String rawResponse) {
                    // No envelope here: a missing result means the address was not added.
                    if (model.result == null) {
                        ToastUtils.showToast(ManagementAddressActivity.this, "请填写完整的收货信息");
                        return;
                    }
                    // A reply that arrives before the list loaded leaves the adapter untouched;
                    // the form is still cleared.
                    if (mAdapter != null) {
                        mAdapter.addAddress(model.result);
                    }
                    clearForm();
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showToast(ManagementAddressActivity.this, error);
                }
            });
        } else {
            // Captured so that tapping another "编辑" during the request cannot change which object
            // gets updated.
            final Address address = mEditAddress;
            mRequest.updateAddress(address.id, name, phone, province, city, district, street, address.gender,
                    new IGsonResponse<UpdateAddressRes>() {
                        @Override
                        public void onSuccess(UpdateAddressRes model, ArrayList<UpdateAddressRes> list, String rawResponse) {
                            if (model.getError_code() != 0) {
                                ToastUtils.showToast(ManagementAddressActivity.this, model.getError_msg());
                                return;
                            }
                            // Fields are copied into the object only after the server accepts, so
                            // a failed update leaves the list and the form as they were.
                            address.contact_user_name = name;
                            address.contact_phone = phone;
                            address.province = province;
                            address.city = city;
                            address.district = district;
                            address.street = street;
                            if (mAdapter != null) {
                                mAdapter.updateAddress(address);
                            }
                            clearForm();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showToast(ManagementAddressActivity.this, error);
                        }
                    });
        }
    }

    /**
     * Resets to add mode; it runs only after a successful save, so typed input survives a failure.
     */
    private void clearForm() {
        mEditAddress = null;
        mName.setText("");
        mPhone.setText("");
        mProvince.setText("");
        mCity.setText("");
        mDistrict.setText("");
        mStreet.setText("");
        mSave.setText("新增地址");
    }

    /**
     * Starts the screen for a result under the caller's request code; selectAddress may be null
     * and is passed on to the adapter as the current choice.
     */
    public static void launchActivityForResult(Activity activity, Address selectAddress, int requestCode) {
        Intent intent = new Intent(activity, ManagementAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS, selectAddress);
        activity.startActivityForResult(intent, requestCode);
    }
}
