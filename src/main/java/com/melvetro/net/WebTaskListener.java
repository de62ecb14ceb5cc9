package com.melvetro.net;

public interface WebTaskListener {
    /**
     * Receives a finished WebTask on the main thread: its task id, the answer's body (or the
     * fallback JSON) and the error code.
     */
    void onWebTaskFinish(int taskId, String result, int err);
}
