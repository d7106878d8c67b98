/*
 * Appends count placeholders joined by commas, so 3 gives ?,?,? while zero or a negative count
 * appends nothing.
 */
package com.ixvonix.lib;

public class SqlUtils {

  public static void appendPlaceholders(StringBuilder builder, int count) {
    for (int i = 0; i < count; i++) {
      builder.append("?");
      if (i < count - 1) {
        builder.append(",");
      }
    }
  }


}
