package com.ralrovo.ddmj.uncle.data;

/**
 * 修改密码结果
 */
public class UpdatePwdStatus extends Common {
}
