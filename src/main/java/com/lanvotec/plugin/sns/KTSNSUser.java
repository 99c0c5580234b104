/*
 * Plain holder of an SNS user's profile, set and read only through its getters and setters. The
 * strings stay null and gender stays 0 until set. No setter checks or converts its value, so a
 * getter returns exactly what was stored.
 */
package com.lanvotec.plugin.sns;

public class KTSNSUser {

	private String snsType, avatarUrl, largeAvatarUrl, nickname, screenName, city, userId;
	private int gender;

	public String getSnsType() { return snsType; }
	public void setSnsType(String snsType) { this.snsType = snsType; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public String getLargeAvatarUrl() { return largeAvatarUrl; }
	public void setLargeAvatarUrl(String largeAvatarUrl) { this.largeAvatarUrl = largeAvatarUrl; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getScreenName() { return screenName; }
	public void setScreenName(String screenName) { this.screenName = screenName; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public int getGender() { return gender; }
	public void setGender(int gender) { this.gender = gender; }
}
