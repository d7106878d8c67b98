/*
 * Holds one BannersRepository and rejects null at construction through Kotlin's parameter check.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class BannersRepositoryHolder {

    public final BannersRepository bannersRepository;

    public BannersRepositoryHolder(BannersRepository bannersRepository) {
        Intrinsics.checkNotNullParameter(bannersRepository, "bannersRepository");
        this.bannersRepository = bannersRepository;
    }
}
