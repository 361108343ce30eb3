/*
 * Job that clears DialogManager's package state, dismisses every dialog and calls
 * setEnterGarage(true), all synchronously inside onStartJob. onStopJob returns true, which asks
 * the scheduler to reschedule the job if the system stops it.
 */
package com.galrebex.app.updater.china.job

import android.app.job.JobParameters
import android.app.job.JobService

import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.util.L
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

@ExcludeFromGeneratedCodeCoverage
internal class ResetRequestLimitJobService : JobService() {

    companion object {
        private const val TAG = "ResetRequestLimitJobService"

        internal const val JOB_ID = 20001
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        L.i(TAG, "onStartJob")

        DialogManager.pkgClear()
        DialogManager.dismissAllDialog()
        DialogManager.setEnterGarage(true)

        // The work is done here, so the job is finished on return.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
