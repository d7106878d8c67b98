package com.ixvonix.lib;

/**
 * The app's base activity under the name ModuleEventDetailActivity extends.
 */
public class BaseEventActivity extends BaseActivity {
}
