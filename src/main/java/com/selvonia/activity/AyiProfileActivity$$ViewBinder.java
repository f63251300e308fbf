/*
 * Connects the profile screen's fifteen view fields to views in its layout and later releases
 * them. bind looks up each required view by resource id in the given source, casts it to the
 * field's type and stores it on the target. If a view is missing or has the wrong type, the quoted
 * field description appears in the error that ButterKnife raises. unbind sets the same fifteen
 * fields back to null so the target stops holding views. The list has to stay in step with the
 * @Bind annotations in AyiProfileActivity.
 */
package com.selvonia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.R;

/**
 * T can be AyiProfileActivity or a subclass; the binder writes the target's fields directly, so
 * those fields must stay visible within this package and cannot be private.
 */
public class AyiProfileActivity$$ViewBinder<T extends AyiProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup and only carries the found view into the castView call that
    // follows it.
    View view;
    // Each lookup is required, so a missing id stops binding with an error and leaves every later
    // field unassigned.
    view = finder.findRequiredView(source, R.id.act_ayi_profile_iv_header_image, "field 'ivheaderImage'");
    // castView takes its result type from the assignment, an ImageView here; all the other fields
    // are TextView.
    target.ivheaderImage = finder.castView(view, R.id.act_ayi_profile_iv_header_image, "field 'ivheaderImage'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_ayi_profile_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_ayi_profile_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.act_ayi_profile_tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_idcard, "field 'tvIDCard'");
    target.tvIDCard = finder.castView(view, R.id.act_ayi_profile_tv_idcard, "field 'tvIDCard'");
    // The id and the field name differ here; each must keep its own spelling to match the layout
    // and the activity respectively.
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_marray, "field 'tvmarriage'");
    target.tvmarriage = finder.castView(view, R.id.act_ayi_profile_tv_marray, "field 'tvmarriage'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_wenhuachengdu, "field 'tvCulture'");
    target.tvCulture = finder.castView(view, R.id.act_ayi_profile_tv_wenhuachengdu, "field 'tvCulture'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.act_ayi_profile_tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.act_ayi_profile_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_language, "field 'tvLanguage'");
    target.tvLanguage = finder.castView(view, R.id.act_ayi_profile_tv_language, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_speciality, "field 'tvSpeciality'");
    target.tvSpeciality = finder.castView(view, R.id.act_ayi_profile_tv_speciality, "field 'tvSpeciality'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.act_ayi_profile_tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_auth_identity, "field 'tvAuthIdentity'");
    target.tvAuthIdentity = finder.castView(view, R.id.act_ayi_profile_tv_auth_identity, "field 'tvAuthIdentity'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_auth_skill, "field 'tvAuthSkill'");
    target.tvAuthSkill = finder.castView(view, R.id.act_ayi_profile_tv_auth_skill, "field 'tvAuthSkill'");
    view = finder.findRequiredView(source, R.id.act_ayi_profile_tv_auth_health, "field 'tvAuthHealth'");
    target.tvAuthHealth = finder.castView(view, R.id.act_ayi_profile_tv_auth_health, "field 'tvAuthHealth'");
  }

  @Override
  public void unbind(T target) {
    // Clearing mirrors bind field for field, so any field added to bind must also be nulled here.
    target.ivheaderImage = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvBirthday = null;
    target.tvIDCard = null;
    target.tvmarriage = null;
    target.tvCulture = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvLanguage = null;
    target.tvSpeciality = null;
    target.tvCompany = null;
    target.tvAuthIdentity = null;
    target.tvAuthSkill = null;
    target.tvAuthHealth = null;
  }
}
