/*
 * Binds the rating screen. bind finds the star container and the text input in source and casts
 * them into target's linRating and input fields. It gives the submit button a debouncing click
 * listener that calls target.onSubmit, and unbind clears only the two fields.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.R;

@SuppressWarnings("all")
public class RatingOrderActivity$$ViewBinder<T extends com.selvonia.activity.RatingOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_rating_order_lin_rating, "field 'linRating'");
    target.linRating = finder.castView(view, R.id.act_rating_order_lin_rating, "field 'linRating'");
    view = finder.findRequiredView(source, R.id.act_rating_order_input, "field 'input'");
    target.input = finder.castView(view, R.id.act_rating_order_input, "field 'input'");
    // The submit button is kept in no field; if its id is missing from source, findRequiredView
    // fails during bind.
    view = finder.findRequiredView(source, R.id.act_rating_order_btn_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.linRating = null;
    target.input = null;
  }
}
