/*
 * Runs one scripted session through SSOBeanProxy against a live IDP server: a correct login and a
 * wrong-password login for the same customer, then a token asked for on ESERVICE and redeemed on
 * two channels, and finally SSO flags written through that token and read back through both
 * getters. Each step prints its result, so the output shows what the server returned for every
 * call.
 */
import com.solrevik.idp.client.ejb.SSOBeanProxy;
import com.solrevik.idp.logic.model.LoginUserProfile;

/**
 * Uses SSOBeanProxy against a running IDP server (the stand-in, see README). The JNDI environment
 * comes from the command line: -Djava.naming.factory.initial and -Djava.naming.provider.url.
 */
public class SSOExample {

    public static void main(String[] args) {
        SSOBeanProxy proxy = new SSOBeanProxy();

        // The print below reads the first trading account, so this customer must have at least one
        // account on the server.
        LoginUserProfile profile = proxy.loginAuth("0060009", "123456", "ESERVICE");
        System.out.println("login " + profile.getName() + ": isValidPassword " + profile.getIsValidPassword()
                + ", accounts " + profile.getTradingAccounts().size() + ", first "
                + profile.getTradingAccounts().get(0).getAccountId() + " type "
                + profile.getTradingAccounts().get(0).getAccountType());
        profile = proxy.loginAuth("0060009", "wrong", "ESERVICE");
        System.out.println("wrong password: isValidPassword " + profile.getIsValidPassword()
                + ", invalidPasswordCount " + profile.getInvalidPasswordCount());

        // The token is requested on ESERVICE for the WEB channel, so WEB is the channel that
        // redeems it below.
        String tokenId = proxy.getSSOTokenId("0060009", "ESERVICE", "WEB", "secret");
        System.out.println("token " + tokenId);
        System.out.println("loginSSO on WEB: " + proxy.loginSSO(tokenId, "WEB").getCustomerCode());
        // The result goes straight into the string without being dereferenced, so a null profile
        // for a channel other than the token's destination prints as null instead of throwing.
        System.out.println("loginSSO on ESERVICE: " + proxy.loginSSO(tokenId, "ESERVICE"));

        proxy.setSSOFlag(tokenId, "WEB", "0060009", "Y");
        proxy.setSSOFlagWithTokenId(tokenId, "WEB", "2026-12-12");
        // Both getters are given the same token, so they read the same flag model that the two
        // setters above just changed.
        System.out.println("flag: " + proxy.getSSOFlagWithTokenId(tokenId, "WEB") + "lastPasswordChange = ["
                + proxy.getSSOFlag(tokenId, "WEB").getLastPasswordChange() + "]");
    }
}
