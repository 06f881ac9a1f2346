/*
 * Shows a list of saved addresses, each with a checkbox and an edit link, and checks the one whose
 * id matches the address given to the constructor. Each bind copies the wrapper's id onto its
 * Address and recomputes that Address's isSelect flag. Checkbox and edit taps go to an
 * OnSelectAddressListener set through setListener. Without a listener, tapping an unchecked box or
 * the edit link does nothing. addAddress and updateAddress change or redraw the backing list.
 */
package com.ralrovo.ddmj.five.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.Address;
import com.ralrovo.ddmj.five.data.AddressWrapper;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class ManagementAddressAdapter extends QuickAdapter<AddressWrapper> {
    /**
     * The address to show as checked, compared by id; null means no row is checked.
     */
    private Address selectAddress;
    private OnSelectAddressListener listener;
    public ManagementAddressAdapter(Context context, int layoutResId, List<AddressWrapper> data,Address selectAddress) {
        super(context, layoutResId, data);
        this.selectAddress = selectAddress;

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final AddressWrapper item) {
        final Address data = item.data;
        // The id is kept on the wrapper, so it is copied onto the Address before the comparison
        // below and before the Address is handed to the listener.
        data.id = item.id;
        helper.setText(R.id.name, context.getString(R.string.management_address_name, data.contact_user_name));
        helper.setText(R.id.address, context.getString(R.string.management_address_address, data.street));
        helper.setText(R.id.mobile, data.contact_phone);
        ImageView select = helper.getView(R.id.use_address);

        // isSelect is recomputed from selectAddress on every bind, so a click that clears it also
        // clears selectAddress.
        if(selectAddress != null && data.id == selectAddress.id){
            data.isSelect = true;
            select.setImageResource(R.drawable.checkbox_checked);
        }else{
            data.isSelect = false;
            select.setImageResource(R.drawable.checkbox_normal);
        }

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unchecked box reports it to the listener. Tapping a checked one
                // clears its flag and the selection, and redraws.
                if (listener != null && !data.isSelect) {
                    listener.onSelectAddres(data);

                }else if(data.isSelect){
                    data.isSelect = false;
                    selectAddress = null;
                    notifyDataSetChanged();
                }
            }
        });

        TextView update = helper.getView(R.id.modity_address);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    data.id = item.id;
                    listener.onUpdateAddress(data);
                }
            }
        });

    }

    /**
     * Matches by id and only redraws; the list entry itself is not replaced. A change therefore
     * shows only if that Address object was edited in place, and nothing happens if no entry has
     * that id.
     */
    public void updateAddress(Address address){
        for(int i=0;i<data.size();i++){
            Address ori = data.get(i).data;
            if(ori.id == address.id){
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * New addresses go to the top of the list, at index 0.
     */
    public void addAddress(AddressWrapper address){
        data.add(0,address);
        notifyDataSetChanged();
    }

    public void setListener(OnSelectAddressListener listener) {
        this.listener = listener;
    }

    /**
     * onSelectAddres receives an unchecked address that was tapped, and onUpdateAddress receives
     * the address whose edit link was tapped. Both get the row's Address with its id filled in.
     */
    public interface OnSelectAddressListener {
        void onSelectAddres(Address address);
        void onUpdateAddress(Address address);
    }
}
