/*
 * Nine marker kinds, KindA through KindI, each a final subclass with a shared INSTANCE. None of
 * them holds data, so a kind is distinguished only by its class. For example, DoubleKSerializer's
 * descriptor uses KindD.INSTANCE.
 */
package com.ixvonix.lib;

public abstract class PrimitiveType extends NamedType {
    /**
     * The NoOp argument is ignored and NamedType always receives null. Every subclass passes null
     * here, so no NoOp value is ever needed.
     */
    public PrimitiveType(NoOp noOp) {
        super(null);
    }

    public static final class KindA extends PrimitiveType {
        public static final KindA INSTANCE = new KindA();

        /**
         * Constructors are public, so instances other than INSTANCE can exist.
         */
        public KindA() {
            super(null);
        }
    }

    public static final class KindB extends PrimitiveType {
        public static final KindB INSTANCE = new KindB();

        public KindB() {
            super(null);
        }
    }

    public static final class KindC extends PrimitiveType {
        public static final KindC INSTANCE = new KindC();

        public KindC() {
            super(null);
        }
    }

    public static final class KindH extends PrimitiveType {
        public static final KindH INSTANCE = new KindH();

        public KindH() {
            super(null);
        }
    }

    public static final class KindF extends PrimitiveType {
        public static final KindF INSTANCE = new KindF();

        public KindF() {
            super(null);
        }
    }

    public static final class KindG extends PrimitiveType {
        public static final KindG INSTANCE = new KindG();

        public KindG() {
            super(null);
        }
    }

    public static final class KindE extends PrimitiveType {
        public static final KindE INSTANCE = new KindE();

        public KindE() {
            super(null);
        }
    }

    public static final class KindD extends PrimitiveType {
        public static final KindD INSTANCE = new KindD();

        public KindD() {
            super(null);
        }
    }

    public static final class KindI extends PrimitiveType {
        public static final KindI INSTANCE = new KindI();

        public KindI() {
            super(null);
        }
    }
}
