/*
 * Shared constant keys and values for the SDK: preference names, game-data field names, request
 * endpoint strings, config keys and file names, and small integer codes for report types,
 * platforms, screen directions and task ids. Fields marked final are compile-time constants that
 * Java copies into callers, so changing one needs those callers rebuilt. The other fields are
 * mutable statics read at run time.
 */
package com.melvetro.unisdk.utils;

public class UniSdkStaticContent {

    public static String SHARED_INFO_TAG = "UniSharedInfo";

    public static String SHARED_HAD_PRIVACY = "hadPrivacy";

    public static String UNI_VERSION = "2";

    /**
     * Negative codes for the two network failures, one apart from each other.
     */
    public static int UNI_CODE_ERROR_NETWORK_DOWN = -3321;

    public static int UNI_CODE_ERROR_NETWORK_TIMEOUT = -3322;

    public final static String GAMEDATA_TYPE = "type";

    /**
     * Game-data keys are case-sensitive exactly as spelled. GAMEDATA_PROFESSION_NAME maps to
     * "profession", and GAMEDATA_CREATE_TIME maps to the camel-case "roleCTime", unlike the rest.
     */
    public final static String GAMEDATA_ROLE_ID = "roleid";
    public final static String GAMEDATA_ROLE_NAME = "rolename";
    public final static String GAMEDATA_ROLE_LEVEL = "rolelevel";
    public final static String GAMEDATA_ZONE_ID = "zoneid";
    public final static String GAMEDATA_ZONE_NAME = "zonename";
    public final static String GAMEDATA_BALANCE = "balance";
    public final static String GAMEDATA_VIP = "vip";
    public final static String GAMEDATA_POWER = "power";
    public final static String GAMEDATA_PARTY_ID = "partyid";
    public final static String GAMEDATA_PARTY_NAME = "partyname";
    public final static String GAMEDATA_PARTY_ROLE_ID = "partyroleid";
    public final static String GAMEDATA_PARTY_ROLE_NAME = "partyrolename";
    public final static String GAMEDATA_PROFESSION_ID = "professionid";
    public final static String GAMEDATA_PROFESSION_NAME = "profession";
    public final static String GAMEDATA_FRIEND_LIST = "friendlist";
    // 目前应用宝、华为中需要的字段
    public final static String GAMEDATA_BALANCE_NAME = "balancename";
    public final static String GAMEDATA_BALANCE_ID = "balanceid";
    public final static String GAMEDATA_BALANCE_NUM = "balancenum";
    public final static String GAMEDATA_NEXUS_ID = "nexusid";
    public final static String GAMEDATA_NEXUS_NAME = "nexusname";
    public final static String GAMEDATA_CREATE_TIME = "roleCTime";
    // 小米中需要的字段
    public final static String GAMEDATA_GENDER = "gender";
    public final static String GAMEDATA_FRIEND_INTIMACY = "intimacy";

    /**
     * The endpoint strings share one host and differ only in their query parameters.
     */
    public static String ONLINE_URL = "http://sdk.gamecenter.example/json.php?_c=User&_f=rptOnline";

    public static String PAY_GET_URL = "http://sdk.gamecenter.example/json.php?_c=pay&_f=yybget";

    public static String PAY_URL = "http://sdk.gamecenter.example/json.php?_c=pay&_f=yyb";
    /**
     * QQ_MODE holds a file name with an .ini extension, not a mode value.
     */
    public static String QQ_MODE = "ysdkconf.ini";

    public static String ORDER_URL = "http://sdk.gamecenter.example/json.php?_c=pay&_f=order";

    public static String LOGIN_URL = "http://sdk.gamecenter.example/json.php?_c=login&_f=check";

    public static String JAR_NAME = "jar_name";

    public static String PAYMENT_SDK_NAME = "pay_sdk";

    public static String LOGIN_SDK_NAME = "login_sdk";
    public static String SDK_ID = "sdk_id";
    public static String NOTIFY_URL = "notify_url";

    public static String CHANNEL_ID_KEY = "channel_id";

    // 需要接入的第三方上报参数,目前包括tracknkingio，快手,用来上报第三方统计加密后的字段
    public static String THREE_REPORT_ARRAY = "three_report_array";

    // 快手使用，唯一id
    public static String KUAISHOU_APP_ID = "kuaiShouAppID";

    // 快手使用，app名
    public static String KUAISHOU_APP_NAME = "kuaiShouAppName";

    // 快手使用，是否开启debug模式
    public static String KUAISHOU_DEBUG = "kuaiShouDebug";

    /**
     * The REPORT_ values 1 and 2 overlap the PLATFORM_ values 1 and 2, so only the field used, not
     * the number, shows which set a code belongs to.
     */
    public final static int REPORT_TRACKINGIO = 1;

    public final static int REPORT_KUAISHOU = 2;

    public static int PLATFORM_QQ = 1;

    public static int PLATFORM_WX = 2;

    public static String GAME_ID_KEY = "game_id";

    public static String GAME_NAME_KEY = "game_name";

    public static String DEBUG_KEY = "debug";

    public static String ORIENTATION_KEY = "orientation";

    /**
     * Screen direction codes: 0 is auto, 1 portrait, 2 landscape.
     */
    public static int SCREEN_DIRCTION_AUTO = 0;

    public static int SCREEN_DIRCTION_PROTRAIT = 1;

    public static int SCREEN_DIRCTION_LANDSPACE = 2;

    public static String PRIVACY_URL = "privacy_url";

    public static String AUTOROTATION_KEY = "autorotation";

    public static String OP_CONFIG_FILE = "uni_config";

    public static String OP_EXT_CONFIG_FILE = "uni_ext_config";


    public static String PARAM_EXT = "extend";

    /**
     * Task ids run from 1 to 5 in hex notation, and each value is distinct.
     */
    public static int TASK_ID_ORDER = 0x01;

    public static int TASK_ID_LOGIN = 0x02;

    public static int TASK_ID_PAY = 0x03;

    public static int TASK_ID_PAY_GET = 0x04;

    public static int TASK_ID_ONLINE = 0x05;

    public static String REYUN_APPKEY = "reyun_appkey";

    public static String REYUN_DEBUG = "reyun_debug";
}
