package com.ixvonix.lib;

/**
 * Gift item that can also be disposed; it declares no members itself.
 */
public abstract class AbstractGiftItem extends GiftItemBase implements Disposable {
}
