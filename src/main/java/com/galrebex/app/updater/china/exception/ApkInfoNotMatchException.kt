package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

/**
 *
 *  apk's info not match with cloud
 *
 */
@ExcludeFromGeneratedCodeCoverage
internal class ApkInfoNotMatchException(msg: String = "apk's info not match with cloud") :
    IOException(msg)
