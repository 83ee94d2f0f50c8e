package com.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.relaxcompletely";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "harmony";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "4.6";
  public static final String URL_BASE = "https://app.example/";
  public static final String URL_BASE_DEBUG = "http://app-debug.example/";
  public static final String URL_GOOGLE_API = "https://www.googleapis.com/";
  public static final String URL_GOOGLE_CLIENTS = "https://android.clients.google.com/";
  public static final String URL_REQUEST_BIN = "https://your-endpoint-id.m.pipedream.net/";
}
