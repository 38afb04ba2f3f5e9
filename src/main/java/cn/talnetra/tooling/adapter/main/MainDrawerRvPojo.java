/*
 * Drawer row model that holds only a label; the factory always sets its background to the white
 * color resource.
 */
package cn.talnetra.tooling.adapter.main;

import cn.talnetra.tooling.R;

public class MainDrawerRvPojo extends MainRvCommonPojo {
    public static MainDrawerRvPojo of(String value) {
        return new MainDrawerRvPojo(value, R.color.white);
    }

    public MainDrawerRvPojo(String value, int backgroundColorId) {
        super(value, backgroundColorId);
    }
}
