/*
 * Handles the result of the Bee SDK login that LoginRunnable starts. On success it stores the
 * session values on the shared channel and opens the real-name dialog, whose callback then runs
 * the server verification. On failure it shows the message as a toast.
 */
package com.melvetro.unisdk.channel.beeimpl;

import android.widget.Toast;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.ralnorix.jz.listeners.BeeLoginListener;
import com.ralnorix.jz.platform.BeeSdkBaseTransit;

import org.json.JSONException;
import org.json.JSONObject;

final class BeeLoginCallback implements BeeLoginListener {
    final LoginRunnable runnable;

    BeeLoginCallback(final LoginRunnable runnable) {
        this.runnable = runnable;
    }

    public void onLoginFinished(final int code, final String msg) {
        try {
            UniSdkLog.i(this.runnable.channel.logTag, "登录结束: code = " + code + "  " + "msg = " + msg);
            if (code == 0) {
                // On code 0, msg is read as JSON that must hold sid, uid and account; a missing
                // key throws JSONException, which is printed below, and the real-name dialog is
                // not opened.
                final JSONObject jsonObject = new JSONObject(msg);
                this.runnable.channel.sessionSid = jsonObject.getString("sid");
                this.runnable.channel.sessionUid = jsonObject.getString("uid");
                this.runnable.channel.account = jsonObject.getString("account");
                // loggedIn is static; notifyLoginData reads it and BeeLogoutCallback clears it.
                BeeSdkChannel.loggedIn = true;
                BeeSdkBaseTransit.getInstance().showRealNameAuth(new BeeRealNameLoginCallback(this));
            } else {
                Toast.makeText(BeeSdkChannel.activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
