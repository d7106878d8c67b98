/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * system property and exposes it as a constant.
 */
package com.ixvonix.lib;

public final class JavaVersion {
    public static final int javaMajorVersion;

    static {
        String property = System.getProperty("java.version");
        int version;
        try {
            // Splitting on dots and underscores handles both schemes: "1.8.0_292" gives 1 and then
            // 8, while "17.0.2" gives 17.
            String[] split = property.split("[._]");
            version = Integer.parseInt(split[0]);
            if (version == 1 && split.length > 1) {
                version = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            version = -1;
        }
        // For example, "11-ea" does not split, so parseInt fails; the leading digits "11" are then
        // used instead.
        if (version == -1) {
            // fall back to the leading digits of the version string
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < property.length(); i++) {
                    char charAt = property.charAt(i);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                }
                version = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
            }
        }
        // If neither parse works, for instance because the string does not start with a digit, the
        // constant becomes 6.
        javaMajorVersion = version == -1 ? 6 : version;
    }
}
