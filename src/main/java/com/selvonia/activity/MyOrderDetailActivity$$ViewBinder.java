/*
 * Looks up each view the order-detail screen needs in the given source by its resource id, casts
 * it to the type of the matching field on the target activity, and stores it there. unbind sets
 * the same sixteen fields back to null. The two methods must stay in step: every field assigned in
 * bind is cleared in unbind, so a field added to one needs adding to the other. Each lookup is
 * required, so a layout missing any of these ids makes bind fail instead of leaving a field null.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.R;

public class MyOrderDetailActivity$$ViewBinder<T extends com.selvonia.activity.MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view and then casts it. The quoted field name appears only in the
   * error raised when the id is absent or the view has the wrong type, so with ButterKnife a
   * missing view throws rather than yielding null.
   */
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
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.act_my_order_detail_tv_service_price, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_payment, "field 'tvServicePayment'");
    target.tvServicePayment = finder.castView(view, R.id.act_my_order_detail_tv_payment, "field 'tvServicePayment'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_my_order_detail_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.act_my_order_detail_tv_order_num, "field 'tvOrderNum'");
    // These three containers are cast to LinearLayout fields, and the activity later appends child
    // rows to them, so these ids must name LinearLayouts in the layout.
    view = finder.findRequiredView(source, R.id.act_my_order_detail_lin_suishoudai_price, "field 'linSuishoudai'");
    target.linSuishoudai = finder.castView(view, R.id.act_my_order_detail_lin_suishoudai_price, "field 'linSuishoudai'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_lin_time_line, "field 'linTimeline'");
    target.linTimeline = finder.castView(view, R.id.act_my_order_detail_lin_time_line, "field 'linTimeline'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_lin_comment, "field 'linComment'");
    target.linComment = finder.castView(view, R.id.act_my_order_detail_lin_comment, "field 'linComment'");
    // The header image field is a CircleImageView, so the view under this id must be that class or
    // castView fails.
    view = finder.findRequiredView(source, R.id.act_my_order_detail_iv_header_image, "field 'ivHeaderImage'");
    target.ivHeaderImage = finder.castView(view, R.id.act_my_order_detail_iv_header_image, "field 'ivHeaderImage'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.act_my_order_detail_tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.act_my_order_detail_tv_servie_count, "field 'tvServiceCount'");
    target.tvServiceCount = finder.castView(view, R.id.act_my_order_detail_tv_servie_count, "field 'tvServiceCount'");
    // This block is bound last; the activity hides it when no cleaner name is present.
    view = finder.findRequiredView(source, R.id.act_my_order_detail_relative_userinfo, "field 'rlUserInfo'");
    target.rlUserInfo = finder.castView(view, R.id.act_my_order_detail_relative_userinfo, "field 'rlUserInfo'");
  }

  /**
   * Clearing every reference lets the activity's views be released. After this call the fields are
   * null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvServiceType = null;
    target.tvServiceTime = null;
    target.tvServiceContact = null;
    target.tvServiceAddress = null;
    target.tvServiceTotalPrice = null;
    target.tvServicePrice = null;
    target.tvServicePayment = null;
    target.tvStatus = null;
    target.tvOrderNum = null;
    target.linSuishoudai = null;
    target.linTimeline = null;
    target.linComment = null;
    target.ivHeaderImage = null;
    target.tvUserName = null;
    target.tvServiceCount = null;
    target.rlUserInfo = null;
  }
}
