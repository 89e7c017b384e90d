/*
 * Binds the eight view fields of PersonActivity to views in its layout by id, and clears them
 * again. inject looks each id up in source through the ButterKnife finder, casts the view to the
 * field's widget type and stores it. reset sets the same fields back to null.
 */
package com.mivizo.oper.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class PersonActivity$$ViewInjector
{
  /**
   * The string given with each id names the field, so a missing view is reported against that
   * field. A view of another type under that id fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, PersonActivity activity, Object source)
  {
    activity.saveButton = ((Button)finder.findRequiredView(source, R.id.btn_save, "field 'saveButton'"));
    activity.editButton = ((Button)finder.findRequiredView(source, R.id.btn_edit, "field 'editButton'"));
    activity.companyInput = ((EditText)finder.findRequiredView(source, R.id.person_company, "field 'companyInput'"));
    activity.nameInput = ((EditText)finder.findRequiredView(source, R.id.person_name, "field 'nameInput'"));
    activity.companyLabel = ((TextView)finder.findRequiredView(source, R.id.person_company_text, "field 'companyLabel'"));
    activity.nameLabel = ((TextView)finder.findRequiredView(source, R.id.person_name_text, "field 'nameLabel'"));
    activity.backLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.back_login, "field 'backLayout'"));
    activity.finishButton = ((Button)finder.findRequiredView(source, R.id.person_finish, "field 'finishButton'"));
  }
  
  /**
   * Clears the same eight fields that inject set, so any later use of them sees null until inject
   * runs again.
   */
  public static void reset(PersonActivity activity)
  {
    activity.saveButton = null;
    activity.editButton = null;
    activity.companyInput = null;
    activity.nameInput = null;
    activity.companyLabel = null;
    activity.nameLabel = null;
    activity.backLayout = null;
    activity.finishButton = null;
  }
}
