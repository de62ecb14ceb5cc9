/*
 * Receives anti-addiction notices from YSDK and forwards each successful one to the owner's popup,
 * both for notices raised at login and for those raised during play. Notices whose ret is not 0
 * are dropped with no log line and no popup.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

final class AntiAddictCallback implements AntiAddictListener {
    final QqChannelSdk owner;

    AntiAddictCallback(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        if (antiAddictRet.ret == 0) {
            UniSdkLog.d(owner.logTag, "enter onLoginLimitNotify");
            // Every ruleFamily value, listed or not, reaches the same popup call; a null
            // ruleFamily would throw NullPointerException from the string switch.
            switch (antiAddictRet.ruleFamily) {
                case "xg_alltime_noplaytime":
                case "xg_holiday_tip":
                case "xg_holiday_noplay":
                case "xg_work_noplay":
                case "xg_work_tip":
                default:
                    owner.showAntiAddictPopup(antiAddictRet);
                    break;
            }
        }
    }

    @Override
    public final void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        if (antiAddictRet.ret == 0) {
            // Here too the all-time no-play family and every other value end in the same popup
            // call.
            switch (antiAddictRet.ruleFamily) {
                case "xg_alltime_noplaytime":
                    owner.showAntiAddictPopup(antiAddictRet);
                    break;
                case "xg_holiday_tip":
                case "xg_holiday_noplay":
                case "xg_work_noplay":
                case "xg_work_tip":
                default:
                    owner.showAntiAddictPopup(antiAddictRet);
                    break;
            }
        }
    }
}
