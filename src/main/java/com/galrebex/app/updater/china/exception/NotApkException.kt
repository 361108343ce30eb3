/*
 * IOException signalling that a file is not an apk, with a default message.
 */
package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

@ExcludeFromGeneratedCodeCoverage
internal class NotApkException(msg: String = "this file isn't a apk file") : IOException(msg)
