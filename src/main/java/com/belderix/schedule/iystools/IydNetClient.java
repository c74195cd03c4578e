/*
 * Sends API, upload and download requests over two HttpRequestHelper clients: one for API calls
 * and one for files, each with its own limit on concurrent requests. Every entry point checks
 * connectivity and its required arguments first and reports local failures (600–605) on the main
 * thread. It then merges the caller's params with common params and sets the auth and User-Agent
 * headers. The request is tracked under its tag in pendingRequests, and request and upload also
 * add the tag to activeTags. remove(tag) and cancelAll drop that tracking, and isPending reads it
 * to refuse a second download with the same tag. showProgress draws download progress
 * notifications from a single shared Notification object.
 */
package com.belderix.schedule.iystools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.belderix.schedule.R;
import com.belderix.schedule.http.HttpRequestHelper;
import com.belderix.schedule.http.callback.FileCallback;
import com.belderix.schedule.http.callback.StringCallback;
import com.belderix.schedule.http.client.HttpClientConfig;
import com.belderix.schedule.http.callback.DownloadListener;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Http请求客户端
 * 对底层使用okhttp进行了封装
 * <p/>
 * 已默认对访客ID和通用参数进行了封装，不需要传入
 * 已封装了http和文件下载
 *
 */
public class IydNetClient {

    /**
     * 底层使用HttpRequestHelper进行传输请求，主要是基于okhttp3
     * 对其做了业务的封装处理
     */
    private HttpRequestHelper httpClient;
    /**
     * Used for uploads and downloads. It is limited by maxFileRequests, so large transfers do not
     * take slots from API calls.
     */
    private HttpRequestHelper fileClient;

    //未处理的请求管理
    private final Map<String, PendingRequest> pendingRequests;
    /**
     * 存储活动的请求
     */
    private final Set<String> activeTags;
    /**
     * 下载或者更新通知的notificationId，用于后续统一管理
     */
    final Set<Integer> notificationIds;
    /**
     * 应用
     */
    IysBaseApplication application;

    /**
     * 通用参数
     */
    private final Map<String, String> commonParams;

    private NotificationManager notificationManager;
    private SharedPreferences cachePrefs;
    private String userAgent;
    /**
     * Fixed at 500 by the constructor.
     */
    private final long delayMillis;
    private String logFilePath;

    /**
     * Each constant is a distinct bit. put and sendUpdate send PATCH, and request turns PATCH into
     * httpClient.put.
     */
    public enum RequestType {
        GET(0x00000001), POST(0x00000002), HEAD(0x00000004), PATCH(0x00000008), DELETE(0x00000010);
        public int value;

        private RequestType(int value) {
            this.value = value;
        }
    }

    private PendingIntent notifyIntent;
    private Notification notification;

    /**
     * ----------------------------------------------------------------公共构造
     *
     * @param application
     */
    public IydNetClient(IysBaseApplication application) {
        // Allows 10 concurrent API requests and 5 concurrent file requests.
        this(application, 10, 5);
    }

    public IydNetClient(IysBaseApplication application, int maxRequests, int maxFileRequests) {
        delayMillis = 500;
        this.application = application;
        //初始化通用参数
        commonParams = RequestParamsUtil.buildCommonParams(this.application);
        // 用户的UA
        userAgent = RequestParamsUtil.getUserAgent();
        //设置缓存的存储变量
        this.cachePrefs = this.application.getSharedPreferences("httpCache",
                Context.MODE_PRIVATE);

        //获取请求的配置，默认使用缓存
        HttpClientConfig config = new HttpClientConfig(this.application);
        // 设置最大并发数
        config.setMaxRequests(maxRequests);
        //API都使用缓存
        config.setCacheEnabled(true);
        //是否打印log到Log.e中
        if (AppConstants.debug) {
            config.setLoggingEnabled(true);
        }

        // 初始化http请求客户端
        httpClient = new HttpRequestHelper(config);

        // 默认配置用户文件请求信息
        HttpClientConfig config2 = new HttpClientConfig(this.application);
        // 设置最大并发数
        config2.setMaxRequests(maxFileRequests);
        //文件请求也使用缓存
        config2.setCacheEnabled(true);
        //是否打印log到Log.e中
        if (AppConstants.debug) {
            config2.setLoggingEnabled(true);
        }

        // 初始化文件请求客户端
        fileClient = new HttpRequestHelper(config2);

        // Synchronized wrappers guard single calls. The explicit synchronized blocks below also
        // cover compound reads such as isPending, which checks both collections.
        pendingRequests = Collections
                .synchronizedMap(new HashMap<String, PendingRequest>());

        activeTags = Collections
                .synchronizedSet(new LinkedHashSet<String>());

        //初始化notificationIds
        notificationIds = Collections
                .synchronizedSet(new LinkedHashSet<Integer>());

        // 初始化文件通知管理
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        // 初始化通知打开意图
        Intent intent = new Intent("android.intent.action.NOTIFY_ACTION");
        // The default content intent of the progress notification. It is used whenever
        // showProgress gets no Intent of its own.
        notifyIntent = PendingIntent.getBroadcast(this.application, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 初始化log文件路径
        logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "IYDLog.txt";
    }

    /**
     * ----------------------------------------------------------------POST
     **/
    public void post(String url, Class<?> responseClass, String tag,
                     HttpCallback callback) {
        // With no params and addDefaultParam false, the request body is empty: common params,
        // visitorId and userId are not added.
        post(url, responseClass, tag, null, false, callback);
    }

    public void post(String url, Class<?> responseClass, String tag,
                     Map<String, String> params, HttpCallback callback) {
        // Adds the common params, visitorId and userId to the given params.
        post(url, responseClass, tag, params, true, callback);
    }

    public void post(String url, Class<?> responseClass, String tag,
                     Map<String, String> params, boolean addDefaultParam, HttpCallback callback) {
        post(url, responseClass, tag, params,
                addDefaultParam, null, callback);
    }

    public void post(String url, Class<?> responseClass, String tag,
                     Map<String, String> params, boolean addDefaultParam,
                     Map<String, String> headers, HttpCallback callback) {
        request(url, responseClass, tag,
                params, addDefaultParam, headers, callback, RequestType.POST);
    }

    /**
     * ----------------------------------------------------------------PUT
     **/
    public void put(String url, Class<?> responseClass, String tag, Map<String, String> params, HttpCallback callback) {
        // Sent as PATCH. request maps that type to httpClient.put.
        put(url, responseClass, tag, params, true, callback);
    }

    public void put(String url, Class<?> responseClass, String tag, Map<String, String> params, boolean addCommon, HttpCallback callback) {
        put(url, responseClass, tag, params, addCommon, null, callback);
    }

    public void put(String url, Class<?> responseClass, String tag, Map<String, String> params, boolean addCommon, Map<String, String> headers, HttpCallback callback) {
        request(url, responseClass, tag, params, addCommon, headers, callback, RequestType.PATCH);
    }

    /**
     * ----------------------------------------------------------------DELETE
     **/
    public void delete(String url, Class<?> responseClass, String tag, Map<String, String> params, HttpCallback callback) {
        delete(url, responseClass, tag, params, true, callback);
    }

    public void delete(String url, Class<?> responseClass, String tag, Map<String, String> params, boolean addCommon, HttpCallback callback) {
        delete(url, responseClass, tag, params, addCommon, null, callback);
    }

    public void delete(String url, Class<?> responseClass, String tag, Map<String, String> params, boolean addCommon, Map<String, String> headers, HttpCallback callback) {
        request(url, responseClass, tag, params, addCommon, headers, callback, RequestType.DELETE);
    }

    /**
     * ----------------------------------------------------------------GET
     **/
    public void get(String url, Class<?> responseClass, String tag, Map<String, String> params, HttpCallback callback) {
        // GET always adds the common params and uses the default auth headers.
        request(url, responseClass, tag, params, true, null, callback, RequestType.GET);
    }

    /**
     * ----------------------------------------------------------------REQUEST (POST 表单)
     **/
    public void request(String url, Class<?> responseClass, String tag, Map<String, String> params, HttpCallback callback) {
        request(url, responseClass, tag, params, true, callback);
    }

    public void request(String url, Class<?> responseClass, String tag, Map<String, String> params, boolean addCommon, HttpCallback callback) {
        request(url, responseClass, tag, params, addCommon, null, callback, RequestType.POST);
    }

    /**
     * ----------------------------------------------------------------SEND (值为任意对象，按字符串发送)
     **/
    public void send(String url, Class<?> responseClass, String tag, Map<String, Object> params, HttpCallback callback) {
        // The Object values pass through toStringMap before the normal POST path.
        request(url, responseClass, tag, toStringMap(params), true, null, callback, RequestType.POST);
    }

    public void sendDelete(String url, Class<?> responseClass, String tag, Map<String, Object> params, HttpCallback callback) {
        request(url, responseClass, tag, toStringMap(params), true, null, callback, RequestType.DELETE);
    }

    public void sendUpdate(String url, Class<?> responseClass, String tag, Map<String, Object> params, HttpCallback callback) {
        request(url, responseClass, tag, toStringMap(params), true, null, callback, RequestType.PATCH);
    }

    /**
     * Null values are left out; every other value is sent as String.valueOf.
     */
    private Map<String, String> toStringMap(Map<String, Object> params) {
        // For example, {id=5, note=null} becomes {id="5"}. A null map gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    /**
     * ---------------------------------------------------------------- Upload
     *
     * @param url
     * @param responseClass
     * @param tag
     * @param params
     * @param file
     * @param addCommon
     * @param type
     * @param callback
     */
    public void upload(String url, Class<?> responseClass, String tag,
                       Map<String, String> params, File file,
                       boolean addCommon, RequestType type,
                       HttpCallback callback) {
        // Checks run in a fixed order: first connectivity (600), then the required arguments
        // (601). A null callback is skipped silently.
        if (!isNetworkConnected()) {
            if (null != callback)
                postFailure(callback, 600,
                        "网络未连接，建议检查网络设置后重新连接");
            return;
        }

        if (hasMissingArgs(url, responseClass, tag, callback)) {
            // url,为空，或者反序列化类为空，或者tag为空，或者callback为空
            Log.e("IydNetClient", "postUpload 方法参数为空");
            if (null != callback)
                postFailure(callback, 601, "联网失败(601)");
            return;
        }

        // When the caller passed a map, the filename entry below is written into that same map,
        // not into a copy.
        if (null == params) // 没有，初始化一个
        {
            params = new HashMap<String, String>();
        }

        if (null != file && file.exists())//添加文件名
        {
            params.put("filename", file.getName());
        }

        // buildParams copies params, so the common params do not leak back into the caller's map.
        Map<String, String> requestParams = buildParams(params, addCommon);//大部分要用默认参数

        // 获取初始普通请求所需要的头部信息
        Map<String, String> headers = RequestParamsUtil.getAuthHeaders();

        //不使用压缩
        if (!headers.containsKey("Accept-Encoding"))//是否包含
        {
            // Asks for an uncompressed body unless the auth headers already set an encoding.
            headers.put("Accept-Encoding", "identity");
        }

        headers.put("User-Agent", userAgent);

        // 添加普通pending，标识取消使用
        synchronized (activeTags) {
            // The tag is registered before the call is issued, so isPending already sees it while
            // the call is being created.
            activeTags.add(tag);
        }

        StringCallback stringCallback = createCallback(url, url, tag, callback);

        okhttp3.Call call;//请求的call对象

        // default falls through to POST. Every type other than PATCH uses fileClient.upload, and
        // PATCH uses fileClient.uploadPost.
        switch (type) {
            default:
            case POST:
                call = fileClient.upload(url, requestParams,
                        file, headers,
                        stringCallback);
                break;
            case PATCH:
                call = fileClient.uploadPost(url, requestParams,
                        file, headers,
                        stringCallback);
                break;
        }

        // 增加request入待处理池
        PendingRequest pending = new PendingRequest(call, responseClass, tag);
        // A later request with the same tag replaces this entry. Only one PendingRequest per tag
        // is kept.
        synchronized (pendingRequests) {
            pendingRequests.put(tag, pending);
        }
    }

    /**
     * Upload
     *
     * @param url
     * @param responseClass
     * @param tag
     * @param params
     * @param file
     * @param addCommon
     * @param callback
     */
    public void upload(String url, Class<?> responseClass, String tag,
                       Map<String, String> params, File file,
                       boolean addCommon,
                       HttpCallback callback) {
        //默认上传使用PATCH
        upload(url, responseClass, tag, params, file, addCommon, RequestType.PATCH, callback);
    }

    //这个方法为私有，不对外暴露，为合并型
    private void request(String url, Class<?> responseClass, String tag,
                         Map<String, String> params,
                         boolean addDefaultParam,
                         Map<String, String> headers,

                         HttpCallback callback, RequestType type) {
        // Same order as upload: no network gives 600, and missing url, responseClass, tag or
        // callback gives 601.
        if (!isNetworkConnected()) {
            if (null != callback)
                postFailure(callback, 600,
                        "网络未连接，建议检查网络设置后重新连接");
            return;
        }

        if (hasMissingArgs(url, responseClass, tag, callback)) {
            // url,为空，或者反序列化类为空，或者tag为空，或者callback为空
            Log.e("IydNetClient", "Http 方法参数为空");
            if (null != callback)
                postFailure(callback, 601, "联网失败(601)");
            return;
        }

        url = normalizeUrl(url);

        if (headers == null) {
            // When headers is null, the default auth headers are used. A map passed in by the
            // caller is modified in place by the User-Agent entry below.
            headers = RequestParamsUtil.getAuthHeaders();
        }

        // 更新User-Agent
        headers.put("User-Agent", userAgent);

        // Common params are added unless addDefaultParam is false.
        Map<String, String> requestParams = buildParams(params,
                addDefaultParam);//大部分要用默认参数

        // 添加普通pending，标识取消使用
        synchronized (activeTags) {
            activeTags.add(tag);
        }

        // Read from the request's own params, not from the tag argument. It is null when params is
        // null or has no such key.
        String tagValue = params == null ? null : params.get("tag");

        okhttp3.Call call;//请求的call对象

        // The key is the params "tag" value when present, otherwise the url.
        StringCallback stringCallback = createCallback(url, tagValue != null ? tagValue : url, tag, callback);

        // Picks the httpClient method from the type. HEAD is only reached through callers that
        // pass it, since no public method here does.
        switch (type) {
            case POST:

                call = httpClient.post(url, requestParams,
                        headers,
                        stringCallback);
                break;
            case PATCH:
                call = httpClient.put(url, requestParams,
                        headers,
                        stringCallback);
                break;
            case GET:
                call = httpClient.get(url, requestParams,
                        headers,
                        stringCallback);
                break;
            case HEAD:
                call = httpClient.head(url, requestParams,
                        headers,
                        stringCallback);
                break;
            case DELETE:
                call = httpClient.delete(url, requestParams,
                        headers,
                        stringCallback);
                break;
            default:
                call = httpClient.get(url, requestParams,
                        headers,
                        stringCallback);
                break;
        }

        // 增加request入待处理池
        PendingRequest pending = new PendingRequest(call, responseClass, tag);
        synchronized (pendingRequests) {
            pendingRequests.put(tag, pending);
        }
    }

    /**
     * Returns the url as given. request and startDownload both pass the url through here before
     * use.
     */
    private String normalizeUrl(String url) {
        return url;
    }

    /**
     * GET method
     */
    public void download(String url, Class<?> responseClass, String tag, DownloadListener listener) {
        // Sends no params, adds no common params and uses the default headers.
        download(url, responseClass, tag, null, false, listener);
    }

    /**
     * GET method
     */
    public void download(String url, Class<?> responseClass, String tag, Map<String, String> params,
                         boolean addDefaultParam,
                         DownloadListener listener) {
        download(url, responseClass, tag, params, addDefaultParam, null,
                listener);
    }

    public void download(String url, Class<?> responseClass, String tag, Map<String, String> params,
                         boolean addDefaultParam,
                         Map<String, String> headers,
                         DownloadListener listener) {
        // All three public download overloads reach here with isGet true, so downloads are sent as
        // GET.
        startDownload(url, responseClass, tag, params, addDefaultParam, headers, listener, true);
    }

    /**
     * GET method
     */
    //这个方法为私有，不对外暴露，为合并型
    // 同时将post和get合并为一个方法
    private void startDownload(String url, Class<?> responseClass, String tag, Map<String, String> params,
                               boolean addDefaultParam,
                               Map<String, String> headers,

                               DownloadListener listener, boolean isGet) {
        // Download failures follow the same order: 600 (no network), then 601 (missing argument),
        // then 602 (empty path), 604 (low space) and 605 (file not created).
        if (!isNetworkConnected()) {
            if (null != listener)
                postFailure(listener, 600, "网络未连接，建议检查网络设置后重新连接");
            return;
        }

        if (hasMissingArgs(url, responseClass, tag, listener)) {
            // url,为空，或者反序列化类为空，或者tag为空，或者callback为空
            Log.e("IydNetClient", "FileHttp 方法参数为空");
            if (null != listener)
                postFailure(listener, 601, "下载失败(601)");
            return;
        }

        url = normalizeUrl(url);

        // 拿到存储路径
        String filePath = listener.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            Log.e("IydNetClient", "FileHttp 文件路径为空");
            postFailure(listener, 602, "下载失败(602)");
            return;
        }

        Map<String, String> requestParams = buildParams(params,
                addDefaultParam);//大部分要用默认参数

        File file = new File(filePath);
        // Checked before ensureFile, so no empty file is created when space is low.
        if (FileUtil.isFreeSpaceLow(10)) {
            // 空间不足
            postFailure(listener, 604, "存储空间不足");
            Log.e("IydNetClient", "FileHttp 磁盘空间不足");
            return;
        }
        // An existing file is kept, not truncated. Its length drives the Range header below.
        if (!ensureFile(file)) {
            postFailure(listener, 605, "文件创建失败");
            return;
        }

        // 获取初始文件请求所需要的头部信息
        if (null == headers) {
            headers = RequestParamsUtil.getAuthHeaders();
        }

        //不使用压缩
        if (!headers.containsKey("Accept-Encoding"))//是否包含
        {
            //add Accept-Encoding: identity
            headers.put("Accept-Encoding", "identity");
        }

        // 更新User-Agent
        headers.put("User-Agent", userAgent);

        // Resumes a partial file. With 2048 bytes already on disk the header is "Range:
        // bytes=2048-". A new empty file has length 0, so any Range from the header source is
        // removed.
        long downloadedBytes = file.length();
        if (downloadedBytes > 0) {
            headers.put("Range", "bytes=" + downloadedBytes + "-");
        } else {
            headers.remove("Range"); // 避免从header中得到Range字段
        }

        // 检查是否正在下载
        if (isPending(tag)) {
            listener.onDownloading();
            Log.e("IydNetClient", "正在下载中……" + url);
            return;
        }

        // tag.hashCode() is used as the request id, so equal tags give equal ids. downloadedBytes
        // tells the callback where the file already ends.
        FileCallback fileCallback = createFileCallback(url, tag, listener, downloadedBytes, tag.hashCode());
        okhttp3.Call call = (isGet ?
                fileClient.get(url, requestParams,
                        headers, fileCallback)
                : fileClient.post(url, requestParams,
                headers,
                fileCallback));

        // 增加request入待处理池
        PendingRequest pending = new PendingRequest(
                call, responseClass,
                tag, listener.isUseCache());
        synchronized (pendingRequests) {
            pendingRequests.put(tag, pending);
        }
    }

    /**
     * Returns false only for a null file or an IOException from createNewFile. The parent
     * directories are created first so that createNewFile can succeed.
     */
    private boolean ensureFile(File file) {
        boolean isSuccess = false;
        if (file != null) {
            FileUtil.createParentDir(file.getAbsolutePath());
            if (file.exists()) {
                isSuccess = true;
            } else {
                try {
                    file.createNewFile();
                    isSuccess = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * ----------------------------------------------------------------内部方法------------------------------------
     **/
    // 本地判定的失败(600、601、602……)与网络回调一样在主线程通知
    private void postFailure(HttpCallback callback, int code, String message) {
        // Posted to the main handler, so a local failure reaches the callback after the calling
        // method has returned, the same way network results arrive.
        application.getMainHandler().post(new FailureRunnable(callback, null, code, message));
    }

    private void postFailure(DownloadListener listener, int code, String message) {
        application.getMainHandler().post(new FailureRunnable(null, listener, code, message));
    }

    //网路是否已经连接
    private boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(application);
    }

    //关键参数如url等是否为空
    private boolean hasMissingArgs(String url, Class<?> responseClass, String tag, Object callback) {
        // True when any one of the four is null or, for url and tag, empty.
        return (TextUtils.isEmpty(url)
                || responseClass == null
                || TextUtils.isEmpty(tag)
                || callback == null);
    }

    /**
     * 创建http的Callback对象
     *
     * @param url
     * @param key
     * @param tag
     * @param callback
     * @return
     */
    private StringCallback createCallback(String url, String key, String tag, HttpCallback callback) {
        // The returned callback receives this client and the tag, along with the caller's
        // callback.
        return new ApiRequestCallback(this, tag, callback);
    }

    /**
     * 创建文件请求的Callback对象
     */
    private FileCallback createFileCallback(String url, String tag,
                                            DownloadListener listener,
                                            long downloadedBytes, int requestId) {
        // The target file is rebuilt from the listener's path, the same path startDownload
        // prepared.
        File cachedFile = new File(listener.getFilePath());
        FileCallback callback = new DownloadCallback(this, cachedFile, true, listener,
                requestId, tag, downloadedBytes);
        return callback;
    }

    /*
     * 构建请求的参数
     *
     * 默认内部添加公共参数
     */
    private Map<String, String> buildParams(Map<String, String> params,
                                            boolean addDefaultParam) {

        // A null params map is treated as empty, so callers may pass null.
        if (null == params)
        {
            params = new HashMap<>();
        }

        // 复制参数，需要时再添加common参数
        Map<String, String> requestParams = new HashMap<>(
                params);

        // putAll runs after the caller's params are copied, so common params, visitorId and userId
        // overwrite caller entries with the same key. A caller's userId is replaced by
        // RequestParamsUtil.getUserId().
        if (addDefaultParam) {
            requestParams.putAll(commonParams);
            requestParams.put("visitorId", RequestParamsUtil.getVisitorId(application));
            requestParams.put("userId", RequestParamsUtil.getUserId());
        }

        return requestParams;
    }

    /*
     * 删除请求Pending
     */
    final void remove(String tag) {
        // Clears the tag from both collections, so isPending becomes false and a new download with
        // this tag can start.
        synchronized (pendingRequests) {
            pendingRequests.remove(tag);
        }
        synchronized (activeTags) {
            activeTags.remove(tag);
        }
    }

    /**
     * Cancels the shown notifications, then forgets all tracked requests, then cancels everything
     * queued or running on both dispatchers.
     */
    public void cancelAll() {

        // cancel active notifications
        synchronized (notificationIds) {
            for (int id : notificationIds) {
                notificationManager.cancel(id);
            }
        }

        // cancel pending requests
        synchronized (pendingRequests) {

            pendingRequests.clear();
            activeTags.clear();
        }

        fileClient.getDispatcher().cancelAll();

        // 移除待执行的http请求
        httpClient.getDispatcher().cancelAll();
    }

    /**
     * Only clears both HTTP caches. Requests in flight keep running.
     */
    public void stopAll() {
        // 清除缓存数据
        httpClient.clearCache();
        fileClient.clearCache();
    }

    /**
     * 显示进度条通知
     *
     * @param id       int 更新升级的notificationId
     * @param text     Sting
     * @param progress int
     */

    public void notify(int id, String text, int progress) {
        // 显示进度信息
        showProgress(id, text, progress, null,
                Notification.FLAG_NO_CLEAR);
    }

    /**
     * 下载完成，更新通知
     *
     * @param id       int
     * @param text     String
     * @param progress int
     * @param intent   Intent
     */
    public void notify(int id, String text, int progress, Intent intent) {

        // 显示已下载信息
        showProgress(id, text, progress, intent,
                Notification.FLAG_AUTO_CANCEL);

    }

    /**
     * One Notification instance is built once and shared by all ids. Each call overwrites its
     * flags, intent and views before posting under the given id. notify() without an intent keeps
     * it uncleared (FLAG_NO_CLEAR); with an intent it becomes FLAG_AUTO_CANCEL. Synchronized: the
     * download thread (finished) and the main thread (started, progress) both call it.
     */
    private synchronized void showProgress(int id, String text, int progress,
                              Intent intent,
                              int flags) {
        // Built on first use and reused for every id afterwards, so its flags, intent and views
        // always reflect the latest call.
        if (notification == null) {
            notification = new Notification();
            notification.icon = R.mipmap.icon_push;
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.contentIntent = notifyIntent;

            // Update RemoteViews for notifications
            notification.contentView = new RemoteViews(
                    application.getPackageName(),
                    R.layout.progress_notify_layout
            );
        }

        notification.flags = flags;

        if (intent != null) {
            // The notification id is also the PendingIntent request code, so each id keeps its own
            // intent under FLAG_UPDATE_CURRENT.
            notification.contentIntent = PendingIntent.getActivity(
                    application, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            notification.contentIntent = notifyIntent;
        }

        // The maximum is 100, so progress is read as a percent. For example, 42 fills 42% of the
        // bar and shows "42%".
        notification.contentView.setProgressBar(R.id.notify_progress, 100, progress, false);
        notification.contentView.setTextViewText(R.id.notify_percent, progress + "%");
        notification.contentView.setTextViewText(R.id.notify_text, text);
        notificationManager.notify(id, notification);
    }

    /*
     * 取消通知
     */
    final void cancelNotification(int id) {
        // Also forgets the id, so cancelAll no longer cancels it.
        notificationManager.cancel(id);
        // Removing the id means a later cancelAll no longer cancels it.
        notificationIds.remove(id);
    }

    /**
     * The number of pending (current active) requests.
     *
     * @return count
     */
    public int pendingCount() {

        synchronized (pendingRequests) {
            return pendingRequests.size();
        }
    }

    /**
     * Same value as pendingCount.
     */
    public int getCount() {
        return pendingCount();
    }

    /**
     * Determine if has the pending request.
     *
     * @return boolean
     */
    public boolean isPending(String tag) {
        synchronized (pendingRequests) {
            // True if either collection holds the tag. Downloads appear only in pendingRequests,
            // while request and upload appear in both.
            return pendingRequests.containsKey(tag)
                    || activeTags.contains(tag);
        }
    }

    /**
     * Get the info of request that 启动参数 + 渠道信息
     *
     * @return String
     */
    public String getRequestInfo() {
        // Holds the same values a request with common params would send (common params, visitorId
        // and userId), one "key:value" per CRLF line, followed by three channel lines.
        StringBuffer info = new StringBuffer();

        for (Map.Entry<String, String> param : buildParams(null, true).entrySet()) {
            info.append(param.getKey() + ":" + param.getValue() + "\r\n");
        }

        info.append("ChannelName:" + AppConstants.channelName + "\r\n");
        info.append("ChannelType:" + AppConstants.channelType + "\r\n");
        info.append("ChannelNum:" + AppConstants.channelId + "\r\n");

        return info.toString();
    }

    /**
     * 网络请求的接口信息
     */
    private class PendingRequest {
        private okhttp3.Call call;
        private Class<?> responseClass;
        private String tag;
        /**
         * Stays false unless a download passes the listener's isUseCache value.
         */
        private boolean useCache = false;

        public PendingRequest(okhttp3.Call call,
                              Class<?> responseClass, String tag, boolean useCache) {
            this.call = call;
            this.responseClass = responseClass;
            this.tag = tag;
            this.useCache = useCache;
        }

        private PendingRequest(okhttp3.Call call,
                               Class<?> responseClass, String tag) {
            // Used by request and upload, which never set useCache.
            this(call, responseClass, tag, false);
        }

    }

}
