/*
 * Forwards every SSO call to a remote stub looked up through JNDI under SSOBean/remote. The stub
 * comes from either the default naming environment or a JBoss jnp environment built from a
 * provider URL. Each public method follows one pattern: checkConnection refuses the call while the
 * shared queue length in connectorStatus is non-zero, then the stub is called. A
 * CannotConnectException leads to reconnect and one retry on whatever stub this.ssoBean then
 * holds; any other exception is wrapped in IDPException. Every path through reconnect decrements
 * the queue length that isNeedReconnect incremented, so the count returns to its earlier value.
 * The stub and connectorStatus are shared by all threads that use one proxy.
 */
package com.solrevik.idp.client.ejb;

import com.solrevik.idp.logic.IDPException;
import com.solrevik.idp.logic.model.LoginUserProfile;
import com.solrevik.idp.logic.model.SSOFlagModel;
import com.solrevik.idp.service.SSO;
import com.solrevik.idp.util.ConnectorStatusPair;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.remoting.CannotConnectException;

/**
 * 作为SSOBean的远程代理
 *
 */
public class SSOBeanProxy implements SSO {

    private static final Log log = LogFactory.getLog(SSOBeanProxy.class);

    /**
     * Initial context factory of the jnp naming client; only the provider-URL constructor sets it.
     */
    private static final String ORG_JNP_INTERFACES_NAMINGCONTEXTFACTORY = "org.jnp.interfaces.NamingContextFactory";

    /**
     * Package prefixes JNDI searches for URL context factories, set together with the factory
     * above.
     */
    private static final String ORG_JBOSS_NAMING_ORG_JNP_INTERFACES = "org.jboss.naming:org.jnp.interfaces";

    /**
     * JNDI name used by the first lookup and by every reconnect lookup.
     */
    private static final String JNDI_SSO_REMOTE = "SSOBean/remote";

    /**
     * Remote SSO stub; replaced by reconnect(), so it is not final and callers may see it swapped
     * between calls. Volatile, so the stub that one thread swaps in is the one the others call.
     */
    private volatile SSO ssoBean;

    /** 用来初始化EJB的Context */
    private Properties environment;

    /** EJB连接的状态 */
    private ConnectorStatusPair connectorStatus = new ConnectorStatusPair(0, 0L);

    /**
     * Uses the default JNDI environment and leaves environment null. If the lookup throws, the
     * constructor throws IDPException and no proxy is built.
     */
    public SSOBeanProxy() {
        try {
            this.ssoBean = (SSO) getBeanByJNDI(JNDI_SSO_REMOTE);
        } catch (NamingException e) {
            throw new IDPException("Initialize SSOBeanProxy get JNDI context failed!", e);
        }
    }

    /**
     * Keeps the built environment in a field because reconnect repeats the same lookup with it.
     * providerURL is passed through unchanged, for example a comma-separated host:port list as the
     * load client sends.
     */
    public SSOBeanProxy(String providerURL) {
        this.environment = new Properties();

        this.environment.put(Context.INITIAL_CONTEXT_FACTORY, ORG_JNP_INTERFACES_NAMINGCONTEXTFACTORY);

        this.environment.put(Context.URL_PKG_PREFIXES, ORG_JBOSS_NAMING_ORG_JNP_INTERFACES);

        this.environment.put(Context.PROVIDER_URL, providerURL);

        // Timed socket factory, paired with the connect and read timeout keys set just below, both
        // 10000.
        this.environment.put("jnp.socketFactory", "org.jnp.interfaces.TimedSocketFactory");

        this.environment.put("jnp.timeout", "10000");

        this.environment.put("jnp.sotimeout", "10000");

        try {
            this.ssoBean = (SSO) getBeanByJNDI(this.environment, JNDI_SSO_REMOTE);
        } catch (NamingException e) {
            throw new IDPException("Initialize SSOBeanProxy get JNDI context failed!", e);
        }
    }

    /**
     * Returns the remote profile as the stub returns it. The retry inside the
     * CannotConnectException handler sits outside the try, so anything it throws, including a
     * second CannotConnectException, reaches the caller unwrapped.
     */
    public LoginUserProfile loginAuth(String loginID, String password, String channelID)
            throws IDPException {
        // Fails fast while another thread is inside reconnect, rather than calling a stub that is
        // being replaced.
        checkConnection();

        LoginUserProfile model = null;
        try {
            model = this.ssoBean.loginAuth(loginID, password, channelID);
        } catch (CannotConnectException e) {
            // 如果连接失败，试着重新连接一次
            reconnect(e);
            // Reads this.ssoBean again, so it uses the stub reconnect just swapped in. The retry
            // is reached only if reconnect returned instead of throwing.
            model = this.ssoBean.loginAuth(loginID, password, channelID);
        } catch (Exception e) {
            // Catches checked and unchecked failures alike, including an IDPException raised by
            // the remote call, and wraps them with this message.
            throw new IDPException("Call EJB SSO method loginAuth failed!", e);
        }

        return model;
    }

    /**
     * Same check, call, reconnect-once and wrap pattern as loginAuth, with intmCode passed
     * through.
     */
    public LoginUserProfile loginAuth4Mcs(String loginID, String password, String channelID,
            String intmCode) throws IDPException {
        checkConnection();

        LoginUserProfile model = null;
        try {
            model = this.ssoBean.loginAuth4Mcs(loginID, password, channelID, intmCode);
        } catch (CannotConnectException e) {
            // 如果连接失败，试着重新连接一次
            reconnect(e);
            model = this.ssoBean.loginAuth4Mcs(loginID, password, channelID, intmCode);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method loginAuth failed!", e);
        }

        return model;
    }

    /**
     * check the connection if it is alive
     */
    private void checkConnection() {
        // Only isNeedReconnect increments the length and only reconnect decrements it, starting
        // from 0. A non-zero value therefore means some thread is between those two steps.
        if (connectorStatus.getQLength() != 0) {
            throw new IDPException("EJB connection failed!");
        }
    }

    /**
     * if connection failed, please reconnect to the service provider
     *
     * @param e
     */
    private void reconnect(CannotConnectException e) {
        // Example: threads A and B both get CannotConnectException. A's increment gives 1, and if
        // the timestamp check passes, A looks the stub up again. B's increment gives 2, so B
        // decrements back to 1 and throws. After A's finally block the length is 0 and calls flow
        // again.
        if (isNeedReconnect()) {
            try {
                // For a proxy built without a URL, environment is null, and InitialContext given
                // null uses the default environment, so the original lookup is repeated.
                this.ssoBean = (SSO) getBeanByJNDI(this.environment, JNDI_SSO_REMOTE);
                log.warn("SSOBean reconnect success!");
            } catch (NamingException e1) {
                // Carries only a message; the NamingException is not attached as the cause.
                throw new IDPException("reconnect failed!");
            } finally {
                // Runs whether the lookup succeeds or throws, undoing this thread's increment so
                // checkConnection admits calls again.
                connectorStatus.decrementAndGetQLength();
            }
        } else {
            // 如果连接逻辑终止了，则需要复位connectorStatus的Q-Length值
            connectorStatus.decrementAndGetQLength();
            // Thrown from inside the caller's catch block, so it goes straight to the caller
            // rather than being rewrapped by the sibling catch-all.
            throw new IDPException(e.getMessage());
        }
    }

    /**
     * get bean from default properties without custom provider url
     *
     * @param name
     * @return
     * @throws NamingException
     */
    private Object getBeanByJNDI(String name) throws NamingException {
        // Closed in finally whether lookup returns or throws; the returned stub is kept and used
        // after the context is closed.
        InitialContext context = new InitialContext();
        try {
            return context.lookup(name);
        } finally {
            context.close();
        }
    }

    /**
     * use properties to connect to provider
     *
     * @param properties
     * @param name
     * @return
     * @throws NamingException
     */
    private Object getBeanByJNDI(Properties properties, String name) throws NamingException {
        // Used by the provider-URL constructor and by reconnect; otherwise identical to the
        // default-environment variant.
        InitialContext context = new InitialContext(properties);
        try {
            return context.lookup(name);
        } finally {
            context.close();
        }
    }

    /**
     * Void form of the pattern. If reconnect throws, no retry is attempted.
     */
    public void setSSOFlagWithTokenId(String ssoTokenId, String channelId, String lastPasswordChange) {
        checkConnection();
        try {
            this.ssoBean.setSSOFlagWithTokenId(ssoTokenId, channelId, lastPasswordChange);
        } catch (CannotConnectException e) {
            reconnect(e);
            this.ssoBean.setSSOFlagWithTokenId(ssoTokenId, channelId, lastPasswordChange);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method getSSOFlag failed!", e);
        }
    }

    /**
     * Same pattern; returns the flag model from the first or the retried call.
     */
    public SSOFlagModel getSSOFlag(String ssoTokenID, String channelID) {
        checkConnection();
        SSOFlagModel model = null;
        try {
            model = this.ssoBean.getSSOFlag(ssoTokenID, channelID);
        } catch (CannotConnectException e) {
            reconnect(e);
            model = this.ssoBean.getSSOFlag(ssoTokenID, channelID);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method getSSOFlag failed!", e);
        }
        return model;
    }

    /**
     * Same pattern as getSSOFlag, taking the caller's channel ID.
     */
    public SSOFlagModel getSSOFlagWithTokenId(String ssoTokenID, String callerChannelID) {

        checkConnection();
        SSOFlagModel model = null;
        try {
            model = this.ssoBean.getSSOFlagWithTokenId(ssoTokenID, callerChannelID);
        } catch (CannotConnectException e) {
            reconnect(e);
            model = this.ssoBean.getSSOFlagWithTokenId(ssoTokenID, callerChannelID);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method getSSOFlag failed!", e);
        }
        return model;
    }

    /**
     * Same pattern; the token string comes back as the stub returns it.
     */
    public String getSSOTokenId(String loginID, String requestChannelID,
            String destinationChannelID, String ssoPassword) {
        checkConnection();

        String token = null;
        try {
            token = this.ssoBean.getSSOTokenId(loginID, requestChannelID, destinationChannelID, ssoPassword);
        } catch (CannotConnectException e) {
            reconnect(e);
            token = this.ssoBean.getSSOTokenId(loginID, requestChannelID, destinationChannelID, ssoPassword);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method getSSOToken failed!", e);
        }

        return token;
    }

    /**
     * Same pattern as loginAuth, authenticating by token instead of password.
     */
    public LoginUserProfile loginSSO(String ssoTokenID, String channelID) {
        checkConnection();
        LoginUserProfile model = null;
        try {
            model = this.ssoBean.loginSSO(ssoTokenID, channelID);
        } catch (CannotConnectException e) {
            reconnect(e);
            model = this.ssoBean.loginSSO(ssoTokenID, channelID);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method loginSSO failed!", e);
        }

        return model;
    }

    /**
     * Void form of the pattern, like setSSOFlagWithTokenId.
     */
    public void setSSOFlag(String ssoTokenID, String channelID, String loginID, String ssoFlag) {
        checkConnection();

        try {
            this.ssoBean.setSSOFlag(ssoTokenID, channelID, loginID, ssoFlag);
        } catch (CannotConnectException e) {
            reconnect(e);
            this.ssoBean.setSSOFlag(ssoTokenID, channelID, loginID, ssoFlag);
        } catch (Exception e) {
            throw new IDPException("Call EJB SSO method setSSOFlag failed!", e);
        }
    }

    /**
     * 用来控制连接的逻辑<br>
     * 连接到服务器的方式只能由第一个调用的线程发起 <br>
     * 其他调用的线程则：<br>
     * 在第一次断线到当前的指定时间段内，不管是否有新的断线需要修复，一律只返回抛出断线错误<br>
     * 超过该时间段后，则会尝试重新连接，<i>如果不成功，则还是抛出IDPException</i>，<br>
     * 表明当前服务器连接不上
     *
     * @return 是否需要执行重新连接操作
     */
    private boolean isNeedReconnect() {
        // && short-circuits, so only the thread whose increment returned 1 compares and sets the
        // timestamp. A thread that gets 1 but fails the timestamp check still ends in reconnect's
        // else branch, which decrements and throws.
        return connectorStatus.incrementAndGetQLength() == 1
                && connectorStatus.compareAndSetTimeStamp(60000);
    }
}
