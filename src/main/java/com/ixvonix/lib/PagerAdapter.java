package com.ixvonix.lib;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages inside of a ViewPager.
 */
public abstract class PagerAdapter {

    /**
     * Holds the data set observers of this adapter.
     */
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Returns the number of pages.
     *
     * @return the number of pages to display
     */
    public abstract int getCount();

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Create the page for the given {@code position}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Remove a page for the given position.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Called to inform the adapter that the object is the primary item.
     *
     * @param container The containing {@link View} in which the page will be shown.
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by {@link
     *                  #instantiateItem(ViewGroup, int)}.
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    /**
     * Called when the <code>container</code> is about to start updating pages.
     *
     * @param container The containing {@link View} which is displaying this adapter's page views.
     */
    public abstract void startUpdate(ViewGroup container);

    /**
     * Called when the <code>container</code> is done updating pages.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    public abstract void finishUpdate(ViewGroup container);

    /**
     * Return a title representing the page at <code>position</code>.
     *
     * @param position the page position to return the title of
     * @return Title of the <code>position</code>
     */
    public abstract CharSequence getPageTitle(int position);

    /**
     * Save any instance state associated with this adapter and its pages.
     *
     * @return saved instance state.
     */
    public abstract Parcelable saveState();

    /**
     * Restore any instance state associated with this adapter and its pages that was previously
     * saved by {@link #saveState()}.
     *
     * @param state  state previously saved by a call to {@link #saveState()}
     * @param loader A ClassLoader that should be used to instantiate any restored objects.
     */
    public abstract void restoreState(Parcelable state, ClassLoader loader);

}
