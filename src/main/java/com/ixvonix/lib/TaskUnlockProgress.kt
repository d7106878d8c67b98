package com.ixvonix.lib

/**
 * How a recommend card's picture is being unlocked: the unlock type (0 none: the unlock ad decides;
 * 3 and others: the handler's unlockByType) and its value (e.g. what was paid or watched).
 */
class TaskUnlockProgress(@JvmField val unlockType: Int, @JvmField val unlockValue: String?)
