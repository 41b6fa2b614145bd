package com.solrevik.idp.stub;

import com.solrevik.idp.service.SSO;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.jboss.remoting.Client;
import org.jboss.remoting.InvokerLocator;
import org.jboss.remoting.invocation.NameBasedInvocation;

/**
 * Part of the IDP stand-in: the serializable handler of the SSO proxy that IDPServer binds at
 * SSOBean/remote. It sends each call through org.jboss.remoting.Client to the stand-in's Connector,
 * so a call to a stopped server fails with the real CannotConnectException.
 */
public class RemoteSSO implements InvocationHandler, Serializable {

    private static final long serialVersionUID = 1L;

    private final String locatorURI;

    private transient Client client;

    private RemoteSSO(String locatorURI) {
        this.locatorURI = locatorURI;
    }

    public static SSO create(String locatorURI) {
        return (SSO) Proxy.newProxyInstance(SSO.class.getClassLoader(), new Class<?>[] {SSO.class},
                new RemoteSSO(locatorURI));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        synchronized (this) {
            if (client == null) {
                client = new Client(new InvokerLocator(locatorURI), SSO.class.getName());
                client.connect();
            }
        }
        return client.invoke(new NameBasedInvocation(method, args));
    }
}
