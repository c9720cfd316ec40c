/*
 * Stand-in for the update-check service's SDK (com.umeng.update), which no registry here serves.
 * update() asks the update server whose address is in the system property umeng.update.url for
 * JSON {"version_code": N, "version": "...", "update_log": "..."} and compares version_code with
 * the app's own versionCode.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
    private static final int TIMEOUT_MILLIS = 5000;

    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener = null;

    public static void setDefault() {
        updateOnlyWifi = true;
        updateAutoPopup = true;
        updateListener = null;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(final Context context) {
        final boolean autoPopup = updateAutoPopup;
        final UmengUpdateListener listener = updateListener;
        if (updateOnlyWifi && !isWifi(context)) {
            answer(context, autoPopup, listener, 2, null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                int status = 3;
                UpdateResponse response = null;
                try {
                    // This stub takes the address from a system property, unlike the real SDK,
                    // which asks its own update server. With the property unset, the URL cannot be
                    // built and the answer is status 3.
                    JSONObject json = new JSONObject(fetch(System.getProperty("umeng.update.url")));
                    int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (json.getInt("version_code") > versionCode) {
                        status = 0;
                        response = new UpdateResponse(json.optString("version"), json.optString("update_log"));
                    } else {
                        status = 1;
                    }
                } catch (Exception e) {
                    status = 3;
                }
                answer(context, autoPopup, listener, status, response);
            }
        }.start();
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // This stub's dialog has only a dismiss button, unlike the real SDK's update dialog, which
        // offers to download the new version.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("知道了", null)
                .show();
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void answer(final Context context, final boolean autoPopup, final UmengUpdateListener listener,
                               final int status, final UpdateResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (autoPopup && status == 0) {
                    showUpdateDialog(context, response);
                }
                if (listener != null) {
                    listener.onUpdateReturned(status, response);
                }
            }
        });
    }
}
