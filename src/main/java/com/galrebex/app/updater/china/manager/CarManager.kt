/*
 * Connects to the car service when the device is an automotive build, then answers queries for the
 * VIN-based device id, platform, model, model year and admin profile by reading vehicle properties
 * through CarPropertyManager. Most getters first check a permission and then cache what they read
 * in fields of this singleton. init must run first: it stores the application context, creates the
 * Car connection, tracks UX restrictions and registers a usage-mode callback chosen by platform.
 * Usage-mode changes reach the single registered IUsageModeStatus, and the lifecycle listener
 * re-runs init after a release.
 */
package com.galrebex.app.updater.china.manager

import android.app.Application
import android.car.Car
import android.car.VehiclePropertyIds
import android.car.drivingstate.CarUxRestrictions
import android.car.drivingstate.CarUxRestrictionsManager
import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.sha256
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 管理车相关信息的地方
 */
@ExcludeFromGeneratedCodeCoverage
object CarManager {

    private const val TAG = "CarManager"

    /**
     * Property ids passed to getProperty or registerCallback; INFO_* ids come from
     * VehiclePropertyIds instead.
     */
    private const val VEHICLE_USAGE_MODE =  557842594
    private const val VEHICLE_USAGE_MODE_AVAILABLE =  555745566

    private const val VEHICLE_USER_PROFILE =  557842434

    private const val VEHICLE_PLATFORM =  557842958

    // usageMode状态
    private const val VEHICLE_USAGE_MODE_AWAKE =  555745565
    private const val VEHICLE_USAGE_MODE_CONVENIENCE =  555745567
    private const val VEHICLE_USAGE_MODE_MOVABLE =  555745568
    private const val VEHICLE_USAGE_MODE_DRIVING =  555745569
    private const val VEHICLE_USAGE_MODE_RESPONSIVE =  555745570

    // iCup usageMode 的取值
    enum class UsageModeUnit(val value: Int) {
        Abandon(0), InActive(1), Convenience(2), Active(11), Driving(13)
    }

    private const val KEY_DEVICE_ID = "deviceId"
    private const val SALT = "galrebex"
    /**
     * Null until init runs, so before then permission checks fail and UUIDs are not persisted.
     */
    private var context: Application? = null
    private var car: Car? = null
    private var isAutomotiveOs:Boolean = false
    /**
     * Set before the Car is created, so an init call made by the lifecycle listener during setup
     * returns early instead of connecting twice.
     */
    private val isInit: AtomicBoolean = AtomicBoolean(false)
    private var cacheVin: String? = null
    private var cacheModel: String? = null
    private var cacheModelYear: Int? = null
    private var cachePlatform: String? = null
    private var currentCarUxRestrictions: CarUxRestrictions? = null

    // 0 是 abandon
    private var iCupUsageMode: Int = -1
    /**
     * Holds one listener only; a new setUsageModeListener call replaces the previous one.
     */
    private var usageModeListener: IUsageModeStatus? = null

    fun init(context: Context) {
        if (isInit.get()) {
            return
        }
        // get and set are separate calls, so two threads entering at once could both pass the
        // guard.
        isInit.set(true)

        this.context = context.applicationContext as Application
        isAutomotiveOs = context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
        if (isAutomotiveOs) {
            // Only automotive devices get a Car; elsewhere car stays null and every property read
            // below yields null.
            car = Car.createCar(context, Handler(Looper.getMainLooper()), Car.CAR_WAIT_TIMEOUT_WAIT_FOREVER, carServiceLifecycleListener)
                .also { initUxResManager(it) }
        }

        // Runs after the Car exists because getPlatform reads a vendor property; a null platform
        // falls into the iCup branch.
        val platform = getPlatform()
        if (platform.equals("spa2")) {
            L.i(TAG, "init spa2 usageMode callback")
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager

            propertyManager?.registerCallback(spa2UsageModeAvailableCallback, VEHICLE_USAGE_MODE_AVAILABLE, CarPropertyManager.SENSOR_RATE_ONCHANGE)
        } else {
            L.i(TAG, "init icup usageMode callback")
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            propertyManager?.registerCallback(iCupUsageModeCallback, VEHICLE_USAGE_MODE, CarPropertyManager.SENSOR_RATE_ONCHANGE)
        }
    }

    private val carServiceLifecycleListener =  Car.CarServiceLifecycleListener{ car, ready ->
        L.i(TAG, "onLifecycleChanged: $car, $ready")
        // Not ready clears car and isInit so that the next ready event passes the guard in init
        // and reconnects.
        if (!ready) {
            release()
        } else {
            context?.let { context -> init(context) }
        }
    }

    private val iCupUsageModeCallback = object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(propertyValue: CarPropertyValue<*>?) {
            propertyValue ?: return

            // Starts from -1, which is not a UsageModeUnit value, so the first event is never
            // treated as a repeat.
            val newUsageMode = propertyValue.value as Int
            if (iCupUsageMode == newUsageMode) {
                return
            }

            L.i(TAG, "iCupUsageModeCallback the value is: ${propertyValue.value}, currentMode: $iCupUsageMode")
            // Only two moves are recorded: into InActive, or from InActive to a higher value.
            // Trace: -1 then 11 is ignored; 1 is stored and reports false; 11 is stored and
            // reports true; later 13 or 0 are ignored because the stored mode is no longer 1.
            if ((newUsageMode > UsageModeUnit.InActive.value && iCupUsageMode == UsageModeUnit.InActive.value)
                || newUsageMode == UsageModeUnit.InActive.value
            ) {
                iCupUsageMode = newUsageMode
                // Reports true for every stored mode except InActive.
                usageModeListener?.onStatusChange(iCupUsageMode != UsageModeUnit.InActive.value)
            }
        }

        override fun onErrorEvent(propertyId: Int, areaId: Int) = Unit
    }

    private var spa2Available: Boolean = false

    private val spa2UsageModeAvailableCallback = object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(propertyValue: CarPropertyValue<*>?) {
            propertyValue ?: return
            val newSpa2UsageModeAvailable = propertyValue.value as Boolean
            // spa2Available starts false, so an initial false event is dropped and only a change
            // to true first reaches the listener.
            if (newSpa2UsageModeAvailable == spa2Available) {
                return
            }

            L.i(TAG, "spa2UsageModeAvailableCallback the value is: ${newSpa2UsageModeAvailable}")
            spa2Available = newSpa2UsageModeAvailable
            usageModeListener?.onStatusChange(spa2Available)
        }

        override fun onErrorEvent(propertyId: Int, areaId: Int) = Unit
    }

    private fun initUxResManager(car: Car) {
        val carUxRestrictionsManager = car.getCarManager(Car.CAR_UX_RESTRICTION_SERVICE) as? CarUxRestrictionsManager
        // Keeps the field current on every restriction change; the read below fills it straight
        // away in case no event arrives.
        carUxRestrictionsManager?.registerListener { carUxRestrictions: CarUxRestrictions? ->
            currentCarUxRestrictions = carUxRestrictions
        }
        currentCarUxRestrictions = carUxRestrictionsManager?.currentCarUxRestrictions
    }

    fun isUXRestrictionsBaseline(): Boolean {
        // False when restrictions are still unknown (null) as well as when optimization is not
        // required.
        return currentCarUxRestrictions?.isRequiresDistractionOptimization == true
    }

    /**
     * 获取车辆的唯一标识号，取不到 vin 时返回本地保存的 UUID
     * :param hashed 是否需要加密
     * 如果hashed 等于true会返回 sha256(sha256(vin)+salt)
     */
    fun getDeviceId(hashed: Boolean): String {
        // With hashed true only a VIN is hashed; the UUID fallback is returned as stored either
        // way.
        val vin = if (hashed) getVinOrNullHashed() else getVinOrNull()
        // A blank VIN counts as missing, so the id falls back to the saved UUID.
        val deviceId = if (vin.isNullOrBlank()) getUUID() else vin
        L.d(TAG, "getDeviceId: $deviceId")
        return deviceId
    }

    private fun getVinOrNullHashed(): String? {
        val vin = getVinOrNull() ?: return null
        return handleDeviceId(vin)
    }

    /**
     * Example: a VIN becomes sha256(sha256(vin) + "galrebex"), so the same VIN always maps to the
     * same id.
     */
    private fun handleDeviceId(deviceId: String): String {
        val hashed = deviceId.sha256()
        // Salting the first digest before hashing again means the id differs from a plain sha256
        // of the VIN.
        return (hashed + SALT).sha256().orEmpty()
    }


    /**
     * Vin
     */
    private fun getVinOrNull(): String? {
        // A blank cached value is treated as absent and triggers a new read.
        if (!cacheVin.isNullOrBlank()) {
            return cacheVin
        }

        val isPermitted = hasCarPermission(Car.PERMISSION_IDENTIFICATION)
        if (!isPermitted) {
            return null
        }

        val vehicleProperty = VehiclePropertyIds.INFO_VIN

        var result: String? = null
        try {
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            // Area id 0 addresses the global, non-zoned value of the property.
            val value: CarPropertyValue<String>? = propertyManager?.getProperty(vehicleProperty, 0)
            result = value?.value
        } catch (e: Throwable) {
            L.w(TAG, "getVin: ", e)
        }
        // Only a non-null VIN is cached, so a failed read is retried on the next call.
        if (result != null) {
            cacheVin = result
        }
        return result
    }

    /**
     * getPlatform
     * @return value 0 = icup
     *  value 1 = spa2
     *  value 2 = gpa
     */
    fun getPlatform(): String? {
        // A null platform is never served from cache, so an unknown or failed read is queried
        // again each time.
        if (!cachePlatform.isNullOrBlank()) {
            return cachePlatform
        }

        val isPermitted = hasCarPermission(Car.PERMISSION_VENDOR_EXTENSION)
        if (!isPermitted) {
            return null
        }

        val vehicleProperty = VEHICLE_PLATFORM

        var platform: Int? = null
        try {
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            val value: CarPropertyValue<Int>? = propertyManager?.getProperty(vehicleProperty, 0)
            platform = value?.value
        } catch (e: Throwable) {
            L.w(TAG, "getPlatform: ", e)
        }
        L.i(TAG, "getPlatform: $platform")
        // Maps the raw number to a name; any other value, or a failed read, becomes null.
        val result = when(platform) {
            0 -> "icup"
            1 -> "spa2"
            2 -> "gpa"
            else -> null
        }

        cachePlatform = result
        return result
    }

    /**
     * Model
     */
    fun getModel(): String? {
        if (!cacheModel.isNullOrBlank()) {
            return cacheModel
        }
        val isPermitted = hasCarPermission(Car.PERMISSION_CAR_INFO)
        if (!isPermitted) {
            return null
        }

        val vehicleProperty = VehiclePropertyIds.INFO_MODEL

        var result: String? = null
        try {
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            val value: CarPropertyValue<String>? = propertyManager?.getProperty(vehicleProperty, 0)
            result = value?.value
        } catch (e: Throwable) {
            L.w(TAG, "getModel: ", e)
        }
        // Caches null too, but the blank check above makes null re-query on the next call.
        cacheModel = result
        return result
    }

    /**
     * ModelYear
     */
    fun getModelYear(): Int? {
        // Checks null rather than blank because the year is an Int; a cached -1 is returned as is.
        if (null != cacheModelYear) {
            return cacheModelYear
        }
        val isPermitted = hasCarPermission(Car.PERMISSION_CAR_INFO)
        if (!isPermitted) {
            return null
        }

        val vehicleProperty = VehiclePropertyIds.INFO_MODEL_YEAR

        var result: Int? = null
        try {
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            val value: CarPropertyValue<Int>? = propertyManager?.getProperty(vehicleProperty, 0)
            result = value?.value
        } catch (e: Throwable) {
            L.w(TAG, "getModelYear: ", e)
        }
        cacheModelYear = result
        return result
    }

    /**
     * Not cached: the profile is read on every call, and any failure or missing permission gives
     * false.
     */
    fun isAdmin(): Boolean {
        val isPermitted = hasCarPermission(Car.PERMISSION_CAR_INFO)
        if (!isPermitted) {
            return false
        }


        val vehicleProperty = VEHICLE_USER_PROFILE

        var result: Int? = null
        try {
            val propertyManager = car?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
            val value: CarPropertyValue<Int>? = propertyManager?.getProperty(vehicleProperty, 0)
            result = value?.value
        } catch (e: Throwable) {
            L.w(TAG, "getIsAdmin: ", e)
        }
        // Only the exact value 1 counts as admin; null or any other number is false.
        return (result == 1)
    }

    private fun getUUID(): String {
        // Stored in preferences named after TAG under KEY_DEVICE_ID, so the same UUID survives
        // restarts.
        val sp = context?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        val deviceId = sp?.getString(KEY_DEVICE_ID, null)

        if (!deviceId.isNullOrEmpty()) {
            return deviceId
        }

        // When context is null nothing is saved, so each call yields a fresh random UUID.
        val result = UUID.randomUUID().toString()
        sp?.edit()?.putString(KEY_DEVICE_ID, result)?.apply()
        return result
    }

    private fun hasCarPermission(permissionName: String): Boolean {
        // A null context makes the comparison false, so no permission is assumed before init.
        val isGranted = context?.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED
        // Both a granted permission and an automotive device are needed; on other devices every
        // car getter returns null or false.
        return isAutomotiveOs && isGranted
    }

    fun setUsageModeListener(listener: IUsageModeStatus?) {
        usageModeListener = listener
    }

    private fun release() {
        // Drops the reference only; registered callbacks and cached values are kept.
        car = null
        isInit.set(false)
    }

    interface IUsageModeStatus {
        /**
         * True asks the listener to act; iCup passes false on InActive, spa2 passes its
         * availability flag.
         */
        fun onStatusChange(isNeedFetch: Boolean)
    }

    /**
     * Fills all four caches so the getters return these values without permission checks or
     * property reads.
     */
    fun testAddCacheValue() {
        cacheVin = "test_Vin"
        cacheModel = "test_Model"
        cacheModelYear = -1
        cachePlatform = "test_Platform"
    }

    /**
     * Resets caches to null so the next getter call reads from the car again.
     */
    fun testClearCacheValue() {
        cacheVin = null
        cacheModel = null
        cacheModelYear = null
        cachePlatform = null
    }

    fun testRelease() = release()

    fun testIsInit(): Boolean {
        return isInit.get()
    }

    fun testHandleDeviceId(string: String): String {
        return handleDeviceId(string)
    }

    fun testGetUUID(): String {
        return getUUID()
    }

    /**
     * Exposes the lifecycle listener so ready and not-ready events can be driven directly.
     */
    fun testGetListener(): Car.CarServiceLifecycleListener {
        return carServiceLifecycleListener
    }
}
