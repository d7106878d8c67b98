/*
 * Builds a replacement exception from a stored reflective constructor, and ordinal selects how the
 * cause's message and the cause itself are passed in.
 */
package com.ixvonix.lib

import java.lang.reflect.Constructor

class ThrowableWrapper(val ordinal: Int, val constructor: Any?) : (Throwable) -> Throwable? {

    // builds a copy of the given exception through the stored constructor, or null on failure
    override fun invoke(cause: Throwable): Throwable? {
        // 0 passes (message, cause), 1 passes (cause), 2 passes (message) then sets the cause, and
        // 3 uses the no-argument form then sets the cause; any failure, including a wrong cast,
        // yields null, and any other ordinal throws.
        return when (ordinal) {
            0 -> runCatching {
                (this.constructor as Constructor<*>).newInstance(cause.message, cause) as Throwable
            }.getOrNull()
            1 -> runCatching {
                (this.constructor as Constructor<*>).newInstance(cause) as Throwable
            }.getOrNull()
            2 -> runCatching {
                ((this.constructor as Constructor<*>).newInstance(cause.message) as Throwable).apply { initCause(cause) }
            }.getOrNull()
            3 -> runCatching {
                ((this.constructor as Constructor<*>).newInstance() as Throwable).apply { initCause(cause) }
            }.getOrNull()
            else -> throw NullPointerException()
        }
    }
}
