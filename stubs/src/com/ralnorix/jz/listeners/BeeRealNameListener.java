/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the real-name answer. */
package com.ralnorix.jz.listeners;

public interface BeeRealNameListener {
    void onRealNameFinished(int code, String msg);
}
