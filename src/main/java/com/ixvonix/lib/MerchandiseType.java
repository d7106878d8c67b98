package com.ixvonix.lib;

/**
 * Kind of store item a Merchandise stands for: a one-time batch (its count says how many hints,
 * diamonds or coins), a lasting in-app unlock, or a subscription. Parcels store it by name().
 */
public enum MerchandiseType {
    ONE_SHOT,
    UNLIMITED,
    SUBSCRIPTION
}
