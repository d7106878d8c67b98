/*
 * Abstract base combining the gift item base with RxJava's Disposable contract.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

public abstract class AbstractGiftItem extends GiftItemBase implements Disposable {
}
