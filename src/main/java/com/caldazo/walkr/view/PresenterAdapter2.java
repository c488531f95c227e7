package com.caldazo.walkr.view;

import androidx.recyclerview.widget.a0_2;

import com.caldazo.walkr.presenter.PresenterHost;

public final class PresenterAdapter2 extends a0_2 {

    public final PresenterHost presenter;

    /**
     * Passes the host's view to the superclass and keeps the host.
     */
    public PresenterAdapter2(PresenterHost presenterHost) {
        super(presenterHost.view);
        this.presenter = presenterHost;
    }
}
