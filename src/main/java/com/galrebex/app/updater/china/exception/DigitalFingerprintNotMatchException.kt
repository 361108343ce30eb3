/*
 * Exception raised when an MD5 check fails; message defaults to "md5 not match".
 */
package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

@ExcludeFromGeneratedCodeCoverage
internal class DigitalFingerprintNotMatchException(msg: String = "md5 not match") : IOException(msg)
