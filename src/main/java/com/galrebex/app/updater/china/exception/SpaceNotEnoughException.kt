package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

/**
 *
 *  space less than 3 times of file
 *
 */
@ExcludeFromGeneratedCodeCoverage
class SpaceNotEnoughException(msg: String = "space less than 3 times of file") : IOException(msg)
