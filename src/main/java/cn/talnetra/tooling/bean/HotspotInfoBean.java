/*
 * Pairs a hotspot name with its shared key, built only through of(). The fields are
 * package-private and not final, so code in the same package can still change them.
 */
package cn.talnetra.tooling.bean;

class HotspotInfoBean {
    String name;
    String sharedKey;

    public String getName() {
        return name;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    public static HotspotInfoBean of(String name, String sharedKey) {
        return new HotspotInfoBean(name, sharedKey);
    }

    private HotspotInfoBean(String name, String sharedKey) {
        this.name = name;
        this.sharedKey = sharedKey;
    }
}
