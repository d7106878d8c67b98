/*
 * Identifies a piece by its id together with a clockwise rotation. It serves as a JSON model whose
 * mapper fills the public fields after the no-argument constructor runs, and equality and hashing
 * depend on both values.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

@JsonObject
public final class JigsawPending {
  @JsonField(name = "id")
  public String id;
  @JsonField(name = "rotate_direction")
  public JigsawRotateDirection rotateDirection;
  
  
  public JigsawPending(String id, JigsawRotateDirection rotateDirection) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(rotateDirection, "rotateDirection");
    this.id = id;
    this.rotateDirection = rotateDirection;
  }
  
  @Override
  public int hashCode() {
    // For id "a" (hash 97) at 90 degrees the result is 97*31 + 90 = 3097.
    int result = id.hashCode() * 31;
    result = (rotateDirection.cwDegree) + result;
    return result;
  }
  public JigsawPending() {
    // Defaults to an empty id and the shared zero rotation instance.
    this("", JigsawRotateDirection.Companion.fromDegree(0));
  }
  
  @Override
  public boolean equals(Object o0) {
    if (this == o0) return true;
    if (!(o0 instanceof JigsawPending)) return false;
    
    JigsawPending that = (JigsawPending) o0;
    if (!Intrinsics.areEqual(id, that.id)) return false;
    if (!Intrinsics.areEqual(rotateDirection, that.rotateDirection)) return false;
    return true;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("JigsawPending(id=").append(id).append(", rotateDirection=").append(rotateDirection).append(')') . toString();
  }
}
