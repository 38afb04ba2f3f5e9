/*
 * Mode half of a ModeProtocolType pairing; None marks an unrecognised frame.
 */
package cn.talnetra.tooling.pojo.tooling;

public enum ModeType {
    SimuIndoor,
    SimuOutdoor,
    MonitInout,
    MonitComout,
    EE,
    None,
}
