/*
 * Protocol half of a ModeProtocolType pairing; None means no validator accepted the frame.
 */
package cn.talnetra.tooling.pojo.tooling;

public enum ProtocolType {
    NewEff,
    Eff,
    FreeCombine,
    P1039,
    P1008,
    P____,
    Update,
    Query,
    None,
}
