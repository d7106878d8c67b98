package com.ixvonix.lib;

/**
 * The app's base activity under the name FirebaseVerificationActivity extends.
 */
public class BaseCompatActivity extends BaseActivity {
}
