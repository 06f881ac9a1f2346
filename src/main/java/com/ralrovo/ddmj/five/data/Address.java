/*
 * A serializable record of one postal address. It sits as data inside AddressWrapper and
 * AddressData, and its text fields match the parameters that addAddress and updateAddress send.
 */
package com.ralrovo.ddmj.five.data;

import java.io.Serializable;

/**
 * [地址]
 */

public class Address implements Serializable {
    public String city;
    public String contact_phone;
    public String contact_user_name;
    public String district;
    public int gender;//": "3",
    public long id;//": 1,
    public String street;
    public String province;
    public int state;//": 5,

    /**
     * isSelect is not among the parameters that addAddress or updateAddress post.
     */
    public boolean isSelect;
}
