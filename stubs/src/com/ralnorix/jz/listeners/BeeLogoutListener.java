/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the sign-out answer. */
package com.ralnorix.jz.listeners;

public interface BeeLogoutListener {
    void onLogoutFinished(int code, String msg);
}
