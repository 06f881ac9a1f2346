/*
 * The reply to a profile edit, where user_data carries the state, gender, group, name and picture
 * URL. SettingRequest.modify decodes its reply as UserWrapper rather than this class.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

/**
 * [修改个人资料反馈]
 */

public class EditDataResult extends Common {
    public ResultData user_data;
    class ResultData{
        public int state;//": 5,
        public int distribution_id;//": 0,
        public int gender;//": 0,
        public String user_group;//": "",
        public String profile_pic_url;
        public String user_name;

}}
