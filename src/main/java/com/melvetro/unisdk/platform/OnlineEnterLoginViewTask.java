package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onEnterLoginViewEvent
 */
final class OnlineEnterLoginViewTask implements Runnable {
    final PauseGameTask onlineLoginPlatform;

    OnlineEnterLoginViewTask(PauseGameTask onlineLoginPlatform) {
        this.onlineLoginPlatform = onlineLoginPlatform;
    }

    @Override
    public final void run()  {
        // The sdk is fetched through PauseGameTask.getOnlineSdk for the check and again for the
        // call; with none, the event is skipped after a warning.
        if (PauseGameTask.getOnlineSdk(onlineLoginPlatform) != null) {
            UniSdkLog.d(onlineLoginPlatform.manager, " onEnterLoginViewEvent : 调用底层sdk");
            PauseGameTask.getOnlineSdk(onlineLoginPlatform).onEnterLoginViewEvent();
        } else {
            UniSdkLog.w(onlineLoginPlatform.manager, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
