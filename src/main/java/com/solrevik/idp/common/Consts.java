package com.solrevik.idp.common;

/**
 * The common constants used for Identity Provider
 *
 */
public interface Consts {

    /**
     * The common flag used in Identity Provider
     */
    public static interface Flag {

        public static final String POSITIVE = "Y";

        public static final String NEGATIVE = "N";

        public static final String STR_TRUE = "TRUE";

        public static final String STR_FALSE = "FALSE";

        public static final String AVAIL = "AVAIL";

        public static final String SUSPEND = "SUSPEND";

        public static final String UNAVAIL = "UNAVAIL";

        public static final String SUCCESS = "success";

        public static final String FAILURE = "failure";
    }

    /**
     * The channel id used in Identity Provider
     */
    public static interface ChannelID {

        public static final String WEB = "WEB";

        public static final String ESERVICE = "ESERVICE";

        public static final String WEBFUTRUTE = "WFT";
        
        /**
         * 用于获得User Parameter中Web端所有可通用的Channel List
         */
        public static final String CHANNELGROUP_WEB = "WEBGRP";
    }

    /**
     * The language used in Identity Provider
     */
    public static interface Language {

        public static final String ENGLISH = "en_US";

        public static final String CHINESE_SIMPLIFIED = "zh_CN";

        public static final String CHINESE_TRADITIONAL = "zh_TW";
    }

}
