/*
 * Checks that setAccountId pads the middle, customer part of a three-part id with leading zeros to
 * seven digits, and that the account type is worked out from the id's first and last parts.
 */
package com.solrevik.idp.logic.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TradingAccountTest {

    private static TradingAccount account(String accountId) {
        TradingAccount account = new TradingAccount();
        account.setAccountId(accountId);
        return account;
    }

    @Test
    public void padsTheCustomerPartToSevenDigits() {
        // "12345" has five digits, so two zeros are added in front, giving "0012345"; a two-part
        // id like "1-12345" is left as it is.
        assertEquals("995-0012345-22", account("995-12345-22").getAccountId());
        assertEquals("995-1234567-22", account("995-1234567-22").getAccountId());
        assertEquals("1-12345", account("1-12345").getAccountId());
    }

    @Test
    public void typeFollowsPrefixAndSuffix() {
        // Prefix 1 gives F whatever the suffix; under prefix 2 the suffix picks the type: 22 gives
        // C, 40 gives O and 99 gives M.
        assertEquals("F", account("1-1234567-99").getAccountType());
        assertEquals("C", account("2-1234567-22").getAccountType());
        assertEquals("O", account("2-1234567-40").getAccountType());
        assertEquals("M", account("2-1234567-99").getAccountType());
        assertEquals("M", account("5-1234567-05").getAccountType());

        // With prefix 7, none of the cases match, so the type set before the id stays as it was.
        TradingAccount other = new TradingAccount();
        other.setAccountType("X");
        other.setAccountId("7-1234567-05");
        assertEquals("X", other.getAccountType());
    }
}
