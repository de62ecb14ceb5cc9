/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the init answer. */
package com.ralnorix.jz.listeners;

public interface BeeInitListener {
    void onInitFinished(int code, String msg);
}
