/*
 * Base type for protocol error codes that pairs a bin number with an error code string. Equality
 * and hashing use only binNo and the exact runtime class, so two instances of one subclass with
 * the same binNo but a different errorCode are equal and collide in hash sets.
 */
package cn.talnetra.tooling.pojo.tooling.machine;

import cn.talnetra.tooling.pojo.tooling.ByteAble;

import java.util.Objects;

public abstract class ErrorCodeInProtocol implements ByteAble {

  private final int binNo;
  private final String errorCode;

  public int getBinNo() {
    return binNo;
  }

  public String getErrorCode() {
    return errorCode;
  }

  protected ErrorCodeInProtocol(int binNo, String errorCode) {
    this.binNo = binNo;
    this.errorCode = errorCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ErrorCodeInProtocol that = (ErrorCodeInProtocol) o;
    return binNo == that.binNo;
  }

  @Override
  public int hashCode() {
    return Objects.hash(binNo);
  }
}
