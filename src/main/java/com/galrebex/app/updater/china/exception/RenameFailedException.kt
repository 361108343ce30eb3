package com.galrebex.app.updater.china.exception

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.IOException

/**
 *
 *  rename file failed maybe also space not enough
 *
 */
@ExcludeFromGeneratedCodeCoverage
class RenameFailedException(msg: String = "rename file failed maybe also space not enough") :
    IOException(msg)
