/*
 * Shows the signed-in user's organization and name, lets the user edit and save them, and offers
 * back and logout. onCreate binds the views, fills both the read-only labels and the edit fields
 * from App's current user, and attaches the click listeners. Edit swaps the labels for inputs.
 * Save validates the input and starts PersonActivity$PersonTask, which writes progressDialog and
 * apiResponse back here and calls saveUserMessage on success. Logout clears stored user data,
 * opens LoginActivity, and finishes both this screen and the HomeActivity instance.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

public class PersonActivity extends Activity {

	/**
	 * Assigned by ButterKnife.inject in onCreate; null before that and after the injector's reset.
	 */
	Button saveButton;
	Button editButton;
	EditText companyInput;
	EditText nameInput;
	TextView companyLabel;
	TextView nameLabel;
	RelativeLayout backLayout;
	Button finishButton;

	/**
	 * Filled by validateInput from the inputs and read by PersonTask when it builds the update
	 * request; both stay null until the first save click.
	 */
	String organizationName = null;
	String userName = null;

	/**
	 * Created and shown by PersonTask.onPreExecute and dismissed in its onPostExecute.
	 */
	Dialog progressDialog;

	Context appContext;

	/**
	 * Response of the last profile update, written on the task's background thread and read in its
	 * onPostExecute.
	 */
	OperApiResponse apiResponse;

	/**
	 * Reads the company field first, then the name, and returns true only when both are non-empty.
	 * It stops at the first empty field and shows that field's toast. For example, company "X" and
	 * name "" set organizationName to "X", show the name toast and return false, and userName
	 * keeps its earlier value.
	 */
	final boolean validateInput() {
		boolean validated = false;

		organizationName = companyInput.getText().toString();
		if (organizationName.isEmpty()) {
			Toast.makeText(PersonActivity.this, getResources().getString(R.string.person_company), Toast.LENGTH_SHORT).show();
		} else {
			userName = nameInput.getText().toString();
			if (userName.isEmpty()) {
				Toast.makeText(PersonActivity.this, getResources().getString(R.string.person_name), Toast.LENGTH_SHORT).show();
			} else {
				validated = true;
			}
		}
		return validated;
	}
	
	/**
	 * Stores the string under key "userMessage" in the private preferences file "userMessage".
	 * commit writes synchronously and replaces any earlier value.
	 */
	void saveUserMessage(String userMessage) {
		
		SharedPreferences preferences = getSharedPreferences("userMessage", MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("userMessage", userMessage);
	
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, because inject finds the required
		// views in this content view.
		setContentView(R.layout.activity_person);

		Log.i("PersonActivity", "onCreate");
		ButterKnife.inject(this);

		// Inputs and labels get the same current-user values, so switching to edit mode shows the
		// saved text ready to change.
		companyInput.setText(App.getInstance().getCurrentUser().getOrganizationName());
		nameInput.setText(App.getInstance().getCurrentUser().getName());
		companyLabel.setText(App.getInstance().getCurrentUser().getOrganizationName());
		nameLabel.setText(App.getInstance().getCurrentUser().getName());

		// Kept so the logout case can pass the application context to clearUserData.
		appContext = getApplicationContext();

		// All four listeners share one body, and each runs only the case whose id matches the
		// clicked view. With no network only back and logout run; the other cases show the toast.
		saveButton.setOnClickListener(new View.OnClickListener() {

			// On the save button only the btn_save case can match the clicked id.
			@Override
			public void onClick(View view) {
				if (!BaseApplicationUtil.isNetworkAvailable(PersonActivity.this) && view.getId() != R.id.back_login
						&& view.getId() != R.id.person_finish) {
					BaseService.showNetworkIssueToast(PersonActivity.this);
				} else {
					switch (view.getId()) {
					case R.id.btn_save:
						// The task starts only when both fields are filled; otherwise
						// validateInput has already shown which one is empty.
						if (validateInput()) {
							if (BaseApplicationUtil.isNetworkAvailable(PersonActivity.this)) {
								// A new task is built on each click, since an AsyncTask instance
								// can execute only once.
								PersonActivity$PersonTask person = new PersonActivity$PersonTask(PersonActivity.this);
								person.execute();
							} else {
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue), Toast.LENGTH_LONG)
										.show();
							}
						}
						break;
					// Shows save and the inputs and hides edit and the labels. Nothing here
					// switches back; a successful save finishes the screen instead.
					case R.id.btn_edit:
						saveButton.setVisibility(View.VISIBLE);
						editButton.setVisibility(View.GONE);
						companyInput.setVisibility(View.VISIBLE);
						nameInput.setVisibility(View.VISIBLE);
						companyLabel.setVisibility(View.GONE);
						nameLabel.setVisibility(View.GONE);

						break;

					case R.id.back_login:
						finish();
						break;
					// Logout clears stored user data, starts the login screen, finishes this
					// screen, then finishes HomeActivity through its static instance.
					case R.id.person_finish:
						BaseApplicationUtil.clearUserData(appContext);
						Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						HomeActivity.getInstance().finish();

						break;
					}
				}
			}
		});

		// Same body as the save listener; on the edit button only the btn_edit case can match.
		editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!BaseApplicationUtil.isNetworkAvailable(PersonActivity.this) && view.getId() != R.id.back_login
						&& view.getId() != R.id.person_finish) {
					BaseService.showNetworkIssueToast(PersonActivity.this);
				} else {
					switch (view.getId()) {
					case R.id.btn_save:
						if (validateInput()) {
							if (BaseApplicationUtil.isNetworkAvailable(PersonActivity.this)) {
								PersonActivity$PersonTask person = new PersonActivity$PersonTask(PersonActivity.this);
								person.execute();
							} else {
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue), Toast.LENGTH_LONG)
										.show();
							}
						}
						break;
					case R.id.btn_edit:
						saveButton.setVisibility(View.VISIBLE);
						editButton.setVisibility(View.GONE);
						companyInput.setVisibility(View.VISIBLE);
						nameInput.setVisibility(View.VISIBLE);
						companyLabel.setVisibility(View.GONE);
						nameLabel.setVisibility(View.GONE);

						break;

					case R.id.back_login:
						finish();
						break;
					case R.id.person_finish:
						BaseApplicationUtil.clearUserData(appContext);
						Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						HomeActivity.getInstance().finish();

						break;
					}
				}
			}
		});

		// Same body again; on the back layout only back_login matches, and the network check lets
		// it through with no connection.
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!BaseApplicationUtil.isNetworkAvailable(PersonActivity.this) && view.getId() != R.id.back_login
						&& view.getId() != R.id.person_finish) {
					BaseService.showNetworkIssueToast(PersonActivity.this);
				} else {
					switch (view.getId()) {
					case R.id.btn_save:
						if (validateInput()) {
							if (BaseApplicationUtil.isNetworkAvailable(PersonActivity.this)) {
								PersonActivity$PersonTask person = new PersonActivity$PersonTask(PersonActivity.this);
								person.execute();
							} else {
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue), Toast.LENGTH_LONG)
										.show();
							}
						}
						break;
					case R.id.btn_edit:
						saveButton.setVisibility(View.VISIBLE);
						editButton.setVisibility(View.GONE);
						companyInput.setVisibility(View.VISIBLE);
						nameInput.setVisibility(View.VISIBLE);
						companyLabel.setVisibility(View.GONE);
						nameLabel.setVisibility(View.GONE);

						break;

					case R.id.back_login:
						finish();
						break;
					case R.id.person_finish:
						BaseApplicationUtil.clearUserData(appContext);
						Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						HomeActivity.getInstance().finish();

						break;
					}
				}
			}
		});

		
	// Same body; on the logout button only person_finish matches, so logout works with no
	// connection.
	finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!BaseApplicationUtil.isNetworkAvailable(PersonActivity.this) && view.getId() != R.id.back_login
						&& view.getId() != R.id.person_finish) {
					BaseService.showNetworkIssueToast(PersonActivity.this);
				} else {
					switch (view.getId()) {
					case R.id.btn_save:
						if (validateInput()) {
							if (BaseApplicationUtil.isNetworkAvailable(PersonActivity.this)) {
								PersonActivity$PersonTask person = new PersonActivity$PersonTask(PersonActivity.this);
								person.execute();
							} else {
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue), Toast.LENGTH_LONG)
										.show();
							}
						}
						break;
					case R.id.btn_edit:
						saveButton.setVisibility(View.VISIBLE);
						editButton.setVisibility(View.GONE);
						companyInput.setVisibility(View.VISIBLE);
						nameInput.setVisibility(View.VISIBLE);
						companyLabel.setVisibility(View.GONE);
						nameLabel.setVisibility(View.GONE);

						break;

					case R.id.back_login:
						finish();
						break;
					case R.id.person_finish:
						BaseApplicationUtil.clearUserData(appContext);
						Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						HomeActivity.getInstance().finish();

						break;
					}
				}
			}
		});

	  // 将Activity添加到栈
		App.getInstance().getActivities().add(this);
	}
	/**
	 * These lifecycle hooks only log; no state is saved or restored here.
	 */
	@Override
    protected void onPause() {
		super.onPause();
		Log.i("PersonActivity", "onPause");
    }
	
	@Override
	protected void onResume() {
		super.onResume();
        Log.i("PersonActivity", "onResume");
	}
}
