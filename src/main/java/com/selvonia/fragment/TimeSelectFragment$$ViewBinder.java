/*
 * Binds the layout view with id listview to the fragment's recyclerView field, with the finder
 * rejecting a missing view, and sets the field back to null on unbind.
 */
package com.selvonia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.R;

public class TimeSelectFragment$$ViewBinder<T extends com.selvonia.fragment.TimeSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.listview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
