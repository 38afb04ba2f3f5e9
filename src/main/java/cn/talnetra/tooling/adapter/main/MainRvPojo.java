/*
 * Card model that adds an image resource id to the shared label and color; the static factory only
 * forwards to the constructor.
 */
package cn.talnetra.tooling.adapter.main;

public class MainRvPojo extends MainRvCommonPojo {
    private final int resId;

    public static MainRvPojo of(String value, int resId, int backgroundColorId) {
        return new MainRvPojo(value, resId, backgroundColorId);
    }

    public MainRvPojo(String value, int resId, int backgroundColorId) {
        super(value, backgroundColorId);
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
