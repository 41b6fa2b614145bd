/*
 * Serializable holder for one single sign-on token's data: requesting and destination channel IDs,
 * customer code, key, status and an optional flag model, all set and read through plain accessors
 * with no validation or derived state.
 */
package com.solrevik.idp.logic.model;

import java.io.Serializable;

public class SSOToken implements Serializable{

	private static final long serialVersionUID = -3287285352221147795L;

	private String requestChannelID;
	
	private String destinationChannelID;

	private SSOFlagModel ssoFlagModel;
	
	private String custCode;
	
	private String key;
	
	private String ssoStatus;
	
	/**
	 * The text leaves out key and ssoStatus, and the flag model's own text follows the closing
	 * bracket directly only when it is non-null, so a missing model adds nothing instead of the
	 * word null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("requestChannelID = [");
		sb.append(this.requestChannelID);
		sb.append("] destinationChannelID = [");
		sb.append(this.destinationChannelID);
		sb.append("] custCode = [");
		sb.append(this.custCode);
		sb.append("]");

		if(this.ssoFlagModel != null) {
			sb.append(this.ssoFlagModel.toString());
		}
		return sb.toString();
	}
	
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public String getDestinationChannelID() {
		return destinationChannelID;
	}
	public void setDestinationChannelID(String destinationChannelID) {
		this.destinationChannelID = destinationChannelID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getRequestChannelID() {
		return requestChannelID;
	}

	public void setRequestChannelID(String requestChannelID) {
		this.requestChannelID = requestChannelID;
	}

	public SSOFlagModel getSsoFlagModel() {
		return ssoFlagModel;
	}

	public void setSsoFlagModel(SSOFlagModel ssoFlagModel) {
		this.ssoFlagModel = ssoFlagModel;
	}

	public String getSsoStatus() {
		return ssoStatus;
	}

	public void setSsoStatus(String ssoStatus) {
		this.ssoStatus = ssoStatus;
	}
	
	
}
