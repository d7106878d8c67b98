/*
 * Class with a single public static instance slot, which starts null and is set from outside.
 */
package com.ixvonix.lib;

public class SingletonHolder {
  public static SingletonHolder instance;
}
