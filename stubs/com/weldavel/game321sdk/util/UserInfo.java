/*
 * Stand-in for the NGames platform SDK's signed-in user (see NGamesAgent).
 */
package com.weldavel.game321sdk.util;

public class UserInfo {
	private final String id;
	private final String userType;
	private final String serviceToken;

	public UserInfo(String id, String userType, String serviceToken) {
		this.id = id;
		this.userType = userType;
		this.serviceToken = serviceToken;
	}

	public String getId() {
		return id;
	}

	public String getUserType() {
		return userType;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	@Override
	public String toString() {
		return "UserInfo[" + id + "," + userType + "]";
	}
}
