/*
 * Unchecked exception thrown by SSOBeanProxy with a message, optionally carrying the underlying
 * cause.
 */
package com.solrevik.idp.logic;

/**
 * 通用Exception
 *
 *
 */
public class IDPException extends RuntimeException {
    /**
     * Kept fixed so serialized instances stay compatible across the remote boundary.
     */
    private static final long serialVersionUID = 2732001160990201410L;

    public IDPException(String message) {
        super(message);
    }
    
    public IDPException(String message, Throwable cause) {
        super(message, cause);
    }
}
