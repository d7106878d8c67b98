package com.ixvonix.lib;

/**
 * The app's base activity under the name SearchActivity extends.
 */
public class AppBaseActivity extends BaseActivity {
}
