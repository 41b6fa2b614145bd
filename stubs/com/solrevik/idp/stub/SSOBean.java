package com.solrevik.idp.stub;

import com.solrevik.idp.common.Consts;
import com.solrevik.idp.logic.IDPException;
import com.solrevik.idp.logic.model.LoginUserProfile;
import com.solrevik.idp.logic.model.SSOFlagModel;
import com.solrevik.idp.logic.model.SSOToken;
import com.solrevik.idp.logic.model.TradingAccount;
import com.solrevik.idp.service.SSO;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the IDP server's SSOBean: an in-memory SSO implementation over a users file, one
 * user a line (blank lines and lines starting with # are skipped):
 * <pre>customerCode,password as the server receives it,name[,tradingAccountId...]</pre>
 * Every call runs under this object's lock, so the load driver's threads may call it at once.
 */
public class SSOBean implements SSO {

    private final Map<String, String[]> users = new HashMap<String, String[]>();

    private final Map<String, Integer> failedTries = new HashMap<String, Integer>();

    private final Map<String, SSOToken> tokens = new HashMap<String, SSOToken>();

    public SSOBean(String usersFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(usersFile), StandardCharsets.UTF_8)) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                String[] user = line.split(",");
                users.put(user[0].trim(), user);
            }
        }
    }

    public LoginUserProfile loginAuth(String custCode, String password, String channelId)
            throws IDPException {
        return login("loginAuth " + custCode + " " + channelId, custCode, password);
    }

    public LoginUserProfile loginAuth4Mcs(String custCode, String password, String channelId, String appCode)
            throws IDPException {
        return login("loginAuth4Mcs " + custCode + " " + channelId + " " + appCode, custCode, password);
    }

    private synchronized LoginUserProfile login(String call, String custCode, String password) {
        Map<String, Object> map = profileMap(custCode);
        String[] user = users.get(custCode);
        if (user != null) {
            boolean valid = user[1].trim().equals(password);
            int failed = failedTries.merge(custCode, valid ? 0 : 1, Integer::sum);
            map.put("isValidPassword", valid ? Consts.Flag.POSITIVE : Consts.Flag.NEGATIVE);
            map.put("invalidPasswordCount", BigDecimal.valueOf(failed));
        }
        return print(call, new LoginUserProfile(map));
    }

    public synchronized String getSSOTokenId(String custCode, String requestChannelID,
            String destinationChannelID, String ssoPassword) {
        SSOToken token = new SSOToken();
        token.setCustCode(custCode);
        token.setRequestChannelID(requestChannelID);
        token.setDestinationChannelID(destinationChannelID);
        token.setKey(ssoPassword);
        token.setSsoFlagModel(new SSOFlagModel());
        String tokenId = UUID.randomUUID().toString();
        tokens.put(tokenId, token);
        return print("getSSOTokenId " + custCode + " " + requestChannelID + " -> " + destinationChannelID,
                tokenId);
    }

    public synchronized LoginUserProfile loginSSO(String tokenId, String channelId) {
        SSOToken token = tokens.get(tokenId);
        LoginUserProfile profile = null;
        if (token != null && token.getDestinationChannelID().equals(channelId)) {
            profile = new LoginUserProfile(profileMap(token.getCustCode()));
        }
        return print("loginSSO " + tokenId + " " + channelId, profile);
    }

    public SSOFlagModel getSSOFlag(String tokenId, String channelId) {
        return flag("getSSOFlag " + tokenId + " " + channelId, tokenId);
    }

    public SSOFlagModel getSSOFlagWithTokenId(String tokenId, String channelId) {
        return flag("getSSOFlagWithTokenId " + tokenId + " " + channelId, tokenId);
    }

    private synchronized SSOFlagModel flag(String call, String tokenId) {
        SSOToken token = tokens.get(tokenId);
        return print(call, token == null ? null : token.getSsoFlagModel());
    }

    public synchronized void setSSOFlag(String tokenId, String channelId, String custCode, String ssoFlag) {
        SSOFlagModel model = changeFlag(tokenId, channelId);
        if (model != null) {
            model.setSSOFlag(ssoFlag);
        }
        print("setSSOFlag " + tokenId + " " + custCode + " " + ssoFlag, model);
    }

    public synchronized void setSSOFlagWithTokenId(String tokenId, String channelId, String lastPasswordChange) {
        SSOFlagModel model = changeFlag(tokenId, channelId);
        if (model != null) {
            model.setLastPasswordChange(lastPasswordChange);
        }
        print("setSSOFlagWithTokenId " + tokenId + " " + lastPasswordChange, model);
    }

    /** The token's flag model with lastUpdateBy and lastUpdateDate set, or null for an unknown token. */
    private SSOFlagModel changeFlag(String tokenId, String channelId) {
        SSOToken token = tokens.get(tokenId);
        if (token == null) {
            return null;
        }
        SSOFlagModel model = token.getSsoFlagModel();
        model.setLastUpdateBy(channelId);
        model.setLastUpdateDate(new Date());
        return model;
    }

    private Map<String, Object> profileMap(String custCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("customerCode", custCode);
        map.put("loginId", custCode);
        String[] user = users.get(custCode);
        map.put("isValid", user == null ? Consts.Flag.NEGATIVE : Consts.Flag.POSITIVE);
        if (user != null) {
            map.put("name", user[2].trim());
            List<TradingAccount> accounts = new ArrayList<TradingAccount>();
            for (String accountId : Arrays.asList(user).subList(3, user.length)) {
                TradingAccount account = new TradingAccount();
                account.setAccountId(accountId.trim());
                accounts.add(account);
            }
            map.put("tradingAccounts", accounts);
        }
        return map;
    }

    private static <T> T print(String call, T result) {
        System.out.println(call + " => " + (result instanceof LoginUserProfile
                ? "isValid " + ((LoginUserProfile) result).getIsValid() + " isValidPassword "
                        + ((LoginUserProfile) result).getIsValidPassword()
                : result));
        return result;
    }
}
