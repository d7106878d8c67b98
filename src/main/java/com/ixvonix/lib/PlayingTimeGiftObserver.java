package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Shows the Library's playing-time guide (the clock under the header) with the minutes spent
 * painting (PlayingTimeGiftCallable); on error the guide stays hidden. The subscription is kept on
 * the fragment, which disposes of it with its view.
 */
public final class PlayingTimeGiftObserver implements SingleObserver<Integer> {
    public final TaskListContainerFragment fragment;
    public final FragmentActivity activity;

    public PlayingTimeGiftObserver(TaskListContainerFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.setDisposable(d);
    }

    @Override
    public void onSuccess(Integer minutes) {
        if (fragment.getTvPlayingTimeDescription() != null) {
            fragment.getTvPlayingTimeDescription().setText(activity.getString(R.string.playing_time_guide_minutes, minutes));
        }
        if (fragment.getClPlayingTimeGuide() != null) {
            fragment.getClPlayingTimeGuide().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getClPlayingTimeGuide() != null) {
            fragment.getClPlayingTimeGuide().setVisibility(View.GONE);
        }
    }
}
