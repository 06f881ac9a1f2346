/*
 * Extends Common with a new-user flag, a UserResult and a boolean result flag; both flags default
 * to false and the user to null.
 */
package com.ralrovo.ddmj.uncle.data;

public class ThirdUserWrapper extends Common {

	private boolean new_user;
	private UserResult user;
	private boolean result;

	public UserResult getUser() {
		return user;
	}

	public void setUser(UserResult user) {
		this.user = user;
	}

	public boolean isNew_user() {
		return new_user;
	}

	public void setNew_user(boolean new_user) {
		this.new_user = new_user;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
