/*
 * Functional contract for anything that can yield its encoded bytes.
 */
package cn.talnetra.tooling.pojo.tooling;

@FunctionalInterface
public interface ByteAble {
    byte[] getBytes();
}
