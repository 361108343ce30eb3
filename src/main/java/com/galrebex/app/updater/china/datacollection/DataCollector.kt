/*
 * Wraps an analytics tracker in a lazily created singleton. init runs a main-thread coroutine that
 * gets the collection config, from SharedPreferences if cached and otherwise from the cloud
 * service. It then starts the tracker with a hashed device id and watches the secure
 * privacy-consent setting to switch collection on or off. trackCustomEvent forwards events only
 * after that coroutine has finished; before then it calls reInit and returns false.
 * generateAttributes builds the common version attributes that callers combine with the event
 * constants below, and release clears the state so a later init starts over.
 */
package com.galrebex.app.updater.china.datacollection

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.growingio.android.sdk.track.GrowingTracker
import com.growingio.android.sdk.track.TrackConfiguration
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.model.BaseResponse
import com.galrebex.app.updater.china.model.DataCollectionConfig
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.sha256
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DataCollector private constructor() {

    companion object {
        private const val TAG = "DataCollector"
        private const val TEST_TAG = "Updater_test_ppl"
        private const val CHINA_PRIVACY_CONSENT = "china_privacy_consent"
        private const val SALT = "examplesalt"

        private const val KEY_HOST = "DataCollector.KEY_HOST"
        private const val KEY_ACCOUNT_ID = "DataCollector.KEY_ACCOUNT_ID"
        private const val KEY_DATASOURCE_ID = "DataCollector.KEY_DATASOURCE_ID"

        /**
         * Keys filled by generateAttributes; every event can carry them next to its own keys.
         */
        const val PARAMS_COMMON_APP_NAME = "Updater_appType_var"
        const val PARAMS_COMMON_OLD_VERSION_CODE = "Updater_oldAppVersionCode_var"
        const val PARAMS_COMMON_OLD_VERSION_NAME = "Updater_oldAppVersionName_var"
        const val PARAMS_COMMON_NEW_VERSION_CODE = "Updater_newAppVersionCode_var"
        const val PARAMS_COMMON_NEW_VERSION_NAME = "Updater_newAppVersionName_var"

        /**
         * Placeholder used for any missing attribute value, for the second TrackConfiguration
         * argument and for the test login attribute.
         */
        const val VALUE_DEFAULT = "-"

        // 更新提示弹窗
        const val EVENT_UPDATE_DIALOG_SHOW = "Updater_popUpView"
        const val PARAMS_UPDATE_DIALOG_TYPE = "Updater_popUpType_var"
        const val VALUE_NORMAL_UPDATE = "一般下载提示弹窗"
        const val VALUE_MUST_UPDATE = "强制下载提示弹窗"
        const val VALUE_BTN_DIALOG_CANCEL = "空白处关闭弹窗"

        // 更新提示弹窗点击
        const val EVENT_UPDATE_DIALOG_CLICK = "Updater_popUpClick"
        const val PARAMS_UPDATE_DIALOG_CLICK_BTN = "Updater_BTN_var"
        const val VALUE_BTN_UPDATE = "闲时更新"
        const val VALUE_BTN_LATER = "以后再说"
        const val VALUE_BTN_SKIP = "跳过本次更新"

        //下载包状态
        const val EVENT_DOWNLOAD = "Updater_download"
        const val PARAMS_DOWNLOAD_RESULT = "Updater_downloadResult_var"
        const val VALUE_DOWNLOAD_SUCCESS = "下载成功"
        const val VALUE_DOWNLOAD_FAILED = "下载失败"
        const val PARAMS_DOWNLOAD_FAILED_REASON = "Updater_downloadFailedReason_var"
        const val VALUE_DOWNLOAD_FAILED_STORAGE = "存储空间不足"
        const val VALUE_DOWNLOAD_FAILED_NETWORK = "网络连接失败"

        //下载包校验
        const val PARAMS_DOWNLOAD_VERIFICATION_RESULT = "Updater_verificationResult_var"
        const val VALUE_VERIFICATION_SUCCESS = "校验通过"
        const val VALUE_VERIFICATION_FAILED = "校验不通过"

        // 安装包结果
        const val EVENT_INSTALL = "Updater_install"
        const val PARAMS_INSTALL_RESULT = "Updater_installResult_var"
        const val VALUE_INSTALL_SUCCESS = "安装成功"
        const val VALUE_INSTALL_FAILED = "安装失败"
        const val PARAMS_INSTALL_FAILED_REASON = "Updater_installFailedReason_var"
        const val VALUE_INSTALL_FAILED_INVALID = "无效包"
        const val VALUE_INSTALL_FAILED_CONFLICT = "升级冲突"
        const val VALUE_INSTALL_FAILED_STORAGE = "储存空间不足"
        const val VALUE_INSTALL_FAILED_TIMEOUT = "超时"
        const val VALUE_INSTALL_FAILED_INCOMPATIBLE = "不兼容"
        const val VALUE_INSTALL_FAILED_OTHER = "其他异常"

        // 结果通知
        const val EVENT_RESULT_NOTIFICATION = "Updater_generalNotificationView"
        const val PARAMS_RESULT_NOTIFICATION_TYPE = "Updater_generalNotificationType_var"
        const val VALUE_RESULT_NOTIFICATION_SUCCESS = "更新成功"
        const val VALUE_RESULT_NOTIFICATION_FAILED_DOWNLOAD = "下载失败"
        const val VALUE_RESULT_NOTIFICATION_FAILED = "更新失败"

        /**
         * Volatile lets the double-checked getter below see an instance another thread has fully
         * published.
         */
        @Volatile
        private var sInstance: DataCollector? = null

        val instance: DataCollector
            get() {
                if (sInstance == null) {
                    synchronized(this) {
                        if(sInstance == null) {
                            DataCollector().also {
                                sInstance = it
                            }
                        }
                    }
                }
                return sInstance!!
            }
    }

    private val gson = Gson()
    /**
     * Set to true only at the end of a successful init coroutine, so events are refused between
     * the init call and that point.
     */
    private var isInit = false
    private var application: Application? = null
    private var initJob: Job? = null
    private var cloudService: CloudServiceManager? = null
    private var consentObserver: ContentObserver? = null

    fun init(
        context: Context,
        cloudService: CloudServiceManager,
        vinProvider: () -> String
    ) {
        // Guards against starting the tracker twice; release sets it back to false so init can run
        // again.
        if (isInit) {
            L.i(TAG, "init: already init")
            return
        }

        application = context.applicationContext as? Application
        this.cloudService = cloudService
        // If an earlier init is still running, no second coroutine is launched, though application
        // and cloudService have just been replaced.
        if (initJob?.isActive == true) return

        // Runs on the main thread and returns at once; the caller cannot tell whether setup later
        // succeeds.
        initJob = MainScope().launch {
            val configResult = getConfigFromCloudOrCache()
            val config = configResult.getOrNull()
            val ctx = application
            L.d(TAG, "init: $ctx, $config")
            // On a failed config fetch isInit stays false, so the next trackCustomEvent goes
            // through reInit and retries the whole setup.
            if (config == null || ctx == null) {
                L.i(TAG, "init: config == null || ctx == null")
                return@launch
            }

            // Consent is read once at start-up; later changes reach the tracker through
            // observeConsentState.
            val dataCollectionEnabled = isConsentBeenAccepted(ctx)
            L.i(TAG, "init: dataCollectionEnabled = $dataCollectionEnabled")

            val trackConfig = TrackConfiguration(config.accountID, VALUE_DEFAULT)
                .setDataSourceId(config.dataSourceID)
                .setDataCollectionServerHost(config.serverHost)
                .setDebugEnabled(false)
                .setDataCollectionEnabled(dataCollectionEnabled)
                .setRequireAppProcessesEnabled(true)

            // vinProvider is called only after a config exists, so the device id is never fetched
            // for a setup that fails.
            initSDK(context, trackConfig, vinProvider())
            isInit = true
            // Registered after startWithConfiguration because onChange calls GrowingTracker.get().
            observeConsentState()
        }
    }


    private fun initSDK(
        context: Context,
        trackConfig: TrackConfiguration,
        vin: String
    ) {
        GrowingTracker.startWithConfiguration(context, trackConfig)
        val loginId = handleDeviceId(vin)
        GrowingTracker.get().setLoginUserId(loginId)
        GrowingTracker.get().setLoginUserAttributes(hashMapOf(TEST_TAG to VALUE_DEFAULT))
    }

    /**
     * Uses the CloudServiceManager object and CarManager.getDeviceId(false), not whatever was
     * passed to the first init. After release, application is null, so this does nothing.
     */
    private fun reInit() {
        L.i(TAG, "reInit")
        application?.run {
            init(this, CloudServiceManager) { CarManager.getDeviceId(false) }
        }
    }

    /**
     * Hashes twice: sha256 of the id, then sha256 of that digest with SALT appended. The raw id
     * never becomes the login id, and orEmpty turns a null digest into an empty string.
     */
    private fun handleDeviceId(content: String): String {
        return (content.sha256() + SALT).sha256().orEmpty()
    }

    /**
     * The cache counts only when all three keys hold non-blank values; otherwise the caller waits
     * for the network. Any exception ends up in the returned Result, not thrown.
     */
    private suspend fun getConfigFromCloudOrCache(): Result<DataCollectionConfig?> = runCatching {
        val host = application?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
            ?.getString(KEY_HOST, null)

        val accountId = application?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
            ?.getString(KEY_ACCOUNT_ID, null)

        val dataSourceId = application?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
            ?.getString(KEY_DATASOURCE_ID, null)

        // Cached config is used right away; the cache is refreshed in the background
        if (!host.isNullOrBlank() &&
            !accountId.isNullOrBlank() &&
            !dataSourceId.isNullOrBlank()) {
            // This refresh writes the cache for the next start-up only; the current run keeps the
            // cached values.
            MainScope().launch { fetchConfigAndSaveCache() }
            return@runCatching DataCollectionConfig(accountId, dataSourceId, host)
        }

        return@runCatching fetchConfigAndSaveCache()
    }.onFailure { L.w(TAG, "", it) }

    /**
     * Network and parse failures become null here, and the cache is overwritten only by a non-null
     * config, so a failed refresh leaves the old values in place.
     */
    private suspend fun fetchConfigAndSaveCache(): DataCollectionConfig? {
        val result = runCatching { fetchDataCollectionConfigFromCloud() }
            .onFailure { L.w(TAG, "", it) }
        val config = result.getOrNull()
        if (config != null) {
            application
                ?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(KEY_HOST, config.serverHost)
                ?.putString(KEY_ACCOUNT_ID, config.accountID)
                ?.putString(KEY_DATASOURCE_ID, config.dataSourceID)
                ?.apply()
        }
        return config
    }

    /**
     * A null response throws IOException, and that includes the case where cloudService is null.
     * So do a non-OK code and an empty payload. Malformed JSON instead only logs and yields null.
     */
    suspend fun fetchDataCollectionConfigFromCloud(): DataCollectionConfig? {
        val response = cloudService?.get(
            "AddressDynamicDistribution",
            "getCDBProperties?applicationType=Updater",
            arrayListOf(CloudServiceManager.HEADER_ACCEPT_ALL),
            false
        )

        L.i(TAG, "fetchDataCollectionConfigFromCloud: code = ${response?.code}")
        if (response == null || response.code != CloudServiceManager.CODE_OK) {
            throw IOException("http code == ${response?.code}, get config failed")
        }

        // String(ByteArray) decodes with the platform default charset, which is UTF-8 on Android.
        val payloadString = response.payload?.let { String(it) } ?: throw IOException("no payload")
        val updateResponse =
            runCatching {
                gson.fromJson<BaseResponse<DataCollectionConfig>>(
                    payloadString,
                    object : TypeToken<BaseResponse<DataCollectionConfig>>(){}
                )
            }
                .onFailure { L.w(TAG, "fetchDataCollectionConfigFromCloud: ", it) }
                .getOrNull()

        // A response whose resultData is absent also yields null, which the callers treat like a
        // failed fetch.
        return updateResponse?.resultData
    }

    /**
     * Only the value 1 counts as consent. An absent setting reads as 0, and any exception gives
     * false, so collection stays off unless consent is recorded.
     */
    private fun isConsentBeenAccepted(context: Context): Boolean {
        return runCatching {
            Settings.Secure.getInt(context.contentResolver, CHINA_PRIVACY_CONSENT, 0) == 1
        }.onFailure {
            L.w(TAG, "", it)
        }.getOrDefault(false)
    }

    /**
     * The observer is kept in consentObserver so release can unregister it; any failure to
     * register is only logged.
     */
    private fun observeConsentState(): Result<Unit> = runCatching<Unit> {
        application?.let { context ->
            val uri = Settings.Secure.getUriFor(CHINA_PRIVACY_CONSENT)
            context.contentResolver.registerContentObserver(
                uri,
                false,
                object : ContentObserver(Handler(Looper.getMainLooper())) {
                    override fun deliverSelfNotifications(): Boolean = true

                    // Reads the setting again instead of relying on the change flag, so each
                    // change applies whatever value is current.
                    override fun onChange(selfChange: Boolean) {
                        super.onChange(selfChange)
                        val consentAccepted = isConsentBeenAccepted(context)
                        L.i(
                            TAG, "onChange: dataCollectionEnabled = $consentAccepted"
                        )
                        GrowingTracker.get().setDataCollectionEnabled(consentAccepted)
                    }
                }.also { consentObserver = it }
            )
        }

    }.onFailure {
        L.w(TAG, "", it)
    }

    /**
     * Events sent before setup finishes are dropped, not queued. The false result lets callers
     * tell a dropped event from one passed to the tracker.
     */
    fun trackCustomEvent(
        eventName: String,
        attributes: Map<String, String>
    ): Boolean {
        if (!isInit) {
            reInit()
            L.w(TAG, "trackCustomEvent: this event ignore cause not init")
            L.d(TAG, "trackCustomEvent: event = $eventName, $attributes")
            return false
        }
        GrowingTracker.get().trackCustomEvent(eventName, attributes)
        return true
    }

    fun release() {
        isInit = false
        cloudService = null
        // Unregistering has to happen before application is cleared, because the observer is
        // removed through application's content resolver.
        consentObserver?.let { application?.contentResolver?.unregisterContentObserver(it) }
        consentObserver = null
        application = null
        // Cancelling stops a setup still in progress from setting isInit back to true after
        // release. The tracker itself keeps running.
        initJob?.cancel()
    }

    /**
     * Exposes isInit so tests can check whether setup finished.
     */
    fun testGetInit() = isInit

    /**
     * Any null argument or null field becomes VALUE_DEFAULT. For example, a null packageInfo and
     * an updateInfo with versionCode 120 give "-" as the old code and "120" as the new one. The
     * map is mutable so callers can add event keys such as PARAMS_DOWNLOAD_RESULT before tracking.
     */
    fun generateAttributes(
        appName: String?,
        updateInfo: UpdateInfo?,
        packageInfo: PackageInfo?
    ): MutableMap<String, String> = hashMapOf(
        PARAMS_COMMON_APP_NAME to (appName ?: VALUE_DEFAULT),
        PARAMS_COMMON_OLD_VERSION_CODE to (packageInfo?.longVersionCode?.toString() ?: VALUE_DEFAULT),
        PARAMS_COMMON_OLD_VERSION_NAME to (packageInfo?.versionName ?: VALUE_DEFAULT),
        PARAMS_COMMON_NEW_VERSION_CODE to (updateInfo?.versionCode?.toString() ?: VALUE_DEFAULT),
        PARAMS_COMMON_NEW_VERSION_NAME to (updateInfo?.versionName ?: VALUE_DEFAULT),
    )
}
