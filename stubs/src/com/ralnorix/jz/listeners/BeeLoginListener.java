/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the sign-in answer; on code 0 msg is JSON with sid, uid and account. */
package com.ralnorix.jz.listeners;

public interface BeeLoginListener {
    void onLoginFinished(int code, String msg);
}
