package com.ixvonix.lib;

/**
 * Keeps one repository reference, fixed at construction.
 */
public final class BannersRepositoryHolder {

    public final BannersRepository bannersRepository;

    public BannersRepositoryHolder(BannersRepository bannersRepository) {
        Intrinsics.e(bannersRepository, "bannersRepository");
        this.bannersRepository = bannersRepository;
    }
}
