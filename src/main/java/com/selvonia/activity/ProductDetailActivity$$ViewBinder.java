/*
 * Connects the product detail screen's views to the activity. bind looks up each required view in
 * source by resource id and casts it into the matching field of target. It gives the plus, minus
 * and buy buttons a debouncing click listener that forwards to target.onClick. unbind nulls the
 * seven view fields, so they can only be used between a bind and the next unbind.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.R;

@SuppressWarnings("all")
public class ProductDetailActivity$$ViewBinder<T extends com.selvonia.activity.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error message; castView then fits the view to the field's type.
    view = finder.findRequiredView(source, R.id.act_product_detail_image, "field 'iv'");
    target.iv = finder.castView(view, R.id.act_product_detail_image, "field 'iv'");
    view = finder.findRequiredView(source, R.id.act_product_detail_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_product_detail_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_product_detail_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.act_product_detail_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.act_product_detail_tv_guige, "field 'tvGuige'");
    target.tvGuige = finder.castView(view, R.id.act_product_detail_tv_guige, "field 'tvGuige'");
    view = finder.findRequiredView(source, R.id.act_product_detail_tv_baozhiqi, "field 'tvBaozhiqi'");
    target.tvBaozhiqi = finder.castView(view, R.id.act_product_detail_tv_baozhiqi, "field 'tvBaozhiqi'");
    view = finder.findRequiredView(source, R.id.act_product_detail_webview_info, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_product_detail_webview_info, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_product_detail_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.act_product_detail_tv_count, "field 'tvCount'");
    // None of the three buttons is kept in a field; only its listener refers to the target. All
    // three listeners call the same onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.act_product_detail_btn_jia, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_product_detail_btn_jian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_product_detail_btn_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvGuige = null;
    target.tvBaozhiqi = null;
    target.webView = null;
    target.tvCount = null;
  }
}
