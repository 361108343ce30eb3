package com.galrebex.app.updater.china.host

import android.content.IntentSender
import android.content.pm.PackageInstaller
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.util.ReflectionHelpers

/**
 * The host's package installer session: keeps what the app writes and, on commit, the status
 * receiver; Host.answerInstall gives the installer's answer later.
 */
@Implements(PackageInstaller.Session::class)
class HostInstallSession : ShadowPackageInstaller.ShadowSession() {
    private var written: File? = null

    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream {
        val file = File.createTempFile("session", ".apk").also { written = it }
        return FileOutputStream(file)
    }

    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        val sessionId: Int = ReflectionHelpers.getField(this, "sessionId")
        Host.commits.add(Host.Commit(sessionId, written, statusReceiver))
    }
}
