package com.melvetro.unisdk.platform;

import java.util.TimerTask;

/**
 * Reports the play time on every tick of the online timer, but only while the manager runs.
 */
final class OnlineTimerTask extends TimerTask {

    final UniSdkOnlineManager manager;

    OnlineTimerTask(UniSdkOnlineManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.running) {
            manager.updateOnlineTime();
        }
    }
}
