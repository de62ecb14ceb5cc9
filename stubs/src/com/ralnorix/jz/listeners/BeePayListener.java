/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the billing answers. */
package com.ralnorix.jz.listeners;

public interface BeePayListener {
    void onGetOrderSuccess(int code, String msg);

    void onPayFinished(int code, String msg);
}
