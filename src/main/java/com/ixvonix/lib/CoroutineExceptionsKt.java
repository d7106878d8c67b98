package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

/**
 * Passes an uncaught coroutine exception to every registered {@link CoroutineExceptionHandler},
 * then to the current thread's uncaught exception handler.
 *
 * @param context the context in which the coroutine that threw the given exception was running.
 * @param exception the exception thrown by the coroutine.
 */
public
final class CoroutineExceptionsKt {
    /**
     * The handlers are loaded once, when the class is initialized.
     */
    public static final List<CoroutineExceptionHandler> handlers = KotlinStdlib.toList(KotlinStdlib.asSequence(ExceptionHandlerLoader.load()));

    /**
     * Every loaded handler gets the exception, and one that throws does not stop the rest. The
     * thread's handler is called last in all cases.
     */
    public static final void handleCoroutineException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        Throwable finalException;
        Iterator<CoroutineExceptionHandler> iterator = CoroutineExceptionsKt.handlers.iterator();
        while(iterator.hasNext()) {
            CoroutineExceptionHandler handler = iterator.next();
            try {
                handler.handleException(context, exception);
            }
            catch(Throwable handlerException) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // A handler that rethrows the same exception passes it on unchanged. Any other
                // failure is wrapped, with the original added as suppressed.
                if(exception == handlerException) {
                    finalException = exception;
                }
                else {
                    finalException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    KotlinStdlib.addSuppressed(finalException, exception);
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, finalException);
            }
        }

        // This runs even when all handlers succeeded, and it is the only step when there are none.
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
