/*
 * A RecyclerView holder that keeps the PresenterHost whose view it wraps, so code holding the item
 * can reach that host's presenters.
 */
package com.caldazo.walkr.view;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.presenter.PresenterHost;

public final class PresenterViewHolder extends RecyclerView.ViewHolder {

    public final PresenterHost presenter;

    /**
     * Passes the host's view to the superclass and keeps the host.
     */
    public PresenterViewHolder(PresenterHost presenterHost) {
        super(presenterHost.getView());
        this.presenter = presenterHost;
    }
}
