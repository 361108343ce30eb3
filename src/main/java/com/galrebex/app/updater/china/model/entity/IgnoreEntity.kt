/*
 * Immutable record pairing an optional package name, version code and version name with a required
 * eTag.
 */
package com.galrebex.app.updater.china.model.entity

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

@ExcludeFromGeneratedCodeCoverage
@Suppress("ConstructorParameterNaming")
internal data class IgnoreEntity(

    val pkgName: String?,

    val versionCode: Long?,

    val versionName: String?,

    val eTag: String
)
