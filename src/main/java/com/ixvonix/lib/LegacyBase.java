/*
 * Deprecated empty subclass that adds nothing to BaseActivity.
 */
package com.ixvonix.lib;

@Deprecated
public class LegacyBase extends BaseActivity {}
