/*
 * Adapter that lets the fragment transition machinery drive androidx.transition animations,
 * casting the untyped transition arguments to Transition or TransitionSet. The merge methods
 * combine enter, exit and shared-element transitions into sets. The target methods add, swap or
 * clear the views each leaf transition animates, recursing through nested sets. The listener-based
 * methods delay visibility changes and target removal until the overall transition starts or ends,
 * and the epicenter methods fix the point the animation spreads from.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

@SuppressLint("RestrictedApi")
public class TransitionImpl extends FragmentTransitionImpl {

    /**
     * Only androidx Transition objects are accepted; anything else is left for another
     * implementation.
     */
    @Override
    public boolean canHandle(Object transition) {
        return transition instanceof Transition;
    }

    /**
     * Transition.clone gives an independent copy, so later target edits do not reach the caller's
     * instance. Null passes through as null.
     */
    @Override
    public Object cloneTransition(Object transition) {
        Transition copy = null;
        if (transition != null) {
            copy = ((Transition) transition).clone();
        }
        return copy;
    }

    /**
     * Wrapping the transition in a fresh set gives later calls, such as setTargets, a
     * TransitionSet of their own to edit.
     */
    @Override
    public Object wrapTransition(Object transition) {
        if (transition == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    /**
     * When both transition1 and transition2 exist they play one after the other, because ordering
     * 1 is sequential; otherwise whichever one exists is used as is. transition3 then plays
     * together with that result in a new set. Example: with 1 and 2 null and 3 set, the result is
     * a set holding only 3; with all three null, the result is null.
     */
    @Override
    public Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
        Transition transitionHost1 = (Transition) transition1;
        Transition transitionHost2 = (Transition) transition2;
        Transition transitionHost3 = (Transition) transition3;
        Transition transition = null;
        if (transitionHost1 != null && transitionHost2 != null) {
            transition = new TransitionSet()
                    .addTransition(transitionHost1)
                    .addTransition(transitionHost2)
                    .setOrdering(1);
        } else if (transitionHost1 != null) {
            transition = transitionHost1;
        } else if (transitionHost2 != null) {
            transition = transitionHost2;
        }
        if (transitionHost3 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (transition != null) {
                transitionSet.addTransition(transition);
            }
            transitionSet.addTransition(transitionHost3);
            return transitionSet;
        }
        return transition;
    }

    /**
     * This always returns a new set, empty when all three are null, and the default ordering plays
     * the present transitions together.
     */
    @Override
    public Object mergeTransitions(Object transition1, Object transition2, Object transition3) {
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        if (transition2 != null) {
            transitionSet.addTransition((Transition) transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition((Transition) transition3);
        }
        return transitionSet;
    }

    /**
     * The listener removes itself on end so it acts once. At that point hideView becomes GONE and
     * every view in the list becomes VISIBLE. Start, cancel, pause and resume do nothing.
     */
    @Override
    public void scheduleHideViews(Object transitionObject,
                                  final View hideView, final ArrayList<View> views) {
        Transition transition = (Transition) transitionObject;
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                hideView.setVisibility(View.GONE);
                int count = views.size();
                for (int i = 0; i < count; i++) {
                    views.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    /**
     * When the overall transition starts, each present sub-transition drops its listed views
     * through replaceTargets with null new targets, which means removal only. On end the listener
     * removes itself so this happens once.
     */
    @Override
    public void scheduleRemoveTargets(Object overallTransitionObject,
                                      final Object enterTransition, final ArrayList<View> enterViews,
                                      final Object exitTransition, final ArrayList<View> exitViews,
                                      final Object sharedElementsTransition,
                                      final ArrayList<View> sharedElementsIn) {
        Transition transition = (Transition) overallTransitionObject;
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (enterTransition != null) {
                    replaceTargets(enterTransition, enterViews, null);
                }
                if (exitTransition != null) {
                    replaceTargets(exitTransition, exitViews, null);
                }
                if (sharedElementsTransition != null) {
                    replaceTargets(sharedElementsTransition, sharedElementsIn, null);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
            }
        });
    }

    /**
     * The set's own targets are replaced with the given views followed by nonExistentView, which
     * also goes onto views before they are pushed to the child transitions. This keeps every
     * target list non-empty, since a transition with no targets acts on every view. Note that the
     * caller's list is modified.
     */
    @Override
    public void setTargets(Object transitionObject, View nonExistentView, ArrayList<View> views) {
        TransitionSet set = (TransitionSet) transitionObject;
        List<View> targets = set.targets;
        targets.clear();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            FragmentTransitionImpl.addTargetToList(targets, views.get(i));
        }
        targets.add(nonExistentView);
        views.add(nonExistentView);
        addTargets(set, views);
    }

    /**
     * Sets are walked recursively. A leaf receives the views only when it has no target ids and no
     * view targets yet, so a transition already aimed somewhere keeps its aim. Null does nothing.
     */
    @Override
    public void addTargets(Object transitionObject, ArrayList<View> views) {
        Transition transition = (Transition) transitionObject;
        if (transition == null) {
            return;
        }
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.transitions.size();
            for (int i = 0; i < count; i++) {
                Transition child = set.getTransitionAt(i);
                addTargets(child, views);
            }
        } else if (!hasNoTargets(transition)) {
            List<View> targets = transition.targets;
            if (FragmentTransitionImpl.isNullOrEmpty(targets)) {
                int count = views.size();
                for (int i = 0; i < count; i++) {
                    transition.addTarget(views.get(i));
                }
            }
        }
    }

    /**
     * True when the transition lists target ids. The two terms with a null argument are always
     * false, so the result depends on targetIds alone.
     */
    public static boolean hasNoTargets(Transition transition) {
        return !FragmentTransitionImpl.isNullOrEmpty(transition.targetIds)
                || !FragmentTransitionImpl.isNullOrEmpty(null)
                || !FragmentTransitionImpl.isNullOrEmpty(null);
    }

    /**
     * The callback hands back the very Rect it was given, so later changes the caller makes to
     * that rect move the epicenter. A null transition is ignored.
     */
    @Override
    public void setEpicenter(Object transitionObject, Rect epicenter) {
        if (transitionObject != null) {
            ((Transition) transitionObject).setEpicenterCallback(
                    new Transition.EpicenterCallback() {
                        @Override
                        public Rect onGetEpicenter(Transition transition) {
                            return epicenter;
                        }
                    });
        }
    }

    /**
     * The view's screen bounds are measured once, at this call, so the epicenter stays where the
     * view was then even if it moves later. A null view leaves the transition untouched.
     */
    @Override
    public void setEpicenterToView(Object transitionObject, final View view) {
        if (view != null) {
            final Transition transition = (Transition) transitionObject;
            final Rect epicenter = new Rect();
            getBoundsOnScreen(view, epicenter);
            transition.setEpicenterCallback(
                    new Transition.EpicenterCallback() {
                        @Override
                        public Rect onGetEpicenter(Transition transition) {
                            return epicenter;
                        }
                    });
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObject) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transitionObject);
    }

    /**
     * A leaf changes only when its targets have the same size as oldTargets and contain all of
     * them. New targets are added before the old ones are removed, so the list is not empty in
     * between. Example: targets [a,b] with old [b,a] and new [c] end as [c], while targets [a,b,c]
     * with old [a,b] are left alone.
     */
    @Override
    public void replaceTargets(Object transitionObject,
                               ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        Transition transition = (Transition) transitionObject;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.transitions.size();
            for (int i = 0; i < count; i++) {
                Transition child = set.getTransitionAt(i);
                replaceTargets(child, oldTargets, newTargets);
            }
        } else if (!hasNoTargets(transition)) {
            List<View> targets = transition.targets;
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                int newTargetsSize = newTargets == null ? 0 : newTargets.size();
                int i;
                for (i = 0; i < newTargetsSize; i++) {
                    transition.addTarget(newTargets.get(i));
                }
                for (i = oldTargets.size() - 1; i >= 0; i--) {
                    transition.removeTarget(oldTargets.get(i));
                }
            }
        }
    }

    /**
     * A null transition is ignored.
     */
    @Override
    public void addTarget(Object transitionObject, View view) {
        if (transitionObject != null) {
            ((Transition) transitionObject).addTarget(view);
        }
    }

    /**
     * A null transition is ignored.
     */
    @Override
    public void removeTarget(Object transitionObject, View view) {
        if (transitionObject != null) {
            ((Transition) transitionObject).removeTarget(view);
        }
    }

    /**
     * The set's own targets become newTargets directly, after which its leaves swap oldTargets for
     * newTargets through replaceTargets. A null set does nothing, but newTargets must be non-null
     * because addAll is called on it.
     */
    @Override
    public void replaceTargetsAll(Object transitionObject,
                                  ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        TransitionSet set = (TransitionSet) transitionObject;
        if (set != null) {
            set.targets.clear();
            set.targets.addAll(newTargets);
            replaceTargets(set, oldTargets, newTargets);
        }
    }
}
