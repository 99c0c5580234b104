/*
 * Plain holder of one SNS login: the user id, the access token, the sns id it belongs to and
 * tokenExitTime, all null until set; KTSNSUtils saves it and loads it back.
 */
package com.lanvotec.plugin.sns;

public class KTSNSAccount {

	private String userId, accessToken, snsId, tokenExitTime;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
	public String getSnsId() { return snsId; }
	public void setSnsId(String snsId) { this.snsId = snsId; }
	public String getTokenExitTime() { return tokenExitTime; }
	public void setTokenExitTime(String tokenExitTime) { this.tokenExitTime = tokenExitTime; }
}
