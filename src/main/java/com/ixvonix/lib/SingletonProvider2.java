/*
 * A single Lambda class serves as five zero-argument suppliers, told apart by index. invoke
 * returns the descriptor of the serializer that the index selects: 0 to 3 pick the four numbered
 * serializers and 4 picks JsonArraySerializer.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

public final class SingletonProvider2 extends Lambda implements ResultSupplier {
    public static final SingletonProvider2 FIRST_PROVIDER = new SingletonProvider2(0);
    public static final SingletonProvider2 SECOND_PROVIDER = new SingletonProvider2(1);
    public static final SingletonProvider2 THIRD_PROVIDER = new SingletonProvider2(2);
    public static final SingletonProvider2 FOURTH_PROVIDER = new SingletonProvider2(3);
    public static final SingletonProvider2 FIFTH_PROVIDER = new SingletonProvider2(4);
    public final int index;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            FirstSerializer firstSerializer = FirstSerializer.instance;
            return FirstSerializer.descriptor;
        } else if (i == 1) {
            SecondSerializer secondSerializer = SecondSerializer.instance;
            return SecondSerializer.descriptor;
        } else if (i == 2) {
            ThirdSerializer thirdSerializer = ThirdSerializer.instance;
            return ThirdSerializer.descriptor;
        } else if (i == 3) {
            FourthSerializer fourthSerializer = FourthSerializer.instance;
            return FourthSerializer.descriptor;
        } else if (i == 4) {
            JsonArraySerializer jsonArraySerializer = JsonArraySerializer.instance;
            return JsonArraySerializer.descriptor;
        } else {
            // Any index outside 0 to 4 ends here; throw null raises a NullPointerException.
            throw null;
        }
    }

    public SingletonProvider2(int i) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.index = i;
    }
}
