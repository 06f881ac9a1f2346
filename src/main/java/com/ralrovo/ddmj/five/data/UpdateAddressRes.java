/*
 * Reply for SettingRequest.updateAddress, whose result is a list of AddressWrapper rather than the
 * single wrapper AddAddressRes holds.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [更新地址反馈]
 */

public class UpdateAddressRes extends Common{
    public ArrayList<AddressWrapper> result;
}
