/*
 * Checks that a LoginUserProfile built from a map gives the same map back from getMap for every
 * key that a default profile reports, with values of the right type. It also checks that a map
 * without a tradingAccounts key leaves the account list null.
 */
package com.solrevik.idp.logic.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LoginUserProfileTest {

    @Test
    public void mapConstructorAndGetMapKeepEveryKey() throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        int i = 1;
        // Each key reported by getMap must also be a declared field name, or getDeclaredField
        // throws and the test fails.
        for (String key : new LoginUserProfile().getMap().keySet()) {
            Class<?> type = LoginUserProfile.class.getDeclaredField(key).getType();
            // The value is picked by field type, and the counter i keeps values apart, so the
            // third key, if it is a Date, gets new Date(3). Any type other than String, Date or
            // BigDecimal is taken to be the trading-account list.
            Object value = key;
            if (type == Date.class) {
                value = new Date(i);
            } else if (type == BigDecimal.class) {
                value = BigDecimal.valueOf(i);
            } else if (type != String.class) {
                value = Collections.singletonList(new TradingAccount());
            }
            map.put(key, value);
            i++;
        }
        assertEquals(map, new LoginUserProfile(map).getMap());
    }

    @Test
    public void noTradingAccountsKeyLeavesTheListNull() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "n");
        assertNull(new LoginUserProfile(map).getTradingAccounts());
    }
}
