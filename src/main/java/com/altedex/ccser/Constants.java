/*
 * Holds shared constants: a preference key name for landscape orientation, plus fixed string and
 * int sample values for payment tests.
 */
package com.altedex.ccser;

public interface Constants {
	
	
    /**
     * 是否为横屏
     */
    public static final String IS_LANDSCAPE = "is_landscape";

    /**
     * Each value is a string, so callers get text such as "1" rather than a number.
     */
    public static final String DEMO_PAY_EXCHANGE_RATE = "1";
    public static final String DEMO_PAY_PRODUCT_ID = "100";
    public static final String DEMO_PAY_APP_USER_ID = "1888";

    public static final String DEMO_UNICOM_PAY_ORDER_NO = "orderno_max_32_char";// 订单号(最多支持32个字符)
    public static final String DEMO_UNICOM_PAY_GOOD_INPUT_ID = "0201";// 商品id
    public static final String DEMO_UNICOM_PAY_USER_DEFINED_ID = "uid_max_16_char";// 用户自定义id(最多支持16个字符)

    /**
     * 移动00代码，for test
     */
    public static final int DEMO_CHINA_MOBILE_MODE = 0;
    // 电信计费点, for test
    public static final int DEMO_CHINA_TELE_MODE = 0;
    /**
     * The amounts are kept as text, with "0" in one and "100" in the other.
     */
    public static final String DEMO_NOT_FIXED_PAY_MONEY_AMOUNT = "0";
    public static final String DEMO_FIXED_PAY_MONEY_AMOUNT = "100";
}
