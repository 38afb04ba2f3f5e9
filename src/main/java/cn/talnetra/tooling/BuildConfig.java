package cn.talnetra.tooling;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "cn.talnetra.tooling";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 1024022701;

  public static final String VERSION_NAME = "0.3.2";
}
