/*
 * Lets an activity answer an account manager request. onCreate takes the
 * AccountAuthenticatorResponse passed in the intent and tells it the request continues. Subclasses
 * hand over their answer with setResultBundle, and finish reports that bundle, or a cancellation
 * error when none was set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;

public class AccountAuthenticatorFragmentActivity extends BaseActivity {
    /**
     * Stays null until a subclass reports success; a null value at finish is reported as a
     * cancellation.
     */
    private Bundle resultBundle = null;
    private AccountAuthenticatorResponse accountAuthenticatorResponse = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.accountAuthenticatorResponse = (AccountAuthenticatorResponse) getIntent().getParcelableExtra("accountAuthenticatorResponse");
        // Without a response extra the activity still runs, but finish has nobody to report to.
        if (this.accountAuthenticatorResponse != null) {
            this.accountAuthenticatorResponse.onRequestContinued();
        }
    }

    public final void setResultBundle(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    @Override
    public void finish() {
        if (this.accountAuthenticatorResponse != null) {
            if (this.resultBundle != null) {
                this.accountAuthenticatorResponse.onResult(this.resultBundle);
            } else {
                this.accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Dropping the response means a second finish call reports nothing more.
            this.accountAuthenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    protected void setupActivityComponent() {
    }
}
