/*
 * Groups child transitions and runs them either all together or one after another, passing
 * settings down to each child. addTransition stores the child, points its q back at this set and
 * copies down the settings already given to the set; changeFlags bits record which setters ran. y
 * attaches one shared TransitionSetListener to every child: the first child's a callback makes the
 * set call F, and when the last child reports c the set calls m. With ordering 1, y calls y only
 * on the first child and chains each later child's y to its predecessor's c.
 */
package com.ixvonix.lib;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import androidx.transition.Transition;

public class TransitionSet extends Transition {
    /**
     * Bits recording which setters ran on the set: 1 by B, 2 by D, 4 by C, 8 by A. addTransition
     * reads them to give a child added later the same settings, and nothing clears them.
     */
    public int changeFlags;
    /**
     * True for ordering 0, the default, where y calls y on every child at once; false for ordering
     * 1.
     */
    public boolean playTogether;
    /**
     * Set by the first child's a callback so F runs only once per run, and reset when
     * transitionCount reaches zero.
     */
    public boolean started;
    /**
     * Children yet to report c in the current run; y sets it to the child count.
     */
    public int transitionCount;
    public ArrayList<Transition> transitions;

    /**
     * One instance is shared by all children of a run and counts their c callbacks down.
     */
    public static class TransitionSetListener extends bl {
        public TransitionSet transitionSet;

        public TransitionSetListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void c(Transition transition) {
            TransitionSet transitionSet = this.transitionSet;
            // With three children the count goes 3, 2, 1, 0, and only the third c calls m; each
            // child then has this listener passed to its v.
            int i = transitionSet.transitionCount - 1;
            transitionSet.transitionCount = i;
            if (i == 0) {
                transitionSet.started = false;
                transitionSet.m();
            }
            transition.v(this);
        }

        @Override
        public void a(Transition transition) {
            TransitionSet transitionSet = this.transitionSet;
            // Later a callbacks in the same run find started true and do nothing.
            if (!transitionSet.started) {
                transitionSet.F();
                this.transitionSet.started = true;
            }
        }
    }

    public TransitionSet() {
        this.transitions = new ArrayList<>();
        this.playTogether = true;
        this.started = false;
        this.changeFlags = 0;
    }

    @Override
    public Transition E(long j) {
        // Only the set's own j changes here; l later adds it to the children's.
        this.j = j;
        return this;
    }

    @Override
    public String G(String indent) {
        String result = super.G(indent);
        for (int i = 0; i < this.transitions.size(); i++) {
            StringBuilder appendLine = Analytics2.appendLine(result, "\n");
            // Each child's text goes on a new line with the indent two spaces deeper, so a nested
            // set's children sit two more spaces in.
            appendLine.append(this.transitions.get(i).G(indent + "  "));
            result = appendLine.toString();
        }
        return result;
    }

    public TransitionSet addTransition(Transition transition) {
        this.transitions.add(transition);
        // clone sets q the same way for copied children.
        transition.q = this;
        long k = this.k;
        // A negative k is not copied to the child; z likewise pushes only values of 0 or more.
        if (k >= 0) {
            transition.z(k);
        }
        if ((this.changeFlags & 1) != 0) {
            transition.B(this.l);
        }
        if ((this.changeFlags & 2) != 0) {
            transition.D(null);
        }
        if ((this.changeFlags & 4) != 0) {
            transition.C(this.B);
        }
        if ((this.changeFlags & 8) != 0) {
            transition.A(this.A);
        }
        return this;
    }

    public Transition getTransitionAt(int index) {
        // Out-of-range indexes give null rather than an exception.
        if (index < 0 || index >= this.transitions.size()) {
            return null;
        }
        return this.transitions.get(index);
    }

    public TransitionSet setOrdering(int ordering) {
        // Only 0 and 1 are accepted; 2, for example, throws AndroidRuntimeException.
        if (ordering == 0) {
            this.playTogether = true;
        } else if (ordering == 1) {
            this.playTogether = false;
        } else {
            throw new AndroidRuntimeException(Analytics2.concatWithValue("Invalid parameter for TransitionSet ordering: ", ordering));
        }
        return this;
    }

    @Override
    public Transition a(Transition.d listener) {
        super.a(listener);
        return this;
    }

    @Override
    public Transition b(View target) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).b(target);
        }
        // The target goes to b of every child and into this set's own n list; w passes it to w of
        // every child and removes it from n.
        this.n.add(target);
        return this;
    }

    @Override
    public void d(gl transitionValues) {
        // Children see the values only when this set's s returns true for the view, and then only
        // children whose own s does; each such child is added to the c list. g follows the same
        // rule.
        if (s(transitionValues.b)) {
            for (Transition next : this.transitions) {
                if (next.s(transitionValues.b)) {
                    next.d(transitionValues);
                    transitionValues.c.add(next);
                }
            }
        }
    }

    @Override
    public void f(gl transitionValues) {
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).f(transitionValues);
        }
    }

    @Override
    public void g(gl transitionValues) {
        if (s(transitionValues.b)) {
            for (Transition next : this.transitions) {
                if (next.s(transitionValues.b)) {
                    next.g(transitionValues);
                    transitionValues.c.add(next);
                }
            }
        }
    }

    @Override
    public Transition clone() {
        TransitionSet transitionSet = (TransitionSet) super.clone();
        // The copy gets its own list of cloned children whose q points at the copy, so later
        // changes to one set's children do not reach the other.
        transitionSet.transitions = new ArrayList<>();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition clone = this.transitions.get(i).clone();
            transitionSet.transitions.add(clone);
            clone.q = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public void l(ViewGroup sceneRoot, ViewHolderCache startValues, ViewHolderCache endValues, ArrayList<gl> startValuesList, ArrayList<gl> endValuesList) {
        long startDelay = this.j;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition transition = this.transitions.get(i);
            // With j not positive, the children's j are left as they are. Otherwise every child,
            // or only the first when playing in sequence, gets E called with its j plus the set's
            // j: a set at 200 with a child at 50 gives 250, and with a child at 0 gives 200.
            if (startDelay <= 0 || (!this.playTogether && i != 0)) {
                transition.l(sceneRoot, startValues, endValues, startValuesList, endValuesList);
            } else {
                long delay = transition.j;
                if (delay > 0) {
                    transition.E(delay + startDelay);
                } else {
                    transition.E(startDelay);
                }
                transition.l(sceneRoot, startValues, endValues, startValuesList, endValuesList);
            }
        }
    }

    @Override
    public void u(View sceneRoot) {
        // x below follows the same order: the set first, then every child with the same root.
        super.u(sceneRoot);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).u(sceneRoot);
        }
    }

    @Override
    public Transition v(Transition.d listener) {
        super.v(listener);
        return this;
    }

    @Override
    public void y() {
        // An empty set calls F and then m at once, the same pair the listener calls around a run
        // with children.
        if (this.transitions.isEmpty()) {
            F();
            m();
            return;
        }
        // The listener is attached and the count set before any child's y, so a child that reports
        // c at once is still counted.
        TransitionSetListener transitionSetListener = new TransitionSetListener(this);
        for (Transition transition : this.transitions) {
            transition.a(transitionSetListener);
        }
        this.transitionCount = this.transitions.size();
        if (this.playTogether) {
            for (Transition transition : this.transitions) {
                transition.y();
            }
            return;
        }
        // each child starts when the previous one has ended
        for (int i = 1; i < this.transitions.size(); i++) {
            Transition transition = this.transitions.get(i - 1);
            final Transition next = this.transitions.get(i);
            transition.a(new bl() {
                @Override
                public void c(Transition transition2) {
                    next.y();
                    transition2.v(this);
                }
            });
        }
        Transition nextTransition = this.transitions.get(0);
        // Only the first child gets y here; each later one waits for its predecessor's c.
        if (nextTransition != null) {
            nextTransition.y();
        }
    }

    @Override
    public Transition z(long k) {
        ArrayList<Transition> arrayList;
        this.k = k;
        // A negative k is kept on the set but not pushed to the children.
        if (k >= 0 && (arrayList = this.transitions) != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                this.transitions.get(i).z(k);
            }
        }
        return this;
    }

    @Override
    public Transition B(TimeInterpolator interpolator) {
        this.changeFlags |= 1;
        ArrayList<Transition> arrayList = this.transitions;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                this.transitions.get(i).B(interpolator);
            }
        }
        // Stored on the set so addTransition can give it to children added later.
        this.l = interpolator;
        return this;
    }

    @Override
    public void A(Transition.c epicenterCallback) {
        this.A = epicenterCallback;
        this.changeFlags |= 8;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).A(epicenterCallback);
        }
    }

    @Override
    public void C(uk pathMotion) {
        if (pathMotion == null) {
            // A null pathMotion makes the set keep Transition.g, while the children still receive
            // the argument as passed, null included.
            this.B = Transition.g;
        } else {
            this.B = pathMotion;
        }
        this.changeFlags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                this.transitions.get(i).C(pathMotion);
            }
        }
    }

    @Override
    public void D(dl propagation) {
        this.changeFlags |= 2;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).D(propagation);
        }
    }

    @Override
    public Transition w(View target) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).w(target);
        }
        this.n.remove(target);
        return this;
    }

    @Override
    public void x(View sceneRoot) {
        super.x(sceneRoot);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).x(sceneRoot);
        }
    }
}
