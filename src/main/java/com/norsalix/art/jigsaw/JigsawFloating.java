/*
 * Holds one piece's placement: a list of ids, an x/y position and a clockwise rotation. It is the
 * JSON model that the mapper fills through the no-argument constructor and the public fields, and
 * equality and hashing compare all four values.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonObject
public final class JigsawFloating {
  @JsonField(name = "id_list")
  public List<String> idList;
  @JsonField(name = "x")
  public float posX;
  @JsonField(name = "y")
  public float posY;
  @JsonField(name = "rotate_direction")
  public JigsawRotateDirection rotateDirection;
  
  
  public JigsawFloating(List<String> idList, float posX, float posY, JigsawRotateDirection rotateDirection) {
    Intrinsics.checkNotNullParameter(idList, "idList");
    Intrinsics.checkNotNullParameter(rotateDirection, "rotateDirection");
    this.idList = idList;
    this.posX = posX;
    this.posY = posY;
    this.rotateDirection = rotateDirection;
  }
  
  @Override
  public int hashCode() {
    // With the default values the list hash is 1, so the result is 31, then (0+31)*31 = 961, then
    // 961*31 = 29791, plus cwDegree 0, giving 29791.
    int result = idList.hashCode() * 31;
    result = (java.lang.Float.floatToIntBits(posX) + result) * 31;
    result = (java.lang.Float.floatToIntBits(posY) + result) * 31;
    result = (rotateDirection.cwDegree) + result;
    return result;
  }
  public JigsawFloating() {
    // Starts from an empty list, the origin and the shared zero rotation, which parse then
    // overwrites field by field.
    this(EmptyList.INSTANCE, 0.0f, 0.0f, JigsawRotateDirection.Companion.fromDegree(0));
  }
  
  @Override
  public boolean equals(Object o0) {
    if (this == o0) return true;
    if (!(o0 instanceof JigsawFloating)) return false;
    
    JigsawFloating that = (JigsawFloating) o0;
    if (!Intrinsics.areEqual(idList, that.idList)) return false;
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
    // equals consistent with the floatToIntBits values used in hashCode.
    if (Float.compare(posX, that.posX) != 0) return false;
    if (Float.compare(posY, that.posY) != 0) return false;
    if (!Intrinsics.areEqual(rotateDirection, that.rotateDirection)) return false;
    return true;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("JigsawFloating(idList=").append(idList).append(", x=").append(posX).append(", y=").append(posY).append(", rotateDirection=").append(rotateDirection).append(')') . toString();
  }
}
