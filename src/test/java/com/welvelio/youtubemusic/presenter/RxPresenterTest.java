/*
 * Checks that attachView stores the view in mMvpView and detachView clears it and disposes every
 * subscription added with addSubscrebe. It also checks that a subscription added after detaching
 * stays live.
 */
package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.base.BaseMvpView;

import org.junit.Test;

import io.reactivex.processors.PublishProcessor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RxPresenterTest {

    @Test
    public void detachViewDisposesTheSubscriptionsAndLaterOnesStillWork() {
        RxPresenter<BaseMvpView> presenter = new RxPresenter<BaseMvpView>() {
        };
        BaseMvpView view = new BaseMvpView() {
        };
        PublishProcessor<Integer> first = PublishProcessor.create();

        presenter.attachView(view);
        assertSame(view, presenter.mMvpView);
        presenter.addSubscrebe(first.subscribe());
        presenter.detachView();
        assertNull(presenter.mMvpView);
        // No subscribers left on the processor means detachView disposed the subscription.
        assertFalse(first.hasSubscribers());

        // A subscription added after detachView is not disposed at once, so the presenter can be
        // used again.
        presenter.addSubscrebe(first.subscribe());
        assertTrue(first.hasSubscribers());
    }
}
