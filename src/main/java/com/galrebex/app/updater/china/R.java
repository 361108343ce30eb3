package com.galrebex.app.updater.china;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int blue_dark = 0x7f060022;

    public static int purple_200 = 0x7f060321;

    public static int purple_500 = 0x7f060322;

    public static int purple_700 = 0x7f060323;

    public static int teal_200 = 0x7f060330;

    public static int teal_700 = 0x7f060331;

    public static int white = 0x7f060334;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f0800c7;

    public static int ic_launcher_foreground = 0x7f0800c8;

    public static int ic_launcher_notification = 0x7f0800c9;
  }

  public static final class id {
    private id() {}

    public static int tv_dialog = 0x7f09025b;
  }

  public static final class layout {
    private layout() {}

    public static int layout_dialog_textview = 0x7f0c0063;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11001c;

    public static int application_update = 0x7f11001e;

    public static int application_update_hint = 0x7f11001f;

    public static int application_update_running = 0x7f110020;

    public static int clear_cache = 0x7f110044;

    public static int ignore = 0x7f110059;

    public static int licenses_entry_title = 0x7f11005b;

    public static int ready_to_update = 0x7f1100c8;

    public static int show_next_time = 0x7f1100cd;

    public static int skip = 0x7f1100d0;

    public static int storage_shortage = 0x7f1100d2;

    public static int storage_shortage_hint = 0x7f1100d3;

    public static int tap_to_install = 0x7f1100d5;

    public static int update_failed = 0x7f1100d6;

    public static int update_failed_storage = 0x7f1100d7;

    public static int update_success = 0x7f1100d8;

    public static int update_when_available = 0x7f1100d9;

    public static int updater = 0x7f1100da;

    public static int version_name = 0x7f1100dd;
  }

  public static final class style {
    private style() {}

    public static int Body1 = 0x7f12011f;

    public static int Body1m = 0x7f120120;

    public static int Body2 = 0x7f120121;

    public static int Body3 = 0x7f120122;

    public static int Body3m = 0x7f120123;

    public static int Body4 = 0x7f120124;

    public static int Body4m = 0x7f120125;

    public static int Body5 = 0x7f120126;

    public static int Body5m = 0x7f120127;

    public static int Body6 = 0x7f120128;

    public static int Body6m = 0x7f120129;

    public static int Heading1 = 0x7f12012e;

    public static int Heading2 = 0x7f12012f;

    public static int Heading3 = 0x7f120130;

    public static int Heading4 = 0x7f120131;

    public static int Heading4m = 0x7f120132;

    public static int Theme_MyApplication = 0x7f1202d0;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;
  }
}
