/*
 * Serializable per-client trading account whose accountId setter both normalises the ID and
 * derives accountType from it. setAccountId left-pads the middle customer-id segment with zeros,
 * then reads the first and last dash-separated segments: prefix 1 gives futures "F", prefix 2
 * looks the suffix up in a static table of securities codes with margin "M" as the fallback, and
 * certain prefix 5 or 6 suffixes also give "M". Other prefixes leave accountType as it was, and
 * the remaining fields are plain accessors.
 */
package com.solrevik.idp.logic.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This class represent the account per client.
 * The accountId is compose of branch code + "-" + customer id + "-" + client account id
 * e.g. "995-9999999-9999999"
 */
public class TradingAccount implements Serializable{

	private static final long serialVersionUID = -3450348242076671437L;

	private String accountId;

	private String accountType;
	
	private String accountStatus;
	
	private String accountCategory;

	private String accountDisplayFlag;

	private String iCBCAccountName;
	
	private String iCBCAccountNo;
	
	private String cIESFlag;
	
	private String accountForSelect;
	
	//the customer id part of the accountId is left-padded to this length
	private static final transient int SIZE_CUSTCODE = 7;
	
	private static final transient char PAD_CHAR = '0';

	private static final transient String ACCOUNT_FUTURES_ABREV = "F";

	private static final transient String ACCOUNT_SECURITIES_CASH_ABREV = "C";

	private static final transient String ACCOUNT_SECURITIES_MARGIN_ABREV = "M";

	private static final transient String ACCOUNT_SECURITIES_OPTIONS_ABREV = "O";

	private static final transient String ACCOUNT_SECURITIES_SHORT_SELL_ABREV = "S";

	private static final transient String ACCOUNT_SECURITIES_IPO_ABREV = "I";

	/**
	 * Keyed by the last segment of the account ID and consulted only when the prefix is 2; any
	 * suffix not listed here falls back to margin.
	 */
	private static final transient Map<String,String> securitieAccountMap = new HashMap<String,String>();
	
	static{
		securitieAccountMap.put("22", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("23", ACCOUNT_SECURITIES_CASH_ABREV); 
	
		securitieAccountMap.put("24", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("25", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("26", ACCOUNT_SECURITIES_CASH_ABREV);
	
		securitieAccountMap.put("30", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("60", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("62", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("72", ACCOUNT_SECURITIES_CASH_ABREV);
		
		securitieAccountMap.put("40", ACCOUNT_SECURITIES_OPTIONS_ABREV);
		
		securitieAccountMap.put("90", ACCOUNT_SECURITIES_SHORT_SELL_ABREV);
		
		securitieAccountMap.put("80", ACCOUNT_SECURITIES_IPO_ABREV);
		
	}
	
	public String getAccountId() {
		return accountId;
	}
	/**
	 * A null ID fails in the formatting step on the split call, and a first segment that is not an
	 * integer makes the type step throw NumberFormatException after the padded ID has already been
	 * stored. A later call to setAccountType(String) can still override the derived type.
	 */
	public void setAccountId(String accountId) {
		
		this.accountId = accountId;
	
		formatTaifookAccountId();
		
		setAccountType();
	}
	
	/*
	 * 获取accountStatus
	 */
	public String getAccountStatus() {
		return accountStatus;
	}
	
	/*
	 * 设定accountStatus
	 */
	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}
	
	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	//如果收到的Account ID是7位数，前面不需要加多0.例如990-9999999-9999999
	private void formatTaifookAccountId(){
		// Worked example: "995-12345-7" splits into three parts, sizeToUse is 7 - 5 = 2, and a '0'
		// is inserted twice right after the first dash, giving "995-0012345-7". A middle segment
		// of seven or more characters gives sizeToUse of zero or less, so nothing is inserted.
		StringBuffer sb = new StringBuffer(this.accountId);
		String paramAccount[] = this.accountId.split("-");
		// IDs without exactly three segments are stored unpadded, but the type step still runs on
		// them.
		if (paramAccount.length != 3) {
			return;
		}
		int sizeToUse = TradingAccount.SIZE_CUSTCODE - paramAccount[1].length();
		for (int i = 0; i < sizeToUse; i++) {
			// Inserting at the same index each time pushes the earlier zeros right, which is
			// equivalent to prefixing all the zeros at once.
			sb.insert(paramAccount[0].length() +1, PAD_CHAR);
		}
		this.accountId = sb.toString();
	}

	//payload same as the account string but only add the front zero,
	//e.g. "000-1234567-1234567"
	private void setAccountType () {
		//get prefix, e.g. 995
		String[] temp = this.accountId.split("-");
		// Padding never touches the first or last segment, so the prefix and suffix are the values
		// the caller passed. With no dash at all, prefix and suffix are the same whole string.
		String prefix = temp[0];
		String suffix = temp[temp.length-1];
		
		// parseInt drops leading zeros, so "001" and "1" both count as prefix 1 (futures), while a
		// prefix like "995" matches no branch.
		findAccountType(suffix, Integer.parseInt(prefix));
		
	}

	/**
	 * Examples: prefix 2 with suffix "22" gives "C", prefix 2 with "99" is not in the table and
	 * gives "M", and prefix 3 matches nothing, so a type set earlier is kept.
	 */
	private void findAccountType(String suffix, int prefix){
		if(prefix == 1) {
			this.accountType = ACCOUNT_FUTURES_ABREV;
		} else if(prefix == 2) {
			String value = securitieAccountMap.get(suffix);
			this.accountType = value;
			if (value == null) {
				this.accountType = ACCOUNT_SECURITIES_MARGIN_ABREV;
			}
		} else if(isMarginAbrev(suffix, prefix)) {
			this.accountType = ACCOUNT_SECURITIES_MARGIN_ABREV;
		}
	}

	private boolean isMarginAbrev(String suffix, int prefix){
		// Matching is exact string equality, so for prefix 5 the suffix "1" does not count as
		// "01". Only "00" through "09", "60" and "90" qualify there, and only "00" for prefix 6.
		return (prefix == 5 && ("00".equals(suffix) || "01".equals(suffix) || "02".equals(suffix)
				|| "03".equals(suffix)|| "04".equals(suffix)|| "05".equals(suffix)|| "06".equals(suffix)
				|| "07".equals(suffix)|| "08".equals(suffix)|| "09".equals(suffix)|| "60".equals(suffix)
				|| "90".equals(suffix))) || (prefix == 6 && "00".equals(suffix));
		
	}
	
	/*
	 * 获取Account Category
	 */
	public String getAccountCategory() {
		return accountCategory;
	}

	/*
	 * 设定Account Category
	 */
	public void setAccountCategory(String accountCategory) {
		this.accountCategory = accountCategory;
	}

	/*
	 * 获取Account Display Flag
	 */
	public String getAccountDisplayFlag() {
		return accountDisplayFlag;
	}

	/*
	 * 设定Account Display Flag
	 */
	public void setAccountDisplayFlag(String accountDisplayFlag) {
		this.accountDisplayFlag = accountDisplayFlag;
	}

	/*
	 * 获取Account Name
	 */
	public String getICBCAccountName() {
		return iCBCAccountName;
	}

	/*
	 * 设定Account Name
	 */
	public void setICBCAccountName(String iCBCAccountName) {
		this.iCBCAccountName = iCBCAccountName;
	}

	/*
	 * 获取Account No
	 */
	public String getICBCAccountNo() {
		return iCBCAccountNo;
	}

	/*
	 * 设定Account No
	 */
	public void setICBCAccountNo(String iCBCAccountNo) {
		this.iCBCAccountNo = iCBCAccountNo;
	}

	/*
	 * 获取CIES Flag
	 */
	public String getCIESFlag() {
		return cIESFlag;
	}

	/*
	 * 设定CIES Flag
	 */
	public void setCIESFlag(String cIESFlag) {
		this.cIESFlag = cIESFlag;
	}
	
	public String getAccountForSelect() {
		return accountForSelect;
	}

	public void setAccountForSelect(String accountForSelect) {
		this.accountForSelect = accountForSelect;
	}
}
