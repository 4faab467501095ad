/*
 * Starts a VAST tag download as a VastTask on the AsyncTask thread pool and keeps a handle to it,
 * so that a new request or cancelTask can cancel it. The callback is handed to VastTask.
 */
package com.renralin.ortb.video.vastmodel.loader;

import android.os.AsyncTask;

import com.renralin.ortb.video.vastmodel.loader.callback.LoadCallback;

import ortb.core.net.util.NetUtils;
import ortb.settings.device.info.Common;

public class VastLoader {
    private AsyncTask task;

    public void cancelTask() {
        if (null != task) {
            task.cancel(true);
        }
    }

    public void requestVast(String vastTag, LoadCallback callback) {
        // Cancels any earlier request before its replacement starts.
        cancelTask();
        AsyncTask<VastTask.HttpRequest, Integer, VastTask.HttpResponse> vastTask = new VastTask(callback);
        VastTask.HttpRequest requestData = NetUtils.createRequest(vastTag);
        requestData.userAgent = Common.getInstance().getUa();
        // GET and the request type are set only for a non-null tag; the user agent is set either
        // way.
        if (vastTag != null) {
            requestData.method = "GET";
            requestData.requestType = "videorequest";
        }
        task = vastTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestData);
    }
}
