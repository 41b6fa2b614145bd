package com.solrevik.idp.service;

import com.solrevik.idp.logic.IDPException;
import com.solrevik.idp.logic.model.LoginUserProfile;
import com.solrevik.idp.logic.model.SSOFlagModel;

/**
 * Login and single sign-on token operations. The implementations decide storage and validation.
 */
public interface SSO {
	
	/**
	 * 为 Authentication API 所使用。
	 * 
	 * @param custCode
	 * @param password
	 * @param channelId
	 * @return
	 * @throws IDPException
	 */
	public LoginUserProfile loginAuth(String custCode, String password, String channelId)
	throws IDPException;
	
	public LoginUserProfile loginAuth4Mcs(String custCode, String password, String channelId, String appCode)
	throws IDPException;

	/**
	 * Issues a token ID for custCode that lets destinationChannelID sign on from requestChannelID.
	 */
	public String getSSOTokenId(String custCode, String requestChannelID, String destinationChannelID, String ssoPassword);
	
	/**
	 * Looks up the token by tokenId and channelId and returns the profile it carries.
	 */
	public LoginUserProfile loginSSO(String tokenId, String channelId);
	
	public SSOFlagModel getSSOFlag(String tokenId, String channelId);
	
	public SSOFlagModel getSSOFlagWithTokenId(String tokenId, String channelId);
	
	public void setSSOFlag(String tokenId, String channelId, String custCode, String ssoFlag);

	/**
	 * 修改 ssoFlagModel 里 lastPasswordChange 欄位的內容後，保存 SSOToken 資料。
	 * @param tokenId TokenID 用來讀 SSOToken 資料
	 * @param channelId 用來讀 SSOToken 資料
	 * @param lastPasswordChange 要保存的 lastPasswordChange 數值
	 */
	public void setSSOFlagWithTokenId(String tokenId, String channelId, String lastPasswordChange);
}
