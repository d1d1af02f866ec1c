package com.melveza.ecookbook.base;

/**
 * Error of a server call; its message is what the user is shown.
 */
public class MobileError extends Exception {
	private String code;
	private String action;

	public MobileError(String message) {
		super(message);
	}

	public String getCode() {
		return code;
	}

	public String getAction() {
		return action;
	}
}
