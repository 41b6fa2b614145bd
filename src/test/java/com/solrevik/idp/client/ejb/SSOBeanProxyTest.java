/*
 * Starts one IDPServer for the whole class on fixed loopback ports and checks SSOBeanProxy against
 * it. The tests cover logins with a right password, a wrong password and an unknown customer, a
 * token hand-off between channels with flag updates, a constructor with nothing listening, and
 * recovery after the remoting connector stops. All tests share this server, so tokens and
 * failed-try counts stay between tests. The reconnect test restarts the connector in a finally
 * block so the server is whole again for any test that runs after it.
 */
package com.solrevik.idp.client.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.solrevik.idp.logic.IDPException;
import com.solrevik.idp.logic.model.LoginUserProfile;
import com.solrevik.idp.logic.model.SSOFlagModel;
import com.solrevik.idp.stub.IDPServer;

import org.jboss.remoting.CannotConnectException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each SSOBeanProxy job against the IDP stand-in in stubs/, on loopback ports of its own. They lie
 * below the ephemeral range, so a connect to a stopped port can never meet itself.
 */
public class SSOBeanProxyTest {

    /**
     * This is the JNP naming port given to the server below, not the remoting port 13873 that the
     * calls travel over.
     */
    private static final String PROVIDER_URL = "127.0.0.1:11100";

    private static IDPServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The arguments are the users file, then the JNP, RMI and remoting ports.
        server = new IDPServer("stubs/users.txt", 11100, 11101, 13873);
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    @Test
    public void login() {
        SSOBeanProxy proxy = new SSOBeanProxy(PROVIDER_URL);
        LoginUserProfile profile = proxy.loginAuth("0060009", "123456", "ESERVICE");
        assertEquals("Y", profile.getIsValid());
        assertEquals("Y", profile.getIsValidPassword());
        assertEquals("Chan Tai Man", profile.getName());
        assertEquals("1-0060009-01", profile.getTradingAccounts().get(0).getAccountId());
        assertEquals("F", profile.getTradingAccounts().get(0).getAccountType());
        assertEquals("C", profile.getTradingAccounts().get(1).getAccountType());

        // The count is 1 because this is the only wrong password for 0060010 in the server's life;
        // the other tests log in only as 0060009.
        profile = proxy.loginAuth4Mcs("0060010", "wrong", "WEB", "MCS");
        assertEquals("N", profile.getIsValidPassword());
        assertEquals(1, profile.getInvalidPasswordCount().intValue());
        // A customer code missing from the users file comes back as a profile with isValid N, not
        // as null or an exception.
        assertEquals("N", proxy.loginAuth("9999999", "123456", "WEB").getIsValid());
    }

    @Test
    public void tokenHandOffAndFlags() {
        SSOBeanProxy proxy = new SSOBeanProxy(PROVIDER_URL);
        // The token goes from WEB to ESERVICE, so only ESERVICE may redeem it, and an unknown
        // token id gives null as well.
        String tokenId = proxy.getSSOTokenId("0060009", "WEB", "ESERVICE", "key");
        assertNull(proxy.loginSSO(tokenId, "WEB"));
        assertNull(proxy.loginSSO("no-such-token", "ESERVICE"));
        assertEquals("0060009", proxy.loginSSO(tokenId, "ESERVICE").getCustomerCode());

        proxy.setSSOFlag(tokenId, "WEB", "0060009", "Y");
        // Both setters change the one flag model held by the token, so a single read below sees
        // the flag from the first call and the date from the second.
        proxy.setSSOFlagWithTokenId(tokenId, "ESERVICE", "20261212");
        SSOFlagModel flag = proxy.getSSOFlagWithTokenId(tokenId, "ESERVICE");
        assertEquals("Y", flag.getSSOFlag());
        assertEquals("20261212", flag.getLastPasswordChange());
        // lastUpdateBy holds the channel of the latest write, here ESERVICE rather than the WEB
        // used by setSSOFlag.
        assertEquals("ESERVICE", proxy.getSSOFlag(tokenId, "ESERVICE").getLastUpdateBy());
    }

    @Test(expected = IDPException.class)
    public void noServerThrowsIDPException() {
        // Nothing listens on 11109, and the test expects the constructor itself to throw, so the
        // proxy reaches the server while it is being built.
        new SSOBeanProxy("127.0.0.1:11109");
    }

    @Test
    public void reconnectsOnceThenFailsFastUntilTheServerIsBack() throws Exception {
        SSOBeanProxy proxy = new SSOBeanProxy(PROVIDER_URL);
        // stopConnector returns only once the remoting port can be bound again, so the next call
        // surely finds no listener.
        server.stopConnector();
        try {
            try {
                proxy.loginAuth("0060009", "123456", "WEB");
                fail("the connector is down");
            } catch (CannotConnectException e) {
                // reconnected, and the repeated call failed too
            }
            try {
                proxy.loginAuth("0060009", "123456", "WEB");
                fail("the connector is down");
            } catch (IDPException e) {
                // within 60 s of the last reconnect: no new one, the call fails at once
            }
        } finally {
            server.startConnector();
        }
        // The same proxy instance works again once the connector is back, without a new proxy
        // being built.
        assertEquals("Y", proxy.loginAuth("0060009", "123456", "WEB").getIsValidPassword());
    }
}
