/*
 * A serializable address record that wraps an Address with a string id, the owner's uid and two
 * long timestamps for creation and update.
 */
package com.ralrovo.ddmj.five.data;

import java.io.Serializable;

/**
 * [地址]
 */

public class AddressData implements Serializable {
    public String id;//": "58b4015fff6250223353e4dd",
    public Address data;
    public long uid;//": 3,
    public long created_at;//": 1488252767813,
    public long updated_at;//": 1488252767813


}
