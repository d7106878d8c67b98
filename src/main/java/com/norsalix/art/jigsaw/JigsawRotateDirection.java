/*
 * Represents a clockwise rotation in whole degrees, with shared instances for 0, 90, 180 and 270
 * and a Companion lookup that maps a degree to one of them. Equality and the hash code both rest
 * on cwDegree alone, so any instance with the same degree can stand in for a constant.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@JsonObject
public final class JigsawRotateDirection {
  
  public static final Companion Companion = new Companion(null);
  public static final JigsawRotateDirection zero = new JigsawRotateDirection(0);
  public static final JigsawRotateDirection ninety = new JigsawRotateDirection(90);
  public static final JigsawRotateDirection oneEighty = new JigsawRotateDirection(180);
  public static final JigsawRotateDirection twoSeventy = new JigsawRotateDirection(270);
  /**
   * Declared after the four constants, so static initialization has already created them when the
   * list is built. Placed above them, the list would hold nulls.
   */
  public static final List<JigsawRotateDirection> all = CollectionsKt.listOf(new JigsawRotateDirection[] {zero, ninety, oneEighty, twoSeventy});
  
  @JsonField(name = "cw_degree")
  public int cwDegree;
  
  
  public JigsawRotateDirection(int cwDegree) {
    this.cwDegree = cwDegree;
  }
  
  @Override
  public boolean equals(Object o0) {
    if (this == o0) return true;
    if (!(o0 instanceof JigsawRotateDirection)) return false;
    
    JigsawRotateDirection that = (JigsawRotateDirection) o0;
    if (!(cwDegree == that.cwDegree)) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = cwDegree;
    return result;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("JigsawRotateDirection(cwDegree=").append(cwDegree).append(')') . toString();
  }
  /**
   * Used by the JSON mapper, which assigns cwDegree afterwards; until then cwDegree is 0.
   */
  public JigsawRotateDirection() {
    
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
    
    // Returns the known direction with the given degree, or zero if none matches.
    public final JigsawRotateDirection fromDegree(int degree) {
      // Matching uses exact equality without reducing modulo 360, so 360 and -90 both return zero.
      for (JigsawRotateDirection direction : all) {
        if (direction.cwDegree == degree) {
          return direction;
        }
      }
      return zero;
    }
  }
}
