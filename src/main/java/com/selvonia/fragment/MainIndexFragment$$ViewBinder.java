/*
 * Binds MainIndexFragment's frameLayout field to the view with id fragment_statistics_webview when
 * ButterKnife binds the fragment, failing if that view is not found, and sets the field back to
 * null on unbind.
 */
package com.selvonia.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selvonia.R;

public class MainIndexFragment$$ViewBinder<T extends com.selvonia.fragment.MainIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_statistics_webview, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_statistics_webview, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    target.frameLayout = null;
  }
}
