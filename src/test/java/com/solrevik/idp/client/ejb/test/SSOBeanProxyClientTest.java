/*
 * Checks SSOBeanProxyClient.encrypt: "000000" becomes "123456", so each character moves up by one
 * more than its index, and an empty string gives null.
 */
package com.solrevik.idp.client.ejb.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SSOBeanProxyClientTest {

    @Test
    public void encryptShiftsEachCharacterByItsPosition() {
        assertEquals("123456", SSOBeanProxyClient.encrypt("000000"));
        assertNull(SSOBeanProxyClient.encrypt(""));
    }
}
