package com.galrebex.app.updater.china.host

import android.os.storage.StorageManager
import java.io.File
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageManager

/**
 * The host's storage: one volume, whose allocatable space is the real free space of the app's
 * files folder, or what a test sets.
 */
@Implements(StorageManager::class)
class HostStorageManager : ShadowStorageManager() {
    companion object {
        /** Set by a test to make the disk that full; null is the real free space. */
        @JvmStatic
        var allocatableBytes: Long? = null
    }

    @Implementation
    protected fun getUuidForPath(path: File): UUID = StorageManager.UUID_DEFAULT

    @Implementation
    protected fun getAllocatableBytes(storageUuid: UUID): Long =
        allocatableBytes ?: RuntimeEnvironment.getApplication().filesDir.usableSpace
}
