package com.melvetro.unisdk.utils;

/**
 * Failures are negative codes counting down from -1000, and only COMMON_SUCCESS is 0. The fields
 * are not final, so they cannot be switch case labels.
 */
public class UniErrCode {
    /**
     * 平台初始化异常
     */
    public static int PLATFORM_INIT_ERR = -1000;

    /**
     * sdk 未初始化
     */
    public static int LOGIN_SDK_NOT_INIT = -1001;

    /**
     * sdk 初始化失败
     */
    public static int PAY_SDK_INIT_FAILED = -1002;

    /**
     * 登入返回 数据异常
     */
    public static int LOGIN_RESULT_NULL = -1003;

    /**
     * 登入数据 解析 异常
     */
    public static int LOGIN_RESULT_FAILED = -1004;

    /**
     * 登入失败
     */
    public static int LOGIN_FAILED = -1005;

    /**
     * 注销sdk 没有 初始化
     */
    public static int LOGOUT_SDK_NOT_INIT = -1006;

    /**
     * 注销 sdk 没有 登录
     */
    public static int LOGOUT_SDK_NOT_LOGIN = -1007;

    /**
     * 注销 失败
     */
    public static int LOGOUT_FAILED = -1008;

    /**
     * 支付 失败
     */
    public static int PAY_FAILED = -1009;

    /**
     * sdk 配置异常
     */
    public static int UNI_CONFIG_ERR = -1010;

    /**
     * 实名认证信息解析异常
     */
    public static int CERTIFICATION_INFO_ERR = -1011;

    public static int LOGIN_RESULT_AGE18_FAIL = -1012;

    public static int LOGIN_RESULT_AGE18_TIMEOUT = -1013;

    /**
     * 超过 0岁
     */
    public static int LOGIN_RESULT_AGE0_TIMEOUT = -1014;

    /**
     * 8岁  单笔超过0元
     */
    public static int PAY_RESULT_AGE0_ERR = -1015;

    /**
     * 8岁  单笔超过0元
     */
    public static int PAY_RESULT_AGE8_ERR = -1016;

    /**
     * 16岁  单笔超过50元
     */
    public static int PAY_RESULT_AGE16_50_ERR = -1017;

    /**
     * 16岁  单笔超过200元
     */
    public static int PAY_RESULT_AGE16_200_ERR = -1018;

    /**
     * 18岁  单笔超过100元
     */
    public static int PAY_RESULT_AGE18_100_ERR = -1019;

    /**
     * 18岁  单笔超过400元
     */
    public static int PAY_RESULT_AGE18_400_ERR = -1020;

    /**
     *  新用户，查询年龄 年龄判断失败
     */
    public static int LOGIN_RESULT_AGE_FAIL = -1021;

    /**
     * 新用户，查询年龄 0 岁失败
     */
    public static int LOGIN_RESULT_AGE0_FAIL = -1022;

    /**
     * 正常返回
     */
    public static int COMMON_SUCCESS = 0;
}
