/*
 * Decides whether a view holds sensitive input. Only a TextView can qualify, and it does if any
 * check matches, tried in this order: password, card number, person name, postal address, phone,
 * email. Each check runs only when all earlier ones failed. Each one is wrapped so that a
 * CrashHandler crash flag or a thrown error counts as no match instead of stopping the chain. The
 * outer try returns false on any other failure.
 */
package com.ixvonix.lib;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

public class SensitiveInputDetector {
    public static boolean isSensitiveInput(View view) {
        if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
            return false;
        }
        // z stays false for views that are not TextViews; it is set true only when some check
        // matches.
        boolean z = false;
        try {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                boolean isPassword;
                if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                    isPassword = false;
                } else {
                    try {
                        // 128 is the text password variation value, and the whole input type must
                        // equal it for this branch. Otherwise, a PasswordTransformationMethod on
                        // the view still counts as a password.
                        isPassword = textView.getInputType() == 128 || (textView.getTransformationMethod() instanceof PasswordTransformationMethod);
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(th, SensitiveInputDetector.class);
                        isPassword = false;
                    }
                }
                if (!isPassword) {
                    boolean isCardNumber = false;
                    if (!CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                        try {
                            // Luhn checksum over a 12 to 19 digit number
                            String replaceAll = ViewTextUtils.getText(textView).replaceAll("\\s", "");
                            // Whitespace is removed first, so spaced groups of digits count only
                            // their digits toward the 12..19 length range.
                            int length = replaceAll.length();
                            if (length >= 12 && length <= 19) {
                                int i = 0;
                                boolean doubled = false;
                                boolean allDigits = true;
                                // Walks the digits from the right and doubles every second one. A
                                // doubled value above 9 becomes its digit sum: 7 doubles to 14 and
                                // becomes 5. For "000000000018" the sum is 8 + 2 = 10, which
                                // divides by 10, so it matches.
                                for (int i2 = length - 1; i2 >= 0; i2--) {
                                    int charAt = replaceAll.charAt(i2);
                                    // Any character outside '0'..'9' ends the walk and rules out a
                                    // card number.
                                    if (charAt < 48 || charAt > 57) {
                                        allDigits = false;
                                        break;
                                    }
                                    int i3 = charAt - 48;
                                    if (doubled) {
                                        i3 *= 2;
                                        if (i3 > 9) {
                                            i3 = (i3 % 10) + 1;
                                        }
                                    }
                                    i += i3;
                                    doubled ^= true;
                                }
                                isCardNumber = allDigits && i % 10 == 0;
                            }
                        } catch (Throwable th2) {
                            CrashHandler.handleThrowable(th2, SensitiveInputDetector.class);
                        }
                    }
                    if (!isCardNumber) {
                        boolean isPersonName;
                        if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                            isPersonName = false;
                        } else {
                            try {
                                // Masking with TYPE_MASK_VARIATION compares only the variation
                                // bits, so the class bits of the input type do not affect this
                                // test.
                                isPersonName = (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                            } catch (Throwable th3) {
                                CrashHandler.handleThrowable(th3, SensitiveInputDetector.class);
                                isPersonName = false;
                            }
                        }
                        if (!isPersonName) {
                            boolean isPostalAddress;
                            if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                                isPostalAddress = false;
                            } else {
                                try {
                                    isPostalAddress = (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
                                } catch (Throwable th4) {
                                    CrashHandler.handleThrowable(th4, SensitiveInputDetector.class);
                                    isPostalAddress = false;
                                }
                            }
                            if (!isPostalAddress) {
                                boolean isPhone;
                                if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                                    isPhone = false;
                                } else {
                                    try {
                                        // 3 is the phone input class. The whole input type must
                                        // equal it, so extra flags prevent a match.
                                        isPhone = textView.getInputType() == 3;
                                    } catch (Throwable th5) {
                                        CrashHandler.handleThrowable(th5, SensitiveInputDetector.class);
                                        isPhone = false;
                                    }
                                }
                                if (!isPhone) {
                                    boolean isEmail;
                                    if (CrashHandler.isObjectCrashing(SensitiveInputDetector.class)) {
                                        isEmail = false;
                                    } else {
                                        try {
                                            // 32 is the email-address variation value, compared
                                            // against the whole input type. Failing that, the
                                            // current text is matched against the platform email
                                            // pattern; null or empty text is not an email.
                                            if (textView.getInputType() == 32) {
                                                isEmail = true;
                                            } else {
                                                String text = ViewTextUtils.getText(textView);
                                                isEmail = text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text).matches();
                                            }
                                        } catch (Throwable th6) {
                                            CrashHandler.handleThrowable(th6, SensitiveInputDetector.class);
                                            isEmail = false;
                                        }
                                    }
                                    // False is returned here only when every check has failed; any
                                    // match falls through and sets z to true.
                                    if (!isEmail) {
                                        return z;
                                    }
                                }
                            }
                        }
                    }
                }
                z = true;
            }
            return z;
        } catch (Throwable th7) {
            CrashHandler.handleThrowable(th7, SensitiveInputDetector.class);
            return false;
        }
    }
}
