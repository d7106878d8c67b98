/*
 * Performs checked casts that raise Kotlin-style errors. castToCollection rejects objects marked
 * read-only before a plain cast to Collection. requireFunctionArity accepts null, or a Function
 * whose arity, as found by isFunctionOfArity, equals the requested one. Each failure raises a
 * ClassCastException whose stack trace sanitizeStackTrace trims, so the top frames lie outside
 * TypeCasts.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collection;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Утилиты приведения типов с проверкой маркеров коллекций и арности функций.
 */
public class TypeCasts {

    /**
     * Приводит {@code obj} к мутабельной коллекции.
     * Кидает {@link ClassCastException} при несоответствии.
     */
    public static Collection castToCollection(Object obj) {
        // Read-only коллекция (KMappedMarker без MutableMarker) не может считаться мутабельной.
        if (obj instanceof KMappedMarker && !(obj instanceof MutableMarker)) {
            throwClassCast(obj, "kotlin.collections.MutableCollection");
            return null; // недостижимо
        }
        try {
            // A null obj passes this cast and comes back as null; any other non-Collection throws
            // here.
            return (Collection) obj;
        } catch (ClassCastException e) {
            // The same exception is rethrown after its TypeCasts frames are cut, so the trace
            // starts at the caller.
            sanitizeStackTrace(e, TypeCasts.class.getName());
            throw e;
        }
    }

    /**
     * Кидает ClassCastException с сообщением формата "X cannot be cast to Y".
     */
    public static void throwClassCast(Object obj, String targetClassName) {
        // A null obj is reported as the literal "null", since getClass() can't be called on it.
        String fromName = obj == null ? "null" : obj.getClass().getName();
        ClassCastException e = new ClassCastException(fromName + " cannot be cast to " + targetClassName);
        sanitizeStackTrace(e, TypeCasts.class.getName());
        throw e;
    }

    /**
     * Finds the deepest frame belonging to classNameToDrop and drops it and every frame above it;
     * e.g. [TypeCasts.throwClassCast, TypeCasts.castToCollection, Caller.run] gives last = 1 and
     * keeps only [Caller.run].
     */
    private static void sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) last = i;
        }
        // With no matching frame, last stays -1 and the copy from index 0 keeps the whole trace.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
    }

    /**
     * Проверяет, что функция имеет нужную арность, кидает ClassCastException если нет.
     * {@code null} пропускается без проверки.
     */
    public static Object requireFunctionArity(Object obj, int expectedArity) {
        // Null returns at once without an arity check.
        if (obj == null || isFunctionOfArity(obj, expectedArity)) return obj;
        throwClassCast(obj, "kotlin.jvm.functions.Function" + expectedArity);
        // Not reached, because throwClassCast always throws; the return exists only because the
        // method must return a value.
        return obj;
    }

    /**
     * Returns false for anything that isn't a Function. ArityFunction is tested first, so its
     * getArity() decides even if the object also implements a fixed-arity interface; otherwise the
     * first interface that matches in the chain sets the arity.
     */
    public static boolean isFunctionOfArity(Object obj, int expectedArity) {
        if (!(obj instanceof Function)) return false;
        int arity;
        if (obj instanceof ArityFunction) arity = ((ArityFunction) obj).getArity();
        else if (obj instanceof Function0) arity = 0;
        else if (obj instanceof Function1) arity = 1;
        else if (obj instanceof TwoArgFunction) arity = 2;
        else if (obj instanceof TriFunction) arity = 3;
        else if (obj instanceof QuadFunction) arity = 4;
        else if (obj instanceof Function5Callback) arity = 5;
        else if (obj instanceof SixParamFunction) arity = 6;
        else if (obj instanceof Function7) arity = 7;
        else if (obj instanceof Function8) arity = 8;
        else if (obj instanceof FunctionNine) arity = 9;
        else if (obj instanceof Function10) arity = 10;
        else if (obj instanceof Function11) arity = 11;
        else if (obj instanceof Function12) arity = 12;
        else if (obj instanceof Function13) arity = 13;
        else if (obj instanceof Function14) arity = 14;
        else if (obj instanceof Function15) arity = 15;
        else if (obj instanceof Function16) arity = 16;
        else if (obj instanceof Function17) arity = 17;
        else if (obj instanceof Function18) arity = 18;
        else if (obj instanceof Function19) arity = 19;
        else if (obj instanceof Function20) arity = 20;
        else if (obj instanceof Function21) arity = 21;
        else if (obj instanceof Function22) arity = 22;
        else arity = -1; // неизвестная арность
        // Unknown function kinds carry -1, so they match only when expectedArity is itself -1.
        return arity == expectedArity;
    }
}
