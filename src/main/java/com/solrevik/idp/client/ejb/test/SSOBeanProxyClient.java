/*
 * Sends concurrent loginAuth calls through one shared SSOBeanProxy, so every pool thread passes
 * through the same connection counter and reconnect logic. The password is shifted by encrypt
 * before each call.
 */
package com.solrevik.idp.client.ejb.test;

import com.solrevik.idp.client.ejb.SSOBeanProxy;
import com.solrevik.idp.common.Consts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SSOBeanProxyClient {

    /**
     * Load driver: submits a task every 10 ms to 20 pool threads and never ends; each task logs
     * in through the proxy. The provider URL is the first argument, by default
     * 10.100.1.161:1100,10.100.1.156:1100.
     */
    public static void main(String[] args) throws InterruptedException {
        final SSOBeanProxy proxy = new SSOBeanProxy(
                args.length > 0 ? args[0] : "10.100.1.161:1100,10.100.1.156:1100");
        // newFixedThreadPool has an unbounded queue, so tasks pile up whenever calls take longer
        // than the submit rate allows.
        ExecutorService service = Executors.newFixedThreadPool(20);
        while (true) {
            
            service.execute(new Runnable() {

                public void run() {
                    try {
                        String channelID = Consts.ChannelID.ESERVICE;
                        String loginID = "0060009";

                        String password = encrypt("000000");

                        proxy.loginAuth(loginID, password, channelID);

                    } catch (Exception e) {
                        // Prints instead of rethrowing, so a failed call ends only its task and
                        // the loop keeps submitting.
                        System.out.println(Thread.currentThread().getName() + ": " + e.getMessage());
                    }

                }
            });
            Thread.sleep(10);
        }
    }
    
    /**
     * Adds each character's index plus one to it. Example: "abc" becomes 'a'+1, 'b'+2, 'c'+3 =
     * "bdf". Empty input gives null, and null input throws NullPointerException at length().
     */
    public static String encrypt(String pPassword) 
    {
        String xPwd = "";

        if (pPassword.length() != 0) 
        {
        	for (int i = 0; i < pPassword.length(); i++) {
                xPwd = xPwd + (char) (pPassword.charAt(i) + i + 1);
            }
        }
        else
        {
        	xPwd = null;
        }

        return xPwd;
    }
}
