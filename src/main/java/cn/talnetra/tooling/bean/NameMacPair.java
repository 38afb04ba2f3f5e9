/*
 * Pairs a device name with a MAC address whose colons are removed, so "AA:BB:CC:DD:EE:FF" is
 * stored as "AABBCCDDEEFF". Equality, hashing and both orderings use only that stored MAC, never
 * the name.
 */
package cn.talnetra.tooling.bean;

import java.util.Comparator;
import java.util.Objects;

public class NameMacPair implements Comparable<NameMacPair>, Comparator<NameMacPair> {
    public final String name;
    public final String mac;

    public NameMacPair(String name, String mac) {
        this.name = name;
        this.mac = mac == null ? null : mac.replaceAll(":", "");
    }

    @Override
    public String toString() {
        return name + ":" + mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NameMacPair that = (NameMacPair) o;
        return mac.equals(that.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);
    }

    @Override
    public int compareTo(NameMacPair o) {
        // A null argument ranks this instance first.
        if (o == null) {
            return -1;
        }

        return this.mac.compareTo(o.mac);
    }

    @Override
    public int compare(NameMacPair o1, NameMacPair o2) {
        if (o1 == o2) {
            return 0;
        }

        // As a Comparator, null sorts before any non-null pair, and identical references,
        // including two nulls, compare as equal.
        if (o1 == null) {
            return -1;
        }

        if (o2 == null) {
            return 1;
        }

        return o1.mac.compareTo(o2.mac);
    }
}
