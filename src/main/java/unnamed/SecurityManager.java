/*
 * Runs a security-defence SDK and feeds it data from the app. start stores the context and
 * environment, then, if the user is logged in and the cloud config allows it, fetches model and
 * config files on a thread pool and builds the SDK configuration that goes to
 * SecurityDataReporter.init. Callbacks from the SDK set the loaded and serviceActive flags.
 * Together with initialized, those flags gate every forwarding path for sensor, location,
 * order-state, audio and ASR data. The single instance comes from InstanceHolder, and start must
 * run before the other methods because most getters dereference environment.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.autonavi.utils.device.NetworkUtil;
import com.sophon.securitydefence.bean.ASRSampleInfo;
import com.sophon.securitydefence.bean.AudioRecorderAttributes;
import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.OrderInfo;
import com.sophon.securitydefence.service.SecurityDefenceConfig;
import com.sophon.securitydefence.service.SecurityDefenceDelegate;
import com.sophon.securitydefence.service.SecurityDefenceService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityManager {
   /**
    * Set true by onStart and false by onStop or onError. It is the third flag checked by
    * isSecurityReady and canPutData.
    */
   public volatile boolean serviceActive;
   public final Object lock = new Object();
   /**
    * Guarded by lock and capped at 10 in canPutData. No method in this class resets it, so at most
    * ten reactivation attempts happen per instance.
    */
   public int activeRetryCount = 0;
   /**
    * Counts config requests that needed a retry. The first leads to a second request; every later
    * one starts the SDK with no config data.
    */
   public final AtomicInteger retryCount = new AtomicInteger(0);
   /**
    * Counts errors with code 1002 so that the model directory cleanup runs once.
    */
   public final AtomicInteger errorCount = new AtomicInteger(0);
   public Context context;
   public SecurityEnvironment environment;
   /**
    * Replaced as a whole by setAudioSequenceInfo. Readers copy it into a local first, so a
    * concurrent swap can't split the fields of one read.
    */
   public volatile AudioSequenceInfo audioSequenceInfo;
   /**
    * Built lazily by getMemoryConfig and then reused.
    */
   public MemoryConfig memoryConfig;
   /**
    * Set by the SDK's onLoad callback. No code here clears it.
    */
   public volatile boolean loaded;
   /**
    * Becomes true only once innerInit has issued the config request. After that, shouldInit and
    * innerInit refuse to run again.
    */
   public volatile boolean initialized;
   /**
    * Starts true so setAudioRecordAsrDisable reports no memory reason before activate has measured
    * memory.
    */
   public volatile boolean memoryAvailable = true;
   public volatile boolean asrEnabled;
   /**
    * Last order state sent per order id, used to drop repeats. Cleared when recording stops, so
    * the next recording sends states again.
    */
   public final HashMap<String, Integer> orderStates = new HashMap<>();
   /**
    * Zero until initSecuritySdk first runs. tryInitOnForeground does nothing while it is zero.
    */
   public volatile long lastInitTime;
   public OrderListener recordListener;
   /**
    * Set when a code 1006 response arrives and argType is unchanged. retryInitOrRequest consumes
    * it.
    */
   public volatile boolean needReloadConfig;
   /**
    * Passed into the SecurityDefenceDelegate built in startSecuritySdk, so its methods run when
    * the SDK reports errors, load, start and stop.
    */
   public final SecurityDefenceCallback securityCallback = new SecurityDefenceCallback() {
      @Override
      public void onError(int code, String msg) {
         super.onError(code, msg);
         serviceActive = false;
         logMessage("SecurityManager# 安全SDK错误 code: " + code + " msg: " + msg);
         if (code == 1002) {
            int count = errorCount.incrementAndGet();
            // the model directory is deleted only on the first such error
            if (count <= 1) {
               logMessage("SecurityManager# 安全SDK错误 删除 Mode DecoDir 文件");
               FolderDeleter.deleteFile(ConfigFileManager.getInstance().getModelDecoDir());
            }
         }

      }

      @Override
      public void onLoad() {
         super.onLoad();
         logMessage("SecurityManager# 安全SDK初始化成功 SecurityServiceDelegate onLoad currentThread:" + Thread.currentThread());
         loaded = true;
         reportInitStatus(0);
         reportConfigStatus(0);
         // The null checks mean a repeated onLoad neither registers a second record listener nor
         // creates a second ASR session.
         if (recordListener == null) {
            recordListener = new OrderListener() {
               @Override
               public void onRecordStart(String orderId) {
                  logMessage("SecurityManager#onConfigResponse onRecordStart orderId:" + orderId);
                  // When a recording starts, the SDK is activated, sensors start and ASR results
                  // are subscribed to. onRecordStop undoes each step.
                  activate();
                  initSensorMonitor();
                  registerAsrResultListener();
               }

               @Override
               public void onRecordStop(String orderId) {
                  logMessage("SecurityManager#onConfigResponse onRecordStop orderId:" + orderId);
                  deactivate();
                  stopSensorMonitor();
                  unregisterAsrResultListener();
                  orderStates.clear();
               }
            };
            getControllerManager().addRecordListener(recordListener);
         }

         if (asrSession == null) {
            // Takes asrEnabled as set by startSecuritySdk, which runs before
            // SecurityDataReporter.init.
            asrSession = new AsrSession();
            asrSession.setAsrEnabled(asrEnabled);
            getControllerManager().setAsrSession(asrSession);
            getControllerManager().addRecordListener(asrSession);
         }

      }

      @Override
      public void onStart() {
         super.onStart();
         logMessage("SecurityManager# 安全SDK激活成功 ");
         serviceActive = true;
         ServiceLocator.getService(StatisticsService.class).logEvent("securityActiveSucc", "activeSucc", "0", "");
         // Pushes the order held in the login state right after activation, since order changes
         // sent before this point were rejected by canPutData.
         putOrderInfoFromEnv();
      }

      @Override
      public void onStop() {
         super.onStop();
         serviceActive = false;
         logMessage("SecurityManager# 安全SDK停止服务 ");
      }
   };
   /**
    * Kept in a field so unregisterAsrResultListener removes the same reference that was added.
    */
   public final StringCallback asrResultListener = (result) -> {
      this.parseAsrResult(result);
   };
   public AsrSession asrSession;
   public SensorMonitor sensorMonitor;
   public SensorMonitor.SensorListener sensorListener = new SensorMonitor.SensorListener() {
      @Override
      public void onAccelerometerChanged(float[] accelerometerValues) {
         // Only three-component arrays are forwarded, and only once the SDK is fully ready. The
         // timestamp is wall-clock time at the callback, not the sensor's own event time.
         if (accelerometerValues != null && accelerometerValues.length == 3 && isSecurityReady()) {
            long ts = System.currentTimeMillis();
            SecurityDataReporter.putAccelerometerData(accelerometerValues, ts);
         }
      }

      @Override
      public void onMagneticFieldChanged(float[] magneticFieldValues) {
         if (magneticFieldValues != null && magneticFieldValues.length == 3 && isSecurityReady()) {
            long ts = System.currentTimeMillis();
            SecurityDataReporter.putMagneticFieldData(magneticFieldValues, ts);
         }
      }

      @Override
      public void onGyroscopeChanged(float[] gyroscopeValues) {
         if (gyroscopeValues != null && gyroscopeValues.length == 3 && isSecurityReady()) {
            long ts = System.currentTimeMillis();
            SecurityDataReporter.putGyroscopeData(gyroscopeValues, ts);
         }
      }
   };

   public SecurityManager() {
   }

   public static SecurityManager getInstance() {
      return InstanceHolder.get();
   }

   /**
    * Stores the collaborators first, because shouldInit reads the login state through environment.
    */
   public void start(Context context, SecurityEnvironment securityEnvironment) {
      this.context = context;
      this.environment = securityEnvironment;
      if (this.shouldInit()) {
         this.initSecuritySdk();
      }

   }

   /**
    * Creates the monitor on the first recording and reuses it afterwards, restarting it with the
    * same listener.
    */
   public final void initSensorMonitor() {
      if (this.sensorMonitor == null) {
         this.sensorMonitor = new SensorMonitor(this.context);
      }

      this.sensorMonitor.start(this.sensorListener);
   }

   public final void stopSensorMonitor() {
      if (this.sensorMonitor != null) {
         this.sensorMonitor.stop();
      }

   }

   public final void registerAsrResultListener() {
      ServiceLocator.getService(SensorService.class).addResultListener(this.asrResultListener);
   }

   public final void unregisterAsrResultListener() {
      ServiceLocator.getService(SensorService.class).removeResultListener(this.asrResultListener);
   }

   /**
    * lastInitTime is stamped before the branch, so the foreground retry interval counts from this
    * attempt even when the cloud switch is off. The login state is read on the calling thread and
    * handed to the pool task.
    */
   public final void initSecuritySdk() {
      this.lastInitTime = System.currentTimeMillis();
      boolean isCloudEnable = this.getMemoryConfig().isCloudEnable();
      this.logMessage("SecurityManager#init isCloudEnable: " + isCloudEnable);
      if (isCloudEnable) {
         LoginState loginState = this.getLoginState();
         ThreadPool.getInstance().execute(() -> {
            this.initWithLocation(loginState);
         });
      } else {
         this.logMessage("SecurityManager# 司机端云控未开启不执行初始化");
         this.reportInitStatus(1);
         // With the cloud switch off, init status 1 is reported and the activation helper is
         // disabled. initialized stays false.
         this.getActivationHelper().disable(this.getContext());
      }

   }

   /**
    * Returns true only when not yet initialized and the user is logged in. It is synchronized so
    * that it reads initialized consistently with innerInit.
    */
   public final synchronized boolean shouldInit() {
      if (this.initialized) {
         this.logMessage("SecurityManager# Already initialized ....");
         return false;
      } else {
         LoginState loginState = this.getLoginState();
         return loginState.isLoggedIn();
      }
   }

   private void initWithLocation(LoginState loginState) {
      String cityCode = loginState.getCityCode();
      this.logMessage("SecurityManager#init cityCode: " + cityCode);
      // Both a logged-in user and a non-empty city code are needed; otherwise init status 2 is
      // reported.
      if (loginState.isLoggedIn() && !TextUtils.isEmpty(cityCode)) {
         this.innerInit();
         // Runs even when innerInit returned early because init was already done or there was no
         // network.
         SecurityUploader.uploadCachedRecords();
      } else {
         this.logMessage("SecurityManager# 司机端未登录或未开启位置权限或未获取到城市编码不执行初始化");
         this.reportInitStatus(2);
      }

   }

   /**
    * On the no-network path initialized stays false, so a later shouldInit, for example from
    * tryInitOnForeground, can try again.
    */
   public final synchronized void innerInit() {
      this.logMessage("SecurityManager#innerInit");
      if (this.initialized) {
         this.logMessage("SecurityManager# 安全SDK初始化失败了 innerInit mHasInited标记等于true请冷启动重试");
         return;
      }
      if (!NetworkUtil.isNetworkConnected(this.getContext())) {
         this.logMessage("SecurityManager# 安全SDK初始化，无网");
         return;
      }
      this.requestModelAndConfig();
      this.initialized = true;
   }

   /**
    * argType is read before the request so that onModelConfigResponse can tell whether it changed
    * while the request was in flight.
    */
   public final synchronized void requestModelAndConfig() {
      String configMd5 = ConfigFileManager.getInstance().getConfigMd5();
      String modelMd5 = ConfigFileManager.getInstance().getModelMd5();
      this.logMessage("SecurityManager#requestModelAndConfig 本地配置文件MD5 configMd5: " + configMd5 + " 本地模型文件MD5 modeMd5: " + modelMd5 + "," + Thread.currentThread());
      String version = SecurityDefenceService.getInstance().getVersion();
      ConfigProvider configService = ServiceLocator.getService(ConfigProvider.class);
      String oldArgType = configService.getConfigManager().getConfig().getArgType();
      getInstance().getModelManager().requestModelAndConfig(configMd5, modelMd5, version, (resultType, data) -> {
         this.onModelConfigResponse(oldArgType, resultType, data);
      });
   }

   /**
    * Example: resultType 200 with body code 5901 and a data object whose openASR is true calls
    * startSecuritySdk(200, data, true) with no retry. Code 1006 with the same argType sets
    * needReloadConfig. A non-200 result, an unknown code, or a missing data object reports config
    * status 5 and retries. A parse exception reports init status 6 and starts the SDK without
    * data.
    */
   private void onModelConfigResponse(String oldArgType, int resultType, String data) {
      try {
         this.logMessage("SecurityManager# 服务模型拉取接口返回结果 requestModelAndConfig code: " + resultType + " response: " + data);
         // retry unless the response was handled below
         boolean needRetry = true;
         if (resultType == 200) {
            JSONObject json = new JSONObject(data);
            int code = json.optInt("code");
            switch (code) {
               case 1:
               case 5900:
               case 5901:
               case 5902:
                  JSONObject dataJson = json.optJSONObject("data");
                  if (dataJson != null) {
                     boolean openASR = dataJson.optBoolean("openASR");
                     this.startSecuritySdk(resultType, data, openASR);
                     needRetry = false;
                  }
                  break;
               case 1006:
                  String newArgType = ServiceLocator.getService(ConfigProvider.class).getConfigManager().getConfig().getArgType();
                  // If argType did change, or is null, needRetry stays true and the request is
                  // repeated.
                  if (newArgType != null && newArgType.equals(oldArgType)) {
                     this.needReloadConfig = true;
                     needRetry = false;
                  }
                  break;
               default:
                  ServiceLocator.getService(StatisticsService.class).logEvent("securityReqConfig", "reqConfigError", "" + code, "load mode config fail");
            }
         }

         if (needRetry) {
            getInstance().reportConfigStatus(5);
            this.retryRequest();
         }
      } catch (Exception e) {
         getInstance().uploadInitStatus(6, e.toString());
         // The fallback start passes -1 and null to ActiveResultCallback and turns ASR off.
         this.startSecuritySdk(-1, null, false);
      }

   }

   /**
    * Synchronized so concurrent fallback and success paths build the configuration one at a time.
    * The ASR flag is applied before the SDK is initialized, so onLoad reads the right value.
    */
   public final synchronized void startSecuritySdk(int resultType, String data, boolean openASR) {
      this.logMessage("SecurityManager# 开启安全SDK ASR:" + openASR);
      this.setAsrEnabled(openASR);
      this.lastInitTime = System.currentTimeMillis();
      // The recorder attributes are fixed and don't depend on the response.
      AudioRecorderAttributes audioAttr = new AudioRecorderAttributes(8000, 1, 16);
      AsrSampleDelegate asrDelegate = new AsrSampleDelegate();
      ActiveResultCallback callback = new ActiveResultCallback(resultType, data);
      SecurityDefenceDelegate securityDefenceDelegate = new SecurityDefenceDelegate(callback, asrDelegate, this.securityCallback);
      ASRSampleInfo asrSampleInfo = new ASRSampleInfo();
      asrSampleInfo.enable = openASR;
      SecurityDefenceConfig securityDefenceConfig = new SecurityDefenceConfig(audioAttr, securityDefenceDelegate, asrSampleInfo, ConfigFileManager.getInstance().getOptionInfo());
      SecurityDataReporter.init(securityDefenceConfig);
   }

   /**
    * Example: the first failure makes the count 1 and sends another request. The second makes it 2
    * and starts the SDK with resultType -1, no data and ASR off. The counter is never lowered
    * here, so later failures go straight to the fallback start.
    */
   public final void retryRequest() {
      int count = this.retryCount.incrementAndGet();
      if (count <= 1) {
         this.logMessage("SecurityManager#retryRequest");
         this.requestModelAndConfig();
      } else {
         this.startSecuritySdk(-1, null, false);
      }

   }

   /**
    * Does nothing until both initialized and loaded are true. The memory result is stored for
    * setAudioRecordAsrDisable. On low memory the SDK is not activated and active status 1 is
    * uploaded instead.
    */
   public void activate() {
      if (this.initialized) {
         if (this.loaded) {
            this.memoryAvailable = this.checkMemory();
            if (!this.memoryAvailable) {
               this.logMessage("SecurityManager#activate isMemoryAvailable: false!");
               this.uploadActiveStatus(1);
            } else {
               SecurityDataReporter.activate();
               Map<String, String> map = new HashMap<>();
               map.put("action", "security_service_active");
               this.uploadEvent(map);
            }
         }
      }
   }

   /**
    * Checks only initialized, so it may call SecurityDataReporter.deactivate before onLoad has
    * run.
    */
   public void deactivate() {
      this.logMessage("SecurityManager#deactivate");
      if (this.initialized) {
         SecurityDataReporter.deactivate();
         Map<String, String> map = new HashMap<>();
         map.put("action", "security_service_deactive");
         this.uploadEvent(map);
      }
   }

   /**
    * Example: memoryLimitMb 300 gives 314,572,800 bytes, and availMem of 200 MB then returns false
    * and uploads an event with the totals. The cast to long before multiplying keeps large limits
    * from overflowing int. Missing memory info counts as enough.
    */
   public final boolean checkMemory() {
      MemoryConfig config = this.getMemoryConfig();
      boolean isMemoryControlEnable = config.isMemoryControlEnable();
      if (!isMemoryControlEnable) {
         this.logMessage("SecurityManager#activate isMemoryControlEnable: false!");
         return true;
      } else {
         ActivityManager.MemoryInfo memoryInfo = MemoryUtil.getMemoryInfo(this.context);
         if (memoryInfo != null) {
            long memoryLimitBytes = (long)config.memoryLimitMb * 1024L * 1024L;
            boolean enoughMemory = memoryInfo.availMem > memoryLimitBytes;
            if (!enoughMemory) {
               Map<String, String> map = new HashMap<>();
               map.put("action", "sdkActiveRes");
               map.put("code", "1");
               map.put("msg", "totalMem:" + memoryInfo.totalMem + ",availMem:" + memoryInfo.availMem + ",mmLimitAnd:" + config.memoryLimitMb);
               this.uploadEvent(map);
            }

            return enoughMemory;
         } else {
            return true;
         }
      }
   }

   public void tryInitOnForeground() {
      // Example: with initIntervalSeconds 60, an attempt made 90 s ago passes and one made 30 s
      // ago doesn't.
      if (this.lastInitTime > 0L && System.currentTimeMillis() - this.lastInitTime > (long)this.getMemoryConfig().initIntervalSeconds * 1000L) {
         // Not yet initialized and logged in leads to a full init. Initialized but never loaded
         // leads only to a new config request.
         if (this.shouldInit()) {
            this.logMessage("SecurityManager# onAppForegroundTryInit init");
            this.initSecuritySdk();
         } else if (this.initialized && !this.loaded) {
            this.logMessage("SecurityManager# onAppForegroundTryInit initSecuritySDK");
            this.requestModelAndConfig();
         }
      }

   }

   public void onActivityStarted() {
      if (this.canPutData()) {
         this.logMessage("SecurityManager# onActivityStarted ");
         // The app state is 2 here and 1 in onActivityStopped. Neither is sent unless canPutData
         // passes.
         SecurityDataReporter.putAppState(2, "");
      }
   }

   public void onActivityStopped() {
      if (this.canPutData()) {
         this.logMessage("SecurityManager# onActivityStopped ");
         SecurityDataReporter.putAppState(1, "");
      }
   }

   public void retryInitOrRequest() {
      if (this.needReloadConfig) {
         // The flag is cleared before requesting, so one 1006 response causes at most one reload
         // through this path.
         this.needReloadConfig = false;
         this.requestModelAndConfig();
      } else if (this.shouldInit()) {
         this.initSecuritySdk();
      }

   }

   public void onLocationChanged(Location location) {
      if (location != null) {
         if (this.isSecurityReady()) {
            long ts = System.currentTimeMillis();
            GpsInfo gpsInfo = new GpsInfo(location, ts);
            SecurityDataReporter.putGpsInfo(gpsInfo);
         }
      }
   }

   /**
    * Example: state 3 for order A is sent and stored; a second state 3 for A is dropped; state 4
    * for A is sent. canPutData may also trigger a reactivation attempt as a side effect.
    */
   public void onOrderStateChange(String orderId, int orderState) {
      if (!this.canPutData()) {
         this.logMessage("SecurityManager#onAjxOrderStateChange putOrderInfo 失败了因为安全SDK未激活 orderState： " + orderState);
      } else {
         Integer oldOrderState = this.orderStates.get(orderId);
         if (oldOrderState != null && oldOrderState.equals(orderState)) {
            this.logMessage("SecurityManager#onAjxOrderStateChange putOrderInfo 被过滤了因为订单状态重复了 oldOrderState: " + oldOrderState);
         } else {
            this.logMessage("SecurityManager#onAjxOrderStateChange putOrderInfo orderId: " + orderId + " orderState: " + orderState);
            long ts = System.currentTimeMillis();
            SecurityDataReporter.putOrderInfo(new OrderInfo(orderId, orderState, 0), ts);
            this.orderStates.put(orderId, orderState);
         }
      }
   }

   /**
    * Skips canPutData because it is called from onStart right after serviceActive is set. It needs
    * a non-empty order id and a non-zero state, and drops repeats through orderStates.
    */
   public final void putOrderInfoFromEnv() {
      LoginState loginState = this.getLoginState();
      String orderId = loginState.getOrderId();
      int orderState = loginState.getOrderState();
      if (!TextUtils.isEmpty(orderId) && orderState != 0) {
         Integer oldOrderState = this.orderStates.get(orderId);
         if (oldOrderState != null && oldOrderState.equals(orderState)) {
            this.logMessage("SecurityManager# putOrderInfo 被过滤了因为订单状态重复了 oldOrderState: " + oldOrderState);
         } else {
            this.logMessage("SecurityManager# putOrderInfo orderId: " + orderId + " orderState: " + orderState);
            long ts = System.currentTimeMillis();
            SecurityDataReporter.putOrderInfo(new OrderInfo(orderId, orderState, 0), ts);
            this.orderStates.put(orderId, orderState);
         }
      } else {
         this.logMessage("SecurityManager# putOrderInfo 不执行因为订单ID和订单状态不合法 orderState： " + orderState + " orderId: " + orderId);
      }
   }

   /**
    * Acts only when init has happened and ASR is on. The first failing check in the order loaded,
    * memory, active sets the reason. If the sequence string can't be parsed, nothing is uploaded.
    */
   public void setAudioRecordAsrDisable(String audioRecordSequenceInfo) {
      if (this.initialized) {
         if (this.asrEnabled) {
            // reason why the SDK could not take the ASR data: 1 not loaded, 2 low memory, 3 not active
            int code = 0;
            if (!this.loaded) {
               code = 1;
            } else if (!this.memoryAvailable) {
               code = 2;
            } else if (!this.serviceActive) {
               code = 3;
            }

            if (code != 0) {
               AudioSequenceInfo audioSequenceInfo = AudioSequenceInfo.parse(audioRecordSequenceInfo);
               if (audioSequenceInfo == null) {
                  return;
               }

               this.logMessage("SecurityManager# setAudioRecordASRDisable: " + audioRecordSequenceInfo);
               SecurityRecord record = new SecurityRecord();
               record.orderId = audioSequenceInfo.orderId;
               record.recordId = audioSequenceInfo.recordId;
               record.sequenceId = audioSequenceInfo.sequenceId;
               record.startTime = audioSequenceInfo.startTime;
               record.endTime = audioSequenceInfo.endTime;
               record.duration = audioSequenceInfo.duration;
               record.filePath = audioSequenceInfo.filePath;
               record.sampleRate = audioSequenceInfo.sampleRate;
               record.asrEnabled = false;
               // Stored as segmentIndex plus one, the same offset putAudioData and
               // putAsrSampleData use, so records line up with the audio segments sent to the SDK.
               record.segmentIndex = audioSequenceInfo.segmentIndex + 1;
               record.disableReason = code;
               record.reportTime = System.currentTimeMillis();
               record.type = "ASR";
               SecurityUploader.upload(record, null);
            }
         }
      }
   }

   /**
    * Data is dropped when canPutData fails or no sequence info is set. Example: segmentIndex 0 is
    * sent as index 1.
    */
   public void putAudioData(AudioData audioData) {
      if (this.canPutData()) {
         AudioSequenceInfo sequenceInfo = this.getAudioSequenceInfo();
         if (sequenceInfo == null) {
            this.logMessage("SecurityManager# putAudioData 失败 getAudioRecordSequenceInfo is null ");
            return;
         }

         int index = sequenceInfo.segmentIndex + 1;
         SecurityDataReporter.putAudioData(audioData.data, audioData.length, audioData.startTs, audioData.endTs, index);
      }
   }

   /**
    * A JSON failure is only logged, and the sample is still sent with whatever fields were already
    * set. An order id is always filled in, with a random UUID when the sequence has none.
    */
   public void putAsrSampleData(AudioData audioData) {
      if (this.canPutData()) {
         AudioSequenceInfo sequenceInfo = this.getAudioSequenceInfo();
         if (sequenceInfo == null) {
            this.logMessage("SecurityManager# putASRSampleData 失败 getAudioRecordSequenceInfo is null ");
            return;
         }

         int index = sequenceInfo.segmentIndex + 1;
         String orderId = sequenceInfo.orderId;
         JSONObject jsonObject = new JSONObject();

         try {
            jsonObject.put("adcode", getInstance().getLoginState().getCityCode());
            if (orderId != null) {
               jsonObject.put("orderId", orderId);
            } else {
               jsonObject.put("orderId", UUID.randomUUID().toString());
            }

            jsonObject.put("segmentIndex", index);
            jsonObject.put("startTs", audioData.startTs);
            jsonObject.put("endTs", audioData.endTs);
            // ts repeats endTs, so the sample is stamped with its end time.
            jsonObject.put("ts", audioData.endTs);
         } catch (JSONException e) {
            this.logMessage("SecurityManager# putASRSampleData e: " + e.getMessage());
         }

         // A fresh UUID makes each sample id distinct even for repeated samples of the same order.
         String sampleId = orderId + "_" + UUID.randomUUID().toString();
         SecurityDataReporter.putAsrSampleData(audioData.data, audioData.length, audioData.startTs, audioData.endTs, index, sampleId, jsonObject);
      }
   }

   /**
    * This helper and the ones after it each build a map with an action name and the SDK version,
    * then pass it to uploadEvent.
    */
   public void uploadAsr(String values) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "uploadAsr");
      map.put("values", values);
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      this.uploadEvent(map);
   }

   public void uploadInitStatus(int code, String msg) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "init");
      map.put("status", String.valueOf(code));
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      map.put("msg", msg);
      this.uploadEvent(map);
   }

   public void uploadZipFile(String msg) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "uploadZipFile");
      map.put("values", msg);
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      this.uploadEvent(map);
   }

   public void uploadActiveStatus(int code) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "active");
      map.put("status", String.valueOf(code));
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      this.uploadEvent(map);
   }

   public void uploadSdkInfo(String msg) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "uploadSdkInfo");
      map.put("values", msg);
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      this.uploadEvent(map);
   }

   /**
    * Unlike logMessage, this dereferences environment directly, so it needs start to have run. A
    * null reporter silently drops the event.
    */
   public void uploadEvent(Map<String, String> params) {
      StatsReporter logService = this.environment.getStatsReporter();
      if (logService != null) {
         logService.upload(params);
      }

   }

   /**
    * Before start, or with no reporter, log lines are silently dropped.
    */
   public void logMessage(String log) {
      if (this.environment != null) {
         StatsReporter statsReporter = this.environment.getStatsReporter();
         if (statsReporter != null) {
            statsReporter.log(log);
         }

      }
   }

   public void reportConfigStatus(int code) {
      Map<String, String> map = new HashMap<>();
      map.put("action", "getConfig");
      map.put("status", String.valueOf(code));
      map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
      this.uploadEvent(map);
   }

   /**
    * Sends init status with an empty message through uploadInitStatus.
    */
   public void reportInitStatus(int code) {
      this.uploadInitStatus(code, "");
   }

   public Context getContext() {
      return this.context;
   }

   public LoginState getLoginState() {
      return this.environment.getLoginState();
   }

   public ModelManager getModelManager() {
      return this.environment.getModelManager();
   }

   public ActivationHelper getActivationHelper() {
      return this.environment.getActivationHelper();
   }

   public SecurityConfigStore getSecurityConfigStore() {
      return this.environment.getSecurityConfigStore();
   }

   /**
    * Parsed once from the cached config content, or defaulted when there is none. Later changes to
    * the cached config are not picked up by this instance.
    */
   public synchronized MemoryConfig getMemoryConfig() {
      if (this.memoryConfig != null) {
         return this.memoryConfig;
      } else {
         CachedConfig config = this.environment.getCachedConfig();
         if (config != null) {
            this.memoryConfig = MemoryConfig.parse(config.getContent());
         } else {
            this.memoryConfig = new MemoryConfig();
         }

         return this.memoryConfig;
      }
   }

   public ControllerManager getControllerManager() {
      return this.environment.getControllerManager();
   }

   /**
    * True only when all three flags are set. Sensor and location forwarding use this check without
    * the reactivation side effect of canPutData.
    */
   public final synchronized boolean isSecurityReady() {
      return this.initialized && this.loaded && this.serviceActive;
   }

   public AudioSequenceInfo getAudioSequenceInfo() {
      return this.audioSequenceInfo;
   }

   public void setAudioSequenceInfo(String audioRecordSequenceInfo) {
      // A parse result of null makes putAudioData and putAsrSampleData drop their data until a
      // valid sequence is set.
      this.audioSequenceInfo = AudioSequenceInfo.parse(audioRecordSequenceInfo);
   }

   /**
    * With the SDK initialized and loaded but not active, each call makes one activate attempt, up
    * to ten in total, and returns false whatever the outcome. The flag only changes through the
    * SDK callbacks.
    */
   public final boolean canPutData() {
      if (!this.initialized) {
         return false;
      } else if (!this.loaded) {
         return false;
      } else {
         if (!this.serviceActive) {
            synchronized(this.lock) {
               if (this.activeRetryCount < 10) {
                  ++this.activeRetryCount;
                  this.logMessage("SecurityManager# 安全SDK尝试重新激活 mServiceActive: " + this.serviceActive + ", mActiveRetryCount: " + this.activeRetryCount);
                  this.activate();
               } else {
                  this.logMessage("SecurityManager# 安全SDK激活次数到达上限不在尝试重新激活 mServiceActive: " + this.serviceActive + ", mActiveRetryCount: " + this.activeRetryCount);
               }

               return false;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Disabling ASR also disables the activation helper. Enabling only sets the flag.
    */
   public void setAsrEnabled(boolean asrEnabled) {
      this.asrEnabled = asrEnabled;
      if (!asrEnabled) {
         this.getActivationHelper().disable(this.getContext());
      }

   }

   /**
    * The context field holds a JSON string that is parsed again, with ccrcResults containing
    * extras and localCroAsr.asr_res. A missing object throws and is caught, so the result is only
    * logged. Parsing comes before canPutData, so the log line appears even when the result is
    * discarded.
    */
   private void parseAsrResult(String result) {
      try {
         JSONObject originData = new JSONObject(result);
         String context = originData.optString("context");
         JSONObject ccrcResults = (new JSONObject(context)).optJSONObject("ccrcResults");
         String dataId = ccrcResults.optString("dataId");
         JSONObject extras = ccrcResults.getJSONObject("extras");
         long ts = extras.optLong("ts");
         JSONObject localCroAsr = ccrcResults.getJSONObject("localCroAsr");
         JSONObject asrRes = localCroAsr.getJSONObject("asr_res");
         String res = asrRes.optString("result");
         this.logMessage("SecurityManager#CRO ASR识别结果 result: " + res + ", ts: " + ts + " dataId: " + dataId);
         if (!this.canPutData()) {
            return;
         }

         this.logMessage("SecurityManager#CRO ASR识别结果发送给安全SDK result: " + res + ", ts: " + ts + " dataId: " + dataId);
         SecurityDataReporter.putAsrResult(dataId, res, ts);
      } catch (Exception e) {
         this.logMessage("SecurityManager#CRO ASR识别结果解析异常: " + e.getMessage());
      }

   }

   /**
    * The instance is created when the holder class is first loaded, which the class-loading rules
    * make happen once.
    */
   public static class InstanceHolder {
      public static final SecurityManager instance = new SecurityManager();

      public static SecurityManager get() {
         return instance;
      }
   }
}
