/*
 * Holds an integer distribution state and a user name for one account, each read and written
 * through a plain getter and setter pair.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 账户余额
 */
public class AccountFee {
    private int distribution_state;
    private String user_name;

    public int getDistribution_state() {
        return distribution_state;
    }

    public void setDistribution_state(int distribution_state) {
        this.distribution_state = distribution_state;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
