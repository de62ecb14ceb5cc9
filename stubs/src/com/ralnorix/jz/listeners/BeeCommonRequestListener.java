/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the platform server's answer to requestServer. */
package com.ralnorix.jz.listeners;

public interface BeeCommonRequestListener {
    void onRequestFinish(String event);
}
