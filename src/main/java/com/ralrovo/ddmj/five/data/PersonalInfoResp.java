/*
 * Reply for SettingRequest.getPersonalInfo, where the user is read from user_data in each entry of
 * result.list. Unlike most replies that SettingRequest asks for, it does not extend Common.
 */
package com.ralrovo.ddmj.five.data;

import java.util.ArrayList;

/**
 * [个人信息反馈]
 */

public class PersonalInfoResp {
    public PersonalInfoResult result;
    public class PersonalInfoResult {
        public ArrayList<UserDataWrapper> list;
    }

    public class UserDataWrapper {
        public UserData user_data;
    }

    public class UserData {
        /**
         * distribution_id is a long here but an int in EditDataResult.ResultData.
         */
        public long distribution_id;//": 2,
        public int state;//": 5,
        public int gender;//": 2,
        public String qr_code_url;//": "",
        public String user_group;//": "",
        public String phone;
        public String profile_pic_url;
        public String user_name;
    }
}
