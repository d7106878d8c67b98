package com.ixvonix.lib;

/**
 * Supplier for AppContextViewModel's lazy state. One shared instance holds no fields.
 */
public final class LazyStateInitializer extends Lambda implements ResultSupplier {
    public static final LazyStateInitializer instance = new LazyStateInitializer();

    public LazyStateInitializer() {
        super(0);
    }

    @Override // com.ixvonix.lib.ResultSupplier
    public Object invoke() {
        // Returns the repository's current data each time it is invoked.
        return AppRepository.Companion.getInstance().data;
    }
}
