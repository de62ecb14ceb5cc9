/*
 * Sends one HTTP POST in the background and hands the reply, or a fallback JSON error, to a
 * listener. A caller builds a WebTask with a listener and task id, optionally stores form fields
 * with addPart, then executes it with the URL. doInBackground checks connectivity and calls
 * sendPost, which form-encodes the fields into the body and reads the reply only on status 200.
 * onPostExecute passes the task id, text and mErr to the listener, so mErr is written on the
 * worker thread and read on the UI thread.
 */
package com.melvetro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class WebTask extends AsyncTask<String, Void, String> {

    private Context mCntx;
    private WebTaskListener mListener;
    /**
     * Echoed back in onWebTaskFinish so one listener can tell which request finished.
     */
    private int mTaskId;
    private String mUrl;
    private final String TAG = "WebTaskN";
    public static final int HTTP_TIME_OUT = -3322;
    public static final int NET_STATUS_OFF = -3321;
    public static final int ENTITY_EMPTY = 102;
    /**
     * Error code given to the listener: 0 on success or an ordinary failure, the network-down code
     * from checkNetWork, or the timeout code from sendPost.
     */
    private int mErr;
    // HttpURLConnection
    private Map<String, String> urlHttpURLConnectionParams = null;

    public WebTask(Context cntx, WebTaskListener listener, int taskId) {
        mCntx = cntx;
        mUrl = null;
        mTaskId = taskId;
        mErr = 0;
        mListener = listener;
    }

    /**
     * Builds a key=value form string: entries with null values are skipped, keys are appended
     * unencoded, values are URL-encoded as UTF-8, and '&' precedes every pair but the first, so
     * {a=1, b=x y} gives "a=1&b=x+y" in the map's iteration order.
     */
    private String getParam(Map<String, String> map) {
        StringBuilder bs = new StringBuilder();
        boolean isFirst = true;
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (value == null)
                continue;

            try {
                UniSdkLog.i(TAG, key + "== " + URLEncoder.encode(value, "utf-8"));
                if (isFirst) {
                    isFirst = false;

                    bs.append(key);
                    bs.append("=");
                    bs.append(URLEncoder.encode(value, "utf-8"));
                } else {
                    bs.append("&");
                    bs.append(key);
                    bs.append("=");
                    bs.append(URLEncoder.encode(value, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return bs.toString();
    }

    /**
     * Returns the body only for HTTP 200; any other status or exception gives null, and a connect
     * or read timeout also sets mErr to the timeout code.
     */
    private String sendPost(String url) {
        String response = null;
        HttpURLConnection net = null;

        try {
            mErr = 0;
            // 建立连接
            URL urlTemp = new URL(url);
            net = (HttpURLConnection) urlTemp.openConnection();

            // 设置阻断时间
            net.setConnectTimeout(15000);
            net.setReadTimeout(15000);

            net.setRequestMethod("POST");

            // 设置数据是否可以通过流的方式进行输入或者输出
            net.setDoOutput(true);
            net.setDoInput(true);

            // 设置参数
            if (this.urlHttpURLConnectionParams != null && this.urlHttpURLConnectionParams.size() > 0) {
                // 组织参数
                String params = getParam(this.urlHttpURLConnectionParams);
                // 获取数据流
                OutputStream out = net.getOutputStream();
                // 将要上传的内容写入流中
                out.write(params.getBytes());
                out.close();
            }

            // Without stored parameters the POST goes out with an empty body; if getOutputStream
            // already opened the connection, this connect call does nothing.
            net.connect();

            int httpResponseCode = net.getResponseCode();
            if (httpResponseCode == 200) { // 通过返回的状态码是否为200判断是否请求成功，200表示成功
                InputStream inputStream = net.getInputStream();
                byte buffer[] = new byte[1024];
                int len = 0;
                // The bytes are decoded once at the end, so a character split across two reads
                // stays whole.
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) >= 0) {
                    sb.write(buffer, 0, len);
                }
                inputStream.close();
                // ByteArrayOutputStream.toString decodes with the platform default charset.
                response = sb.toString();
            } else {
                UniSdkLog.e(TAG, "sendPost:" + httpResponseCode);
            }
        } catch (MalformedURLException e) {
            UniSdkLog.e(TAG, "sendPost MalformedURLException", e);
        } catch (ConnectTimeoutException | SocketTimeoutException ex) {
            mErr = UniSdkStaticContent.UNI_CODE_ERROR_NETWORK_TIMEOUT;
            UniSdkLog.e(TAG, "sendPost Timeout", ex);
        } catch (Exception e) {
            UniSdkLog.e(TAG, "Exception", e);
        } finally {
            // Releases the connection whether the request succeeded or failed.
            if (net != null) {
                net.disconnect();
            }
        }
        return response;
    }

    /**
     * 添加消息到请求正文
     *
     * @param urlHttpURLConnectionParams
     *            数据
     * @return 是否成功
     */
    public boolean addPart(Map<String, String> urlHttpURLConnectionParams) {
        boolean ret = false;

        // A null or empty map returns false and keeps any earlier parameters; otherwise the
        // caller's map itself gains uniVer and is kept by reference, so it must be added before
        // execute.
        if (urlHttpURLConnectionParams != null && urlHttpURLConnectionParams.size() > 0) {
            ret = true;

            // 添加版本
            urlHttpURLConnectionParams.put("uniVer", UniSdkStaticContent.UNI_VERSION);
            this.urlHttpURLConnectionParams = urlHttpURLConnectionParams;
        }
        return ret;
    }

    /**
     * True only when an active network reports itself available; a false result from that check
     * also sets mErr to the network-down code, while an exception returns false and leaves mErr
     * unchanged.
     */
    protected boolean checkNetWork() {
        boolean ret = false;
        try {

            ConnectivityManager cm = (ConnectivityManager) mCntx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();

            if (mNetworkInfo != null) {
                ret = mNetworkInfo.isAvailable();
            }

            if (!ret) {
                mErr = UniSdkStaticContent.UNI_CODE_ERROR_NETWORK_DOWN;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the worker thread and uses only the first URL; returns null without sending when
     * checkNetWork fails.
     */
    @Override
    protected String doInBackground(String... url) {
        UniSdkLog.i(TAG, "doInBackGround.............");
        UniSdkLog.v(TAG, url[0]);

        mUrl = url[0];
        mErr = 0;

        if (!checkNetWork()) {
            UniSdkLog.i(TAG, "network Unavailable");
            return null;
        }

        return sendPost(mUrl);
    }

    /**
     * A null result becomes JSON with ret -1 and a retry message, so the listener gets text unless
     * building it fails; mListener must be set or this throws.
     */
    @Override
    protected void onPostExecute(String result) {
        UniSdkLog.i(TAG, "onPostExecute................");

        if (result == null) {
            UniSdkLog.i(TAG, "webtask.result == null");
            try {
                // -1网络异常
                JSONObject info = new JSONObject();
                info.put("ret", -1);
                info.put("msg", "网络异常,请重试！");
                result = info.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mListener.onWebTaskFinish(mTaskId, result, mErr);
    }

    public void setListener(WebTaskListener listener) {
        mListener = listener;
    }
}
