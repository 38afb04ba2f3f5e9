/* Stand-in for RxPermissions 3's Permission (not served by any registry): only the members the app calls. */
package com.tbruyelle.rxpermissions3;

/**
 * The outcome of asking for one permission.
 */
public final class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
