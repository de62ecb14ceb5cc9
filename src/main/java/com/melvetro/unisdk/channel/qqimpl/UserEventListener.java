/*
 * Handles YSDK user callbacks. Each login result's flag picks a follow-up action and a toast text:
 * the action finishes login, logs out, or reports failure to the shared listener manager. Relation
 * and wakeup results are only logged, except that most wakeup flags also log the user out. All
 * actions go through the owner, whose loggedIn, selectPlatformDialog and activity fields decide
 * what happens.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.util.Log;
import android.widget.Toast;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

final class UserEventListener implements UserListener {
    final QqChannelSdk owner;

    UserEventListener(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void OnLoginNotify(UserLoginRet userLoginRet) {
        UniSdkLog.d(owner.logTag, "================ OnLoginNotify start=========================");
        UniSdkLog.d(owner.logTag, "called");
        UniSdkLog.d(owner.logTag, "ret.flag" + userLoginRet.flag);
        UniSdkLog.d(owner.logTag, userLoginRet.toString());
        // Default toast text, used as is for flag 3101
        String str = "您的账号没有进行实名认证，请实名认证后重试";
        // An empty str means no toast. Flags 1004, 1005 and 3103 leave the session alone, and
        // 2004, 1001 and 2002 report LOGIN_RESULT_FAILED without logging out. Every other flag
        // except 0 logs out.
        switch (userLoginRet.flag) {
            case 0: {
                // When loggedIn is already true, the success is only logged and the method returns
                // at once, so neither userLogin, the toast nor the end log line runs.
                if (owner.loggedIn) {
                    UniSdkLog.i(owner.logTag, "权限验证成功");
                    return;
                } else {
                    // A first success closes the selection dialog if it is still open, then
                    // completes login through the owner and shows no toast.
                    if (owner.selectPlatformDialog != null) {
                        if (owner.selectPlatformDialog.isShowing()) {
                            owner.selectPlatformDialog.dismiss();
                        }
                    }
                    owner.userLogin();
                    str = "";
                    break;
                }
            }
            case 1002:
                UniSdkLog.d(owner.logTag, "QQ登录失败，请重试");
                owner.logout();
                str = "QQ登录失败，请重试";
                break;
            case 1003:
                UniSdkLog.d(owner.logTag, "QQ登录异常，请重试");
                owner.logout();
                str = "QQ登录异常，请重试";
                break;
            case 1004:
                UniSdkLog.d(owner.logTag, "手机未安装手Q，请安装后重试");
                str = "手机未安装手Q，请安装后重试";
                break;
            case 1005:
                UniSdkLog.d(owner.logTag, "手机手Q版本太低，请升级后重试");
                str = "手机手Q版本太低，请升级后重试";
                break;
            case 2000:
                UniSdkLog.d(owner.logTag, "手机未安装微信，请安装后重试");
                owner.logout();
                str = "手机未安装微信，请安装后重试";
                break;
            case 2001:
                UniSdkLog.d(owner.logTag, "手机微信版本太低，请升级后重试");
                owner.logout();
                str = "手机微信版本太低，请升级后重试";
                break;
            case 2003:
                UniSdkLog.d(owner.logTag, "用户拒绝了授权，请重试");
                owner.logout();
                str = "用户拒绝了授权，请重试";
                break;
            case 2004:
                UniSdkLog.d(owner.logTag, "微信登录失败，请重试");
                UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_FAILED);
                str = "微信登录失败，请重试";
                break;
            case 3100:
                UniSdkLog.d(owner.logTag, "您尚未登录或者之前的登录已过期，请重试");
                owner.logout();
                str = "您尚未登录或者之前的登录已过期，请重试";
                break;
            case 3103:
                UniSdkLog.d(owner.logTag, "实名认证失败，请实名认证后重试");
                str = "";
                break;
            // Flags 1001 and 2002 share one path: authorization was cancelled, so the failure is
            // reported to the listener manager instead of logging out.
            case 1001:
            case 2002:
                UniSdkLog.d(owner.logTag, "用户取消授权，请重试");
                UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_FAILED);
                str = "用户取消授权，请重试";
                break;
            // Flag 3101 keeps the default text set above, so it is the only case whose toast comes
            // from that initial value.
            case 3101:
                UniSdkLog.d(owner.logTag, "您的账号没有进行实名认证，请实名认证后重试");
                owner.logout();
                break;
            // Flag 3105 and any unlisted flag log out with no toast.
            case 3105:
            default:
                owner.logout();
                str = "";
                break;
        }

        // The toast needs the owner's activity as its context, so with no activity the message is
        // dropped.
        if (owner.activity != null && !str.equals("")) {
            Toast.makeText(owner.activity, str, Toast.LENGTH_LONG).show();
        }

        Log.d(owner.logTag, "================ OnLoginNotify end =========================");
    }

    @Override
    public final void OnRelationNotify(UserRelationRet relationRet) {
        // Builds a log text from the relation result. Only the first person's fields are added,
        // and a null or empty persons list adds a fixed marker instead.
        String str = "flag:" + relationRet.flag + "\n";
        str += "msg:" + relationRet.msg + "\n";
        str += "platform:" + relationRet.platform + "\n";
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            PersonInfo personInfo = relationRet.persons.firstElement();
            String info = "UserInfoResponse json: \n";
            info += "nick_name: " + personInfo.nickName + "\n";
            info += "open_id: " + personInfo.openId + "\n";
            info += "userId: " + personInfo.userId + "\n";
            info += "gender: " + personInfo.gender + "\n";
            info += "picture_small: " + personInfo.pictureSmall + "\n";
            info += "picture_middle: " + personInfo.pictureMiddle + "\n";
            info += "picture_large: " + personInfo.pictureLarge + "\n";
            info += "provice: " + personInfo.province + "\n";
            info += "city: " + personInfo.city + "\n";
            info += "country: " + personInfo.country + "\n";
            str = str + info;
        } else {
            str = str + "relationRet.persons is bad";
        }
        Log.d(owner.logTag, "OnRelationNotify" + str);
    }

    @Override
    public final void OnWakeupNotify(WakeupRet ret) {
        Log.d(owner.logTag, "called");
        Log.d(owner.logTag, "flag:" + ret.flag);
        Log.d(owner.logTag, "msg:" + ret.msg);
        Log.d(owner.logTag, "platform:" + ret.platform);
        // Flag 3302 returns without logging out. Flags 3303 and 3301 log a note first, and every
        // other flag logs "logout"; all of these end in a logout.
        if (3302 == ret.flag) {
            return;
        }
        if (ret.flag == 3303) {
            Log.d(owner.logTag, "diff account");
        } else if (ret.flag == 3301) {
            Log.d(owner.logTag, "need login");
        } else {
            Log.d(owner.logTag, "logout");
            owner.logout();
            return;
        }
        owner.logout();
    }
}
