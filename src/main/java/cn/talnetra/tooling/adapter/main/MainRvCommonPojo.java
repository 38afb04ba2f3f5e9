/*
 * Immutable base for row models that holds a display label and a color resource id, both passed up
 * unchanged by subclasses.
 */
package cn.talnetra.tooling.adapter.main;

public abstract class MainRvCommonPojo {
    private final String value;
    private final int backgroundColorId;

    public MainRvCommonPojo(String value, int backgroundColorId) {
        this.value = value;
        this.backgroundColorId = backgroundColorId;
    }

    public String getValue() {
        return value;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }
}
