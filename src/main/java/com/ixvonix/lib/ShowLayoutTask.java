/*
 * Runnable that makes the presenter's overlay layout visible and then schedules it to be hidden
 * again on the presenter's uiHandler.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdkUtils;

public class ShowLayoutTask implements Runnable
{
    public final VideoInterstitialPresenter target;

    public ShowLayoutTask(final VideoInterstitialPresenter target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        RelativeLayout layout = target.overlayLayout;
        // With no overlay layout, nothing is shown and no hide is scheduled.
        if ( layout != null )
        {
            layout.setVisibility( View.VISIBLE );

            // Hide the layout again after two seconds.
            AppLovinSdkUtils.runOnUiThreadDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    target.overlayLayout.setVisibility( View.GONE );
                }
            }, 2000L, target.uiHandler );
        }
    }
}
