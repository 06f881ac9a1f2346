/*
 * A list entry that pairs the server id and owner uid with the Address fields in data.
 */
package com.ralrovo.ddmj.five.data;

import java.io.Serializable;

/**
 * [地址列表项]
 */

public class AddressWrapper implements Serializable {
    public long id;
    public long uid;
    public Address data;
}
