/*
 * An immutable protocol name plus major and minor version, compared by value. It prints in the
 * form name/major.minor, for example "HTTP/1.1", and offers a shared HTTP/1.1 constant.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolVersion {
  public static final Companion Companion;
  public static final ProtocolVersion HTTP_1_1;
  public final String name;
  public final int major;
  public final int minor;

  static {
    Companion = new Companion(null);
    Intrinsics.checkNotNullParameter("HTTP", "name");
    // A shared instance of HTTP/1.1; equals and hashCode make it match any other
    // ProtocolVersion("HTTP", 1, 1).
    HTTP_1_1 = new ProtocolVersion("HTTP", 1, 1);
    Intrinsics.checkNotNullParameter("HTTP", "name");
    Intrinsics.checkNotNullParameter("SPDY", "name");
    Intrinsics.checkNotNullParameter("QUIC", "name");
  }

  public ProtocolVersion(String name, int major, int minor) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.major = major;
    this.minor = minor;
  }

  @Override
  public String toString() {
    return "" + this.name + '/' + this.major + '.' + this.minor;
  }

  @Override
  public boolean equals(Object other) {
    if (this == (other)) {
      return true;
    }
    if (!(other instanceof ProtocolVersion)) {
      return false;
    }
    // areEqual is null-safe, though the constructor already rejects a null name.
    if (!Intrinsics.areEqual(this.name, ((ProtocolVersion)other).name)) {
      return false;
    }
    if (this.major != ((ProtocolVersion)other).major) {
      return false;
    }
    if (this.minor != ((ProtocolVersion)other).minor) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 31 × (31 × name hash + major) + minor; for major 1 and minor 1 this is name hash
    // × 961 + 32.
    return (this.name.hashCode() * 0x1F + this.major) * 0x1F + this.minor;
  }

  public static final class Companion {
    public Companion(NoOp marker) {
    }
  }

}
