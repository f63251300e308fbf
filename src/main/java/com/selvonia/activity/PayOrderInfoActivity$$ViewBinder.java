/*
 * Binds the pay-order screen's views to PayOrderInfoActivity's fields. bind finds each view by
 * resource id in the source, casts it to the field's type and stores it, and unbind nulls all nine
 * fields again. Several ids are the same ones the order-detail screen uses, so the pay-order
 * layout must contain those ids as well as its own. A missing id or a view of the wrong type makes
 * bind fail rather than leave a field null.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.R;

public class PayOrderInfoActivity$$ViewBinder<T extends com.selvonia.activity.PayOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.act_my_order_detail_tv_service_type, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.act_my_order_detail_tv_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_contacts, "field 'tvServiceContact'");
    target.tvServiceContact = finder.castView(view, R.id.act_my_order_detail_tv_contacts, "field 'tvServiceContact'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_address, "field 'tvServiceAddress'");
    target.tvServiceAddress = finder.castView(view, R.id.act_my_order_detail_tv_address, "field 'tvServiceAddress'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_total_price, "field 'tvServiceTotalPrice'");
    target.tvServiceTotalPrice = finder.castView(view, R.id.act_my_order_detail_tv_total_price, "field 'tvServiceTotalPrice'");
    view = finder.findRequiredView(source, R.id.act_pay_order_detail_tv_gold_num_desc, "field 'tvGoldNumDesc'");
    target.tvGoldNumDesc = finder.castView(view, R.id.act_pay_order_detail_tv_gold_num_desc, "field 'tvGoldNumDesc'");
    view = finder.findRequiredView(source, R.id.act_pay_order_detail_tv_gold_num, "field 'tvGoldNum'");
    target.tvGoldNum = finder.castView(view, R.id.act_pay_order_detail_tv_gold_num, "field 'tvGoldNum'");
    // aSwitch is a Switch field, so the view under this id must be a Switch for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.act_pay_order_detail_tv_switch, "field 'aSwitch'");
    target.aSwitch = finder.castView(view, R.id.act_pay_order_detail_tv_switch, "field 'aSwitch'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_lin_suishoudai_price, "field 'linSuishoudai'");
    target.linSuishoudai = finder.castView(view, R.id.act_my_order_detail_lin_suishoudai_price, "field 'linSuishoudai'");
  }

  /**
   * Must clear the same fields that bind sets, so the two lists change together.
   */
  @Override public void unbind(T target) {
    target.tvServiceType = null;
    target.tvServiceTime = null;
    target.tvServiceContact = null;
    target.tvServiceAddress = null;
    target.tvServiceTotalPrice = null;
    target.tvGoldNumDesc = null;
    target.tvGoldNum = null;
    target.aSwitch = null;
    target.linSuishoudai = null;
  }
}
