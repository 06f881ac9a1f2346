/*
 * Records two flags on top of Common, whether an SMS was sent and whether an email was sent; both
 * read false until set.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 发送验证码结果
 * 
 * 
 */
public class Captcha extends Common {
	
	public boolean isSms_sent() {
		return sms_sent;
	}
	public void setSms_sent(boolean sms_sent) {
		this.sms_sent = sms_sent;
	}
	public boolean isEmail_sent() {
		return email_sent;
	}
	public void setEmail_sent(boolean email_sent) {
		this.email_sent = email_sent;
	}
	private boolean sms_sent;
	private boolean email_sent;
}
