/*
 * Starts the Bee SDK login once the Bee init has succeeded, and otherwise only shows a toast;
 * BeeLoginCallback reaches the channel through this runnable.
 */
package com.melvetro.unisdk.channel.beeimpl;

import android.widget.Toast;

import com.ralnorix.jz.platform.BeeSdkBaseTransit;

final class LoginRunnable implements Runnable {
    final BeeSdkChannel channel;

    LoginRunnable(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        if (this.channel.initialized) {
            BeeSdkBaseTransit.getInstance().login(BeeSdkChannel.activity, new BeeLoginCallback(this));
        } else {
            Toast.makeText(BeeSdkChannel.activity, "SDK 尚未初始化！", Toast.LENGTH_SHORT).show();
        }
    }
}
