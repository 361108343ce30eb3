/*
 * IOException that wraps the failure that ended download retries.
 */
package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

@ExcludeFromGeneratedCodeCoverage
class DownloadRetryExceedException(e: Throwable) : IOException(e)
