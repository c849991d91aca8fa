/*
 * Collects monitor error records, keeps them in memory and in a cache entry per error, and uploads
 * them in batches once enough pile up or they span enough time. onSessionReady must run first:
 * doInit restores cached errors into pendingErrors and builds the uploader and cache, and
 * reporting before then finds those fields null. Reports, initialisation and upload replies are
 * all posted to the executor, so queue changes happen there rather than on the caller's thread.
 * The uploading flag allows one batch in flight; an accepted reply removes that batch from list
 * and cache and tries the next.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.valdevia.monitor.collect.core.bean.MonitorErrorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadQueue implements Session.SessionListener {

    private static final int MAX_SEND_COUNT = 20;
    /**
     * Two minutes in milliseconds (120000), compared against the span between oldest and newest
     * queued error.
     */
    private static final long MAX_INTERVAL = 2 * 60 * 1000;
    /**
     * Five seconds in milliseconds (5000), the window in which a matching error counts as a
     * duplicate.
     */
    private static final long EFFECTIVE_DISTANCE = 5 * 1000;

    public List<MonitorErrorData> pendingErrors;
    public CacheStore cache;
    public UploadClient uploader;
    public boolean uploading = false;
    public AppContext session;
    public String orderId;
    public final WorkerPool.Worker executor = ThreadPool.getInstance().getExecutor();

    private void onUploadResult(int statusCode, String responseBody, boolean success, List<MonitorErrorData> uploadedBatch) {
        boolean accepted = false;
        // Acceptance needs HTTP 200, the success flag and a JSON body whose "code" is 1; optInt
        // yields 0 for a missing key, so a body without "code" is rejected.
        if (statusCode == 200 && success) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                int code = jsonObject.optInt("code");
                accepted = (code == 1);
            } catch (JSONException e) {
                accepted = false;
            }
        }
        // On rejection or malformed JSON the batch stays queued and cached and is retried by a
        // later tryUpload; on acceptance the next round starts at once, so 45 queued errors go out
        // as 20 and 20, and the last 5 wait until shouldUpload holds again.
        if (accepted) {
            removeUploaded(uploadedBatch);
            uploading = false;
            tryUpload();
        } else {
            uploading = false;
        }
    }

    public final void runOnBackground(final List<MonitorErrorData> uploadedBatch, final int statusCode, final String responseBody, final boolean success) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Upload replies are handed back to the executor so removal and the next upload
                // run where the other queue changes run.
                onUploadResult(statusCode, responseBody, success, uploadedBatch);
            }
        });
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 会话就绪时调用，在后台线程中完成初始化
     */
    public void onSessionReady(AppContext session) {
        initInBackground(session);
    }

    public final void initInBackground(final AppContext session) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doInit(session);
            }
        });
    }

    private void doInit(AppContext session) {
        this.session = session;
        this.uploader = new UploadClient(session);
        CacheProvider cp = ServiceLocator.get(CacheProvider.class);
        this.cache = cp.get(CacheKey.monitor_collect_data.toString());

        // 将已持久化的错误恢复到待上传队列，并按时间戳排序
        this.pendingErrors = new ArrayList<>();
        // Each cached value is cast to String and parsed as JSON, matching what saveError writes.
        for (Object o : this.cache.getAll().values()) {
            MonitorErrorData d = JsonUtils.fromJson((String) o, MonitorErrorData.class);
            pendingErrors.add(d);
        }
        // Oldest first: shouldUpload reads index 0 as oldest and isDuplicate scans from the newest
        // end, and saveError keeps this order by appending records stamped with the current time.
        Collections.sort(pendingErrors, (a, b) -> Long.compare(a.getErrorTs(), b.getErrorTs()));
    }

    public void reportError(@NonNull String metricName, @NonNull String categoryId, @NonNull String subCategoryId, @NonNull String errorInfo, String product, String trace, String appCode) {
        reportErrorInBackground(metricName, categoryId, subCategoryId, errorInfo, product, trace, appCode);
    }

    public final void reportErrorInBackground(final String metricName, final String categoryId, final String subCategoryId, final String errorInfo, final String product, final String trace, final String appCode) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // orderId is read when this task runs, not when reportError was called.
                doReportError(metricName, categoryId, subCategoryId, errorInfo, product, appCode, trace);
            }
        });
    }

    private void doReportError(String metricName, String categoryId, String subCategoryId, String errorInfo, String productSchema, String appCode, String trace) {
        // 构建 MonitorErrorData 对象
        MonitorErrorData errorData = new MonitorErrorData();
        errorData.setMetricName(metricName);
        errorData.setErrorType(categoryId);
        errorData.setErrorCode(subCategoryId);
        errorData.setErrorInfo(errorInfo);
        errorData.setErrorTs(System.currentTimeMillis());
        errorData.setProduct(productSchema);
        errorData.setAppCode(appCode);
        errorData.setOrderId(orderId);

        PageService pageService = ServiceLocator.get(PageService.class);
        HostPage currentPage = pageService.getCurrentPage();
        if (currentPage != null) {
            // 去除参数
            String pageName = currentPage.getPageName();
            pageName = stripQuery(pageName);
            errorData.setPageUrl(pageName);
        } else {
            errorData.setPageUrl("");
        }

        errorData.setTrace(trace);
        // tryUpload still runs for a dropped duplicate, so each report is a chance to flush.
        if (!isDuplicate(errorData)) {
            saveError(errorData);
        }
        tryUpload();
    }

    public final boolean isDuplicate(MonitorErrorData error) {
        // Errors with code "0" are never treated as duplicates.
        if ("0".equals(error.getErrorCode())) {
            return false;
        }
        String errorType = error.getErrorType();
        String metricName = error.getMetricName();
        long currentTs = error.getErrorTs();

        for (int i = pendingErrors.size() - 1; i >= 0; i--) {
            MonitorErrorData old = pendingErrors.get(i);
            long oldTs = old.getErrorTs();
            String oldType = old.getErrorType();
            String oldMetric = old.getMetricName();
            // Scanning newest to oldest, the first record 5000 ms or older ends the scan; a record
            // at 10000 with the same metric and type makes a report at 13000 a duplicate, but not
            // one at 15000. The error code is not compared.
            if (currentTs - oldTs < EFFECTIVE_DISTANCE) {
                if (metricName.equals(oldMetric) && errorType.equals(oldType)) {
                    return true;
                }
            }
            else {
                break;
            }
        }
        return false;
    }

    public final String stripQuery(String url) {
        if (url.startsWith("https") || url.startsWith("http")) {
            // 找到协议部分的位置（"https://" 或 "http://"）
            int doubleSlashIndex = url.indexOf("://");
            if (doubleSlashIndex == -1) {
                return url; // 如果没有找到协议部分，返回原始URL
            }
            // 找到第一个斜杠作为域名和路径的分隔符
            int firstSlashIndex = url.indexOf("/", doubleSlashIndex + 3);
            if (firstSlashIndex == -1) {
                return url; // 如果没有找到斜杠，返回原始URL
            }
            url = url.substring(firstSlashIndex);
            // 以问号为分隔点，去除问号及其后的所有内容
            int questionMarkIndex = url.indexOf("?");
            if (questionMarkIndex != -1) {
                url = url.substring(0, questionMarkIndex);
            }
        }
        return url;
    }

    public final void saveError(MonitorErrorData errorData) {
        pendingErrors.add(errorData);
        String key = buildKey(errorData); // 使用关键属性作为key
        cache.putString(key, JsonUtils.toJson(errorData));
    }

    public final void tryUpload() {
        if (shouldUpload() && !uploading) {
            // The oldest 20 at most are copied, since a subList view is undefined once errors
            // added during the upload change the list's structure.
            upload(new ArrayList<>(pendingErrors.subList(0, Math.min(pendingErrors.size(), MAX_SEND_COUNT))));
        }
    }

    /**
     * 排队数量达到最大限制，或最后和最早错误发生时间相差超过2分钟
     */
    public final boolean shouldUpload() {
        int i = pendingErrors.size();
        if (i >= MAX_SEND_COUNT) {
            return true;
        }
        // One error never triggers an upload by time alone; with first at 0 and last at 120001 it
        // uploads, at exactly 120000 it does not.
        if (i >= 2) {
            MonitorErrorData last = pendingErrors.get(i - 1);
            MonitorErrorData first = pendingErrors.get(0);
            if (last.getErrorTs() - first.getErrorTs() > MAX_INTERVAL) {
                return true;
            }
        }
        return false;
    }

    public final void upload(final List<MonitorErrorData> batch) {
        // Set before send so a tryUpload made while the batch is in flight skips.
        uploading = true;
        String env = session.getConfig().getString("cbt");
        // A config value of "0" is sent as "1"; any other value, null included, passes through.
        if ("0".equals(env)) {
            env = "1";
        }
        uploader.send(env, batch, (statusCode, responseBody, success) -> runOnBackground(batch, statusCode, responseBody, success));
    }

    public final void removeUploaded(List<MonitorErrorData> uploaded) {
        if (uploaded == null || uploaded.isEmpty())
            return;
        for (MonitorErrorData data : uploaded) {
            String key = buildKey(data);
            cache.remove(key);
        }
        // Only the batch's records leave the list, so errors reported during the upload stay
        // queued.
        pendingErrors.removeAll(uploaded);
    }

    public final String buildKey(MonitorErrorData error) {
        // Joins metric, type, code and timestamp with underscores, e.g. "m_A_404_15000", so
        // removal can rebuild the key from the record.
        return error.getMetricName() + "_" + error.getErrorType() + "_" + error.getErrorCode() + "_" + error.getErrorTs();
    }
}
