package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.utils.UniSdkStaticContent;

/**
 * Task ids of the channel's web requests, by which onWebTaskFinish tells the answers apart, and the
 * game server endpoints they go to.
 */
final class WebTaskIds {
    static final int CONFIG_ID = 0x11;
    static final int LOGIN_VERIFY_ID = UniSdkStaticContent.TASK_ID_LOGIN;
    static final int LOGIN_RETRY_ID = 0x12;
    static final int PAY_ORDER_ID = UniSdkStaticContent.TASK_ID_ORDER;

    static final String LOGIN_URL = UniSdkStaticContent.LOGIN_URL;
    static final String ORDER_URL = UniSdkStaticContent.ORDER_URL;

    private WebTaskIds() {
    }
}
