package com.ixvonix.lib;

/**
 * Which skin the screens draw with. This build ships the default skin only, so skinEnabled stays
 * false and the screens keep their layouts' own icons and colours; the skin type asked for by the
 * skinned branches is always the default one.
 */
public final class SkinResManager {
    public static final SkinResManager INSTANCE = new SkinResManager();
    public static final int SKIN_DEFAULT = 0;
    public static boolean skinEnabled = false;

    private SkinResManager() {
    }

    public static int getSkinType() {
        return SKIN_DEFAULT;
    }

    /** The skin type whose resources are looked up (see getSkinType). */
    public static int getRes() {
        return getSkinType();
    }

    /** Readies the skin's resources before a skinned screen reads them; the default skin needs none. */
    public static int prepareResources() {
        return getSkinType();
    }
}
