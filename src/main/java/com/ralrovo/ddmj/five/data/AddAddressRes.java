/*
 * Reply body for SettingRequest.addAddress, where result carries the created address as an
 * AddressWrapper.
 */
package com.ralrovo.ddmj.five.data;

/**
 * [添加地址回复]
 */

public class AddAddressRes {
    public AddressWrapper result;
}
