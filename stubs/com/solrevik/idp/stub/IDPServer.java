package com.solrevik.idp.stub;

import com.solrevik.idp.service.SSO;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.jboss.remoting.InvokerLocator;
import org.jboss.remoting.transporter.TransporterServer;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

/**
 * Stand-in for the IDP server (a JBoss server hosting the SSOBean EJB), which is not part of this
 * project. It binds 127.0.0.1 only and starts the JNP naming server and a JBoss Remoting socket
 * Connector that runs each SSO call on {@link SSOBean}; at SSOBean/remote it binds a serializable
 * SSO proxy ({@link RemoteSSO}) that sends each call through org.jboss.remoting.Client to that
 * Connector. force_remote keeps a client in this JVM (a test's) on the socket too.
 * <p>
 * Usage: IDPServer usersFile [jnpPort [rmiPort [remotingPort]]], defaults 1100 1101 3873.
 */
public class IDPServer {

    private static final String HOST = "127.0.0.1";

    private final InvokerLocator locator;

    private final SSOBean ssoBean;

    private final Main naming = new Main();

    private TransporterServer connector;

    public IDPServer(String usersFile, int jnpPort, int rmiPort, int remotingPort) throws Exception {
        this.locator = new InvokerLocator("socket://" + HOST + ":" + remotingPort + "/?force_remote=true");
        this.ssoBean = new SSOBean(usersFile);

        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");
        NamingBeanImpl namingBean = new NamingBeanImpl();
        namingBean.start();
        naming.setNamingInfo(namingBean);
        naming.setBindAddress(HOST);
        naming.setPort(jnpPort);
        naming.setRmiBindAddress(HOST);
        naming.setRmiPort(rmiPort);
        naming.start();

        startConnector();
        Context context = new InitialContext();
        context.createSubcontext("SSOBean").bind("remote", RemoteSSO.create(locator.getLocatorURI()));
    }

    public void startConnector() throws Exception {
        connector = new TransporterServer(locator, ssoBean, SSO.class.getName());
        connector.start();
    }

    /** Stops the Connector and returns once its listening socket, closed asynchronously, is gone. */
    public void stopConnector() throws InterruptedException {
        connector.stop();
        for (int i = 0; i < 500; i++) {
            try (ServerSocket probe = new ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(new InetSocketAddress(HOST, locator.getPort()));
                return;
            } catch (IOException e) {
                Thread.sleep(10);
            }
        }
    }

    public void stop() throws InterruptedException {
        stopConnector();
        naming.stop();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: IDPServer usersFile [jnpPort [rmiPort [remotingPort]]]");
            System.exit(1);
        }
        int jnpPort = args.length > 1 ? Integer.parseInt(args[1]) : 1100;
        int rmiPort = args.length > 2 ? Integer.parseInt(args[2]) : 1101;
        int remotingPort = args.length > 3 ? Integer.parseInt(args[3]) : 3873;
        new IDPServer(args[0], jnpPort, rmiPort, remotingPort);
        System.out.println("IDP stand-in: JNP naming on " + HOST + ":" + jnpPort + ", remoting on "
                + HOST + ":" + remotingPort);
    }
}
