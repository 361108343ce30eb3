/*
 * Holds the constants that the updater content provider and its clients share: authority, access
 * permission, table paths, URI match codes, MIME types and column names. It describes two tables,
 * updater and progress, and each gets a directory URI under the authority plus an item path for a
 * single row. The match codes 0 to 3 are distinct across both tables.
 */
package com.galrebex.app.updater.china;

import android.net.Uri;
import android.provider.BaseColumns;

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage;

/**
 * Defines the contract between the updater content provider and its clients: authority, URIs,
 * paths, MIME types and column names.
 */
@ExcludeFromGeneratedCodeCoverage
public class UpdaterContract {

  public static final String AUTHORITY = "com.galrebex.app.updater.china.updater";

  public static final String PERMISSION_ACCESS_UPDATER =
      "com.galrebex.app.updater.china.ACCESS_UPDATER";

  public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

  public interface ProgressColumn {
    String PROGRESS = "progress";

    String MAX = "max";
  }

  /**
   * Rows carry _ID and _COUNT from BaseColumns plus the progress and max columns.
   */
  public static final class Progress implements BaseColumns, ProgressColumn {

    public static final String PATH = "progress";

    /**
     * In UriMatcher patterns "#" matches one numeric segment, so "progress/#" matches a path such
     * as progress/5.
     */
    public static final String PATH_ITEM = PATH + "/#";

    public static final Uri URI = Uri.withAppendedPath(AUTHORITY_URI, PATH);

    public static final int URI_MATCH_DIR = 2;

    public static final int URI_MATCH_ITEM = 3;

    /**
     * Expands to "vnd.android.cursor.dir/vnd.com.galrebex.app.updater.china.updater.progress"; the
     * item type differs only in its "item" subtype.
     */
    public static final String MIME_TYPE_DIR =
        "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + PATH;

    public static final String MIME_TYPE_ITEM =
        "vnd.android.cursor.item/vnd." + AUTHORITY + "." + PATH;
  }

  public interface UpdaterColumn {
    String IS_FORCE_UPDATE = "is_force_update";

    String VERSION_CODE = "version_code";

    String VERSION_NAME = "version_name";

    String RELEASE_NOTE = "release_note";
  }

  public static final class Updater implements BaseColumns, UpdaterColumn {

    public static final String PATH = "updater";

    public static final String PATH_ITEM = PATH + "/#";

    public static final Uri URI = Uri.withAppendedPath(AUTHORITY_URI, PATH);

    /**
     * Codes 0 and 1 are kept apart from Progress's 2 and 3.
     */
    public static final int URI_MATCH_DIR = 0;

    public static final int URI_MATCH_ITEM = 1;

    public static final String MIME_TYPE_DIR =
        "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + PATH;

    public static final String MIME_TYPE_ITEM =
        "vnd.android.cursor.item/vnd." + AUTHORITY + "." + PATH;
  }
}
