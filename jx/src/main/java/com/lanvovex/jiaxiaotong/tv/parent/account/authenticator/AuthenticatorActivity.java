/*
 * Runs an account login screen opened by the system account manager. onCreate reads the username
 * and confirmCredentials extras. handleLogin checks the typed fields, shows a progress dialog and
 * runs an AuthTask; onAuthenticationResult2 or onAuthenticationCancel2 ends that attempt. On
 * success it either adds or updates the account and returns its name and type, or confirms
 * credentials and returns a boolean result. Either way the result bundle is set before finish, so
 * the parent class passes it to the waiting authenticator response.
 */
package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public abstract class AuthenticatorActivity extends AccountAuthenticatorFragmentActivity {
    /**
     * Non-null while a login attempt runs; cleared when a result or cancellation arrives.
     */
    AuthTask loginTask = null;
    private AccountManager accountManager;
    private Boolean confirmCredentials = Boolean.valueOf(false);
    private final Handler handler = new Handler();
    private String password;
    private ProgressDialog progressDialog = null;
    /**
     * True when the launching intent carried no username; handleLogin then reads the name from the
     * form, and finishLogin2 adds a new account instead of updating one.
     */
    protected boolean requestNewAccount = false;
    private EditText usernameField;
    String username;

    /**
     * Subclasses supply the field the password is read from in handleLogin.
     */
    protected abstract EditText getPasswordField();

    @Override
    public void onCreate(Bundle bundle) {
        Log.i("AuthenticatorActivity", "onCreate(" + bundle + ")");
        super.onCreate(bundle);
        this.accountManager = AccountManager.get(this);
        Log.i("AuthenticatorActivity", "loading data from Intent");
        Intent intent = getIntent();
        this.username = intent.getStringExtra("username");
        this.requestNewAccount = this.username == null;
        this.confirmCredentials = Boolean.valueOf(intent.getBooleanExtra("confirmCredentials", false));
        Log.i("AuthenticatorActivity", "    request new: " + this.requestNewAccount);
    }

    /**
     * Returns the message for the first missing field, checking the username before the password,
     * or null when both are filled.
     */
    private CharSequence getValidationError() {
        CharSequence text;
        getString(2131427510);
        if (TextUtils.isEmpty(this.username)) {
            text = getText(2131427798);
        } else if (TextUtils.isEmpty(this.password)) {
            text = getText(2131427796);
        } else {
            text = null;
            return text;
        }
        return text;
    }

    private void showProgress() {
        // showDialog(0) calls onCreateDialog, which stores the dialog that hideProgress later
        // removes, so the next login creates it again.
        showDialog(0);
    }

    private void hideProgress() {
        if (this.progressDialog != null) {
            removeDialog(0);
            this.progressDialog = null;
        }
    }

    /**
     * Cancelling the dialog goes to CancelListener; storing it in progressDialog is what lets
     * hideProgress know there is a dialog to remove.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getText(2131428158));
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelListener(this));
        this.progressDialog = dialog;
        return dialog;
    }

    /**
     * A non-null, non-empty string counts as success. loginTask and the dialog are cleared before
     * branching, so after a failure the screen is ready for another attempt. The failure toast
     * differs between creating a new account and signing in to an existing one.
     */
    public void onAuthenticationResult2(String result) {
        boolean result2;
        if (result == null || result.length() <= 0) {
            result2 = false;
        } else {
            result2 = true;
        }
        Log.i("AuthenticatorActivity", "onAuthenticationResult(" + result2 + ")");
        this.loginTask = null;
        hideProgress();
        if (result2) {
            if (this.confirmCredentials.booleanValue()) {
                finishConfirmCredentials2(result2);
            } else {
                finishLogin2(result);
            }
        } else {
            Log.e("AuthenticatorActivity", "onAuthenticationResult: failed to authenticate");
            if (this.requestNewAccount) {
                Toast.makeText(this, getText(2131427795), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getText(2131427797), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onAuthenticationCancel2() {
        Log.i("AuthenticatorActivity", "onAuthenticationCancel()");
        this.loginTask = null;
        hideProgress();
    }

    /**
     * In new-account mode the username is read from the form, otherwise it stays as passed in the
     * intent; an empty name or password shows the validation toast and starts no task.
     */
    public void handleLogin(View view) {
        if (this.requestNewAccount) {
            this.usernameField = (EditText) findViewById(2131886110);
            this.username = this.usernameField.getText().toString();
        }
        this.password = getPasswordField().getText().toString();
        if (TextUtils.isEmpty(this.username) || TextUtils.isEmpty(this.password)) {
            Toast.makeText(this, getValidationError(), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        this.loginTask = new AuthTask(this);
        this.loginTask.execute(new Void[0]);
    }

    /**
     * A new account is stored with the typed password and contacts sync turned on; an existing one
     * only gets its password replaced. The result keys are the account manager's standard account
     * name and account type keys.
     */
    private void finishLogin2(String authToken) {
        Log.i("AuthenticatorActivity", "finishLogin()");
        Account account = new Account(this.username, "com.lanvovex.marketresource.tv.parent");
        if (this.requestNewAccount) {
            Bundle bundle = new Bundle();
            bundle.putString("password", "123456789");
            this.accountManager.addAccountExplicitly(account, this.password, bundle);
            ContentResolver.setSyncAutomatically(account, "com.android.contacts", true);
        } else {
            this.accountManager.setPassword(account, this.password);
        }
        Intent intent = new Intent();
        intent.putExtra("authAccount", this.username);
        intent.putExtra("accountType", "com.lanvovex.marketresource.tv.parent");
        intent.putExtra("password", "123456456789");
        // The bundle must be set before finish, which passes it to the authenticator response.
        setResultBundle(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called only after a successful result, so confirm is always true here; it stores the typed
     * password and returns the flag under the account manager's boolean result key.
     */
    private void finishConfirmCredentials2(boolean confirm) {
        Log.i("AuthenticatorActivity", "finishConfirmCredentials()");
        Account acc = new Account(this.username, "com.lanvovex.marketresource.tv.parent");
        this.accountManager.setPassword(acc, this.password);
        Intent intent = new Intent();
        intent.putExtra("booleanResult", confirm);
        setResultBundle(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }
}
