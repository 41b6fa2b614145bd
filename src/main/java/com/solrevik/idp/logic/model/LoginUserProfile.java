/*
 * Holds a user's login result as a Serializable bean and converts it to and from a
 * Map<String,Object> keyed by field name. The map constructor casts each value to its field's
 * type. getMap writes the same keys into a new HashMap, so map to profile to map keeps every key,
 * with absent ones now mapped to null. ssoFlag and enabledTradeUs take no part in either
 * conversion and are reached only through their accessors.
 */
package com.solrevik.idp.logic.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * login SSO通过验证之后返回的对象。
 *
 */
public class LoginUserProfile implements Serializable {

    /**
     * Fixed so serialized profiles from the remote bean still deserialize; changing it makes
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1624077566669770953L;

    private String channelStatus;       // 客户channel状态
    
    private String conditionalOrderTermsAndConditions;
    
    private String customerCode;
    
    /**
     * Date fields are mutable and are stored and handed out as the same objects by the map
     * constructor, getMap and the accessors.
     */
    private Date firstLoginDate;
    
    /**
     * Typed BigDecimal, so the source map must hold BigDecimal for this key; an Integer or Long
     * fails the constructor's cast.
     */
    private BigDecimal forceChangePasswordDay;
    
    private BigDecimal gracefulLoginCount;
    
    private String gracefulLoginFlag;
    
    private String graceLoginIndicator;
    
    private String inputOrderConfirmationRequestFlag;
    
    private BigDecimal invalidPasswordCount;
    
    private String isAllowTradeStatus;
    
    private String isFirstLogin;
    
    private String isLockByGraceFulCnt;
    
    private String isLockByInvalidPwdCnt;
    
    private String isValid;
    
    private String isValidDocId;
    
    private String isValidECert;
    
    private String isValidPassword;
    
    private Date lastLoginDate;
    
    private Date lastPasswordAmendDate;
    
    private Date lastResetDate;
    
    private String loginId;
    
    private String loginStatus;
    
    private BigDecimal maxGraceLoginCount;
    
    private BigDecimal maxInvalidPasswordCount;
    
    private String name;
    
    private String newStatus;
    
    private String newSubCode;
    
    private String termsConditionIndicator;
    
    private String tradingAccount;
    
    /**
     * Null when the source map had no list; otherwise a new ArrayList holding the same element
     * objects.
     */
    private List<TradingAccount> tradingAccounts;
    
    /**
     * Not read by the map constructor or written by getMap, so it survives only through the setter
     * and serialization.
     */
    private String ssoFlag;             // SSO开关状态
    
    /**
     * Like ssoFlag, outside the map conversion in both directions.
     */
    private String enabledTradeUs;      // 能否交易美股 Y能，N否

    /**
     * Leaves every field null; values then come only through the setters.
     */
    public LoginUserProfile() { }
    
    /**
     * The warning suppression covers the unchecked cast of the trading-account list in the loop
     * below.
     */
    @SuppressWarnings("unchecked")
    public LoginUserProfile(Map<String,Object> _loginResultMap) 
    {
        super();
        // A missing key gives null and leaves the field null. A value of another type throws
        // ClassCastException here and no profile is built; a null map throws NullPointerException
        // at this first get.
        this.isValid = (String)_loginResultMap.get("isValid");
        this.isValidPassword = (String)_loginResultMap.get("isValidPassword");
        this.isFirstLogin = (String)_loginResultMap.get("isFirstLogin");
        this.isValidECert = (String)_loginResultMap.get("isValidECert");
        this.isValidDocId = (String)_loginResultMap.get("isValidDocId");
        this.name = (String)_loginResultMap.get("name");
        // The cast accepts java.util.Date and its subclasses, such as java.sql.Timestamp.
        this.firstLoginDate = (Date)_loginResultMap.get("firstLoginDate");
        this.lastResetDate = (Date)_loginResultMap.get("lastResetDate");
        this.lastPasswordAmendDate = (Date)_loginResultMap.get("lastPasswordAmendDate");
        this.lastLoginDate = (Date)_loginResultMap.get("lastLoginDate");
        this.invalidPasswordCount = (BigDecimal)_loginResultMap.get("invalidPasswordCount");
        this.gracefulLoginFlag = (String)_loginResultMap.get("gracefulLoginFlag");
        this.gracefulLoginCount = (BigDecimal)_loginResultMap.get("gracefulLoginCount");
        this.loginStatus = (String)_loginResultMap.get("loginStatus");
        this.customerCode = (String)_loginResultMap.get("customerCode");
        this.inputOrderConfirmationRequestFlag = (String)_loginResultMap.get("inputOrderConfirmationRequestFlag");
        this.loginId = (String)_loginResultMap.get("loginId");
        this.termsConditionIndicator = (String)_loginResultMap.get("termsConditionIndicator");
        this.maxInvalidPasswordCount = (BigDecimal)_loginResultMap.get("maxInvalidPasswordCount");
        this.forceChangePasswordDay = (BigDecimal)_loginResultMap.get("forceChangePasswordDay");
        this.graceLoginIndicator = (String)_loginResultMap.get("graceLoginIndicator");
        this.maxGraceLoginCount = (BigDecimal)_loginResultMap.get("maxGraceLoginCount");
        this.channelStatus = (String)_loginResultMap.get("channelStatus");
        this.newStatus = (String)_loginResultMap.get("newStatus");
        this.newSubCode = (String)_loginResultMap.get("newSubCode");
        this.isLockByGraceFulCnt = (String)_loginResultMap.get("isLockByGraceFulCnt");
        this.isLockByInvalidPwdCnt = (String)_loginResultMap.get("isLockByInvalidPwdCnt");
        this.isAllowTradeStatus = (String)_loginResultMap.get("isAllowTradeStatus");
        this.tradingAccount = (String)_loginResultMap.get("tradingAccount");

        // Cast only to List<?>; element types are checked one by one as the loop reads them.
        List<?> _tradingAccountsList = (List<?>)_loginResultMap.get("tradingAccounts");
        if (null != _tradingAccountsList)
        {
            // Sized to the source list so the copy needs no regrowth.
            List<TradingAccount> _tradingAccounts = new ArrayList<TradingAccount>(_tradingAccountsList.size());
            
            // Each element is cast to TradingAccount as it is read, so the first element of
            // another type throws ClassCastException. Null elements pass the cast and are kept.
            for (TradingAccount tradingAccountIns : (List<TradingAccount>)_tradingAccountsList)
            {
                _tradingAccounts.add(tradingAccountIns);
            }
            // The copy means later changes to the caller's list do not reach this profile.
            this.tradingAccounts = _tradingAccounts;
        }
        this.conditionalOrderTermsAndConditions = (String)_loginResultMap.get("conditionalOrderTermsAndConditions");
    }

    /**
     * Builds a new HashMap on each call, so callers may add or remove keys without touching this
     * profile. The Date values and the tradingAccounts list are put in as the same objects the
     * profile holds.
     */
    public Map<String,Object> getMap()
    {
        Map<String,Object> _loginResultMap = new HashMap<String, Object>();
        // Null fields are stored as keys with null values, so containsKey is true for every
        // written key even on an empty profile.
        _loginResultMap.put("isValid", this.isValid);
        _loginResultMap.put("isValidPassword", this.isValidPassword);
        _loginResultMap.put("isFirstLogin", this.isFirstLogin);
        _loginResultMap.put("isValidECert", this.isValidECert);
        _loginResultMap.put("isValidDocId", this.isValidDocId);
        _loginResultMap.put("name", this.name);
        _loginResultMap.put("firstLoginDate", this.firstLoginDate);
        _loginResultMap.put("lastResetDate", this.lastResetDate);
        _loginResultMap.put("lastPasswordAmendDate", this.lastPasswordAmendDate);
        _loginResultMap.put("lastLoginDate", this.lastLoginDate);
        _loginResultMap.put("invalidPasswordCount", this.invalidPasswordCount);
        _loginResultMap.put("gracefulLoginFlag", this.gracefulLoginFlag);
        _loginResultMap.put("gracefulLoginCount", this.gracefulLoginCount);
        _loginResultMap.put("loginStatus", this.loginStatus);
        _loginResultMap.put("customerCode", this.customerCode);
        _loginResultMap.put("inputOrderConfirmationRequestFlag", this.inputOrderConfirmationRequestFlag);
        _loginResultMap.put("loginId", this.loginId);
        _loginResultMap.put("termsConditionIndicator", this.termsConditionIndicator);
        _loginResultMap.put("maxInvalidPasswordCount", this.maxInvalidPasswordCount);
        _loginResultMap.put("forceChangePasswordDay", this.forceChangePasswordDay);
        _loginResultMap.put("graceLoginIndicator", this.graceLoginIndicator);
        _loginResultMap.put("maxGraceLoginCount", this.maxGraceLoginCount);
        _loginResultMap.put("channelStatus", this.channelStatus);
        _loginResultMap.put("newStatus", this.newStatus);
        _loginResultMap.put("newSubCode", this.newSubCode);
        _loginResultMap.put("isLockByGraceFulCnt", this.isLockByGraceFulCnt);
        _loginResultMap.put("isLockByInvalidPwdCnt", this.isLockByInvalidPwdCnt);
        _loginResultMap.put("isAllowTradeStatus", this.isAllowTradeStatus);
        _loginResultMap.put("tradingAccount", this.tradingAccount);
        // The field's own list, not a copy, so adding through the returned map changes this
        // profile.
        _loginResultMap.put("tradingAccounts", this.tradingAccounts);
        _loginResultMap.put("conditionalOrderTermsAndConditions", this.conditionalOrderTermsAndConditions);
        return _loginResultMap;
    }

    /**
     * The accessors below neither copy nor validate, and each setter accepts null.
     */
    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }
    
    public String getConditionalOrderTermsAndConditions() {
        return conditionalOrderTermsAndConditions;
    }

    public void setConditionalOrderTermsAndConditions(String conditionalOrderTermsAndConditions) {
        this.conditionalOrderTermsAndConditions = conditionalOrderTermsAndConditions;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Returns the stored Date itself, so a caller's setTime changes this profile.
     */
    public Date getFirstLoginDate() {
        return firstLoginDate;
    }

    public void setFirstLoginDate(Date firstLoginDate) {
        this.firstLoginDate = firstLoginDate;
    }

    public BigDecimal getForceChangePasswordDay() {
        return forceChangePasswordDay;
    }

    public void setForceChangePasswordDay(BigDecimal forceChangePasswordDay) {
        this.forceChangePasswordDay = forceChangePasswordDay;
    }

    public BigDecimal getGracefulLoginCount() {
        return gracefulLoginCount;
    }

    public void setGracefulLoginCount(BigDecimal gracefulLoginCount) {
        this.gracefulLoginCount = gracefulLoginCount;
    }

    public String getGracefulLoginFlag() {
        return gracefulLoginFlag;
    }

    public void setGracefulLoginFlag(String gracefulLoginFlag) {
        this.gracefulLoginFlag = gracefulLoginFlag;
    }

    public String getGraceLoginIndicator() {
        return graceLoginIndicator;
    }

    public void setGraceLoginIndicator(String graceLoginIndicator) {
        this.graceLoginIndicator = graceLoginIndicator;
    }

    public String getInputOrderConfirmationRequestFlag() {
        return inputOrderConfirmationRequestFlag;
    }

    public void setInputOrderConfirmationRequestFlag(String inputOrderConfirmationRequestFlag) {
        this.inputOrderConfirmationRequestFlag = inputOrderConfirmationRequestFlag;
    }

    public BigDecimal getInvalidPasswordCount() {
        return invalidPasswordCount;
    }

    public void setInvalidPasswordCount(BigDecimal invalidPasswordCount) {
        this.invalidPasswordCount = invalidPasswordCount;
    }

    public String getIsAllowTradeStatus() {
        return isAllowTradeStatus;
    }

    public void setIsAllowTradeStatus(String isAllowTradeStatus) {
        this.isAllowTradeStatus = isAllowTradeStatus;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getIsLockByGraceFulCnt() {
        return isLockByGraceFulCnt;
    }

    public void setIsLockByGraceFulCnt(String isLockByGraceFulCnt) {
        this.isLockByGraceFulCnt = isLockByGraceFulCnt;
    }

    public String getIsLockByInvalidPwdCnt() {
        return isLockByInvalidPwdCnt;
    }

    public void setIsLockByInvalidPwdCnt(String isLockByInvalidPwdCnt) {
        this.isLockByInvalidPwdCnt = isLockByInvalidPwdCnt;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getIsValidDocId() {
        return isValidDocId;
    }

    public void setIsValidDocId(String isValidDocId) {
        this.isValidDocId = isValidDocId;
    }

    public String getIsValidECert() {
        return isValidECert;
    }

    public void setIsValidECert(String isValidECert) {
        this.isValidECert = isValidECert;
    }

    public String getIsValidPassword() {
        return isValidPassword;
    }

    public void setIsValidPassword(String isValidPassword) {
        this.isValidPassword = isValidPassword;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public Date getLastPasswordAmendDate() {
        return lastPasswordAmendDate;
    }

    public void setLastPasswordAmendDate(Date lastPasswordAmendDate) {
        this.lastPasswordAmendDate = lastPasswordAmendDate;
    }

    public Date getLastResetDate() {
        return lastResetDate;
    }

    public void setLastResetDate(Date lastResetDate) {
        this.lastResetDate = lastResetDate;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public BigDecimal getMaxGraceLoginCount() {
        return maxGraceLoginCount;
    }

    public void setMaxGraceLoginCount(BigDecimal maxGraceLoginCount) {
        this.maxGraceLoginCount = maxGraceLoginCount;
    }

    public BigDecimal getMaxInvalidPasswordCount() {
        return maxInvalidPasswordCount;
    }

    public void setMaxInvalidPasswordCount(BigDecimal maxInvalidPasswordCount) {
        this.maxInvalidPasswordCount = maxInvalidPasswordCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public String getNewSubCode() {
        return newSubCode;
    }

    public void setNewSubCode(String newSubCode) {
        this.newSubCode = newSubCode;
    }

    public String getTermsConditionIndicator() {
        return termsConditionIndicator;
    }

    public void setTermsConditionIndicator(String termsConditionIndicator) {
        this.termsConditionIndicator = termsConditionIndicator;
    }

    public String getTradingAccount() {
        return tradingAccount;
    }

    public void setTradingAccount(String tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    /**
     * Returns the stored list itself, or null when none was set or supplied.
     */
    public List<TradingAccount> getTradingAccounts() {
        return tradingAccounts;
    }

    /**
     * Stores the given list without copying, unlike the map constructor.
     */
    public void setTradingAccounts(List<TradingAccount> tradingAccounts) {
        this.tradingAccounts = tradingAccounts;
    }

	public String getEnabledTradeUs() {
		return enabledTradeUs;
	}

	public void setEnabledTradeUs(String enabledTradeUs) {
		this.enabledTradeUs = enabledTradeUs;
	}

    /**
     * Null unless set here, because no map conversion fills it.
     */
    public String getSsoFlag() {
        return ssoFlag;
    }

    public void setSsoFlag(String ssoFlag) {
        this.ssoFlag = ssoFlag;
    }
}
