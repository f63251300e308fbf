/*
 * Binds the reservation screen's views onto the matching fields of a ReservationActivity and
 * connects its two buttons to that activity's onClick; unbind clears the fields again. In bind,
 * each field is found by id and then cast to the field's type, so a missing view or a wrong type
 * stops binding there. The quoted description names the field or method in the error that
 * ButterKnife raises when that happens.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.R;

public class ReservationActivity$$ViewBinder<T extends com.selvonia.activity.ReservationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the sixteen view fields in a fixed order, then attaches click listeners to the two
   * buttons. It must run after the target's layout is inflated, because every view here is
   * required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView are always paired. The first fails if the id is absent from
    // source, and the second fails if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.act_reservation_input_contacts, "field 'inputContacts'");
    target.inputContacts = finder.castView(view, R.id.act_reservation_input_contacts, "field 'inputContacts'");
    view = finder.findRequiredView(source, R.id.act_reservation_input_phone, "field 'inputPhone'");
    target.inputPhone = finder.castView(view, R.id.act_reservation_input_phone, "field 'inputPhone'");
    view = finder.findRequiredView(source, R.id.act_reservation_input_address, "field 'inputAddress'");
    target.inputAddress = finder.castView(view, R.id.act_reservation_input_address, "field 'inputAddress'");
    view = finder.findRequiredView(source, R.id.act_reservation_input_remark, "field 'inputRemark'");
    target.inputRemark = finder.castView(view, R.id.act_reservation_input_remark, "field 'inputRemark'");
    view = finder.findRequiredView(source, R.id.view_reservation_lin_service_type, "field 'linServiceType'");
    target.linServiceType = finder.castView(view, R.id.view_reservation_lin_service_type, "field 'linServiceType'");
    view = finder.findRequiredView(source, R.id.view_reservation_relative_lala, "field 'relativeLayoutLala'");
    target.relativeLayoutLala = finder.castView(view, R.id.view_reservation_relative_lala, "field 'relativeLayoutLala'");
    view = finder.findRequiredView(source, R.id.view_reservation_relative_lala_iv, "field 'lalaImageView'");
    target.lalaImageView = finder.castView(view, R.id.view_reservation_relative_lala_iv, "field 'lalaImageView'");
    view = finder.findRequiredView(source, R.id.view_reservation_relative_lala_spinner, "field 'lalaSpinner'");
    target.lalaSpinner = finder.castView(view, R.id.view_reservation_relative_lala_spinner, "field 'lalaSpinner'");
    view = finder.findRequiredView(source, R.id.view_reservation_relative_lala_price, "field 'lalaPrice'");
    target.lalaPrice = finder.castView(view, R.id.view_reservation_relative_lala_price, "field 'lalaPrice'");
    view = finder.findRequiredView(source, R.id.view_reservation_relative_lala_time, "field 'lalaTime'");
    target.lalaTime = finder.castView(view, R.id.view_reservation_relative_lala_time, "field 'lalaTime'");
    view = finder.findRequiredView(source, R.id.view_reservation_framelayout_time, "field 'frameLayoutTime'");
    target.frameLayoutTime = finder.castView(view, R.id.view_reservation_framelayout_time, "field 'frameLayoutTime'");
    view = finder.findRequiredView(source, R.id.relative_suishoudai, "field 'relativeLayoutSuishoudai'");
    target.relativeLayoutSuishoudai = finder.castView(view, R.id.relative_suishoudai, "field 'relativeLayoutSuishoudai'");
    view = finder.findRequiredView(source, R.id.lin_suishoudai, "field 'linearLayoutSuishoudai'");
    target.linearLayoutSuishoudai = finder.castView(view, R.id.lin_suishoudai, "field 'linearLayoutSuishoudai'");
    view = finder.findRequiredView(source, R.id.act_reservation_relative_select_ayi_imageview, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.act_reservation_relative_select_ayi_imageview, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.act_reservation_relative_select_ayi_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.act_reservation_relative_select_ayi_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.act_reservation_relative_select_ayi_service_count, "field 'tvServiceCount'");
    target.tvServiceCount = finder.castView(view, R.id.act_reservation_relative_select_ayi_service_count, "field 'tvServiceCount'");
    // The two buttons are not stored in fields; only a listener is attached.
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view = finder.findRequiredView(source, R.id.act_reservation_btn_select_ayi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_reservation_btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets exactly the sixteen fields assigned in bind back to null. The click listeners set in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.inputContacts = null;
    target.inputPhone = null;
    target.inputAddress = null;
    target.inputRemark = null;
    target.linServiceType = null;
    target.relativeLayoutLala = null;
    target.lalaImageView = null;
    target.lalaSpinner = null;
    target.lalaPrice = null;
    target.lalaTime = null;
    target.frameLayoutTime = null;
    target.relativeLayoutSuishoudai = null;
    target.linearLayoutSuishoudai = null;
    target.ivHeader = null;
    target.tvInfo = null;
    target.tvServiceCount = null;
  }
}
