package com.galrebex.app.updater.china.util

import android.database.MatrixCursor

/**
 * The cursor with no columns and no rows that the provider returns when it has nothing to offer.
 */
object EmptyCursor : MatrixCursor(emptyArray())
