/*
 * Serves the account manager's calls for this account type through the binder the platform base
 * class provides, keeping no state beyond the context. editProperties, getAuthToken and
 * updateCredentials throw, confirmCredentials and getAuthTokenLabel return null, and hasFeatures
 * answers false.
 */
package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;

/**
 * The authenticator of the account type the login stores its accounts under: adding an account (from
 * the system's account settings) opens the login, which hands the signed-in account back through the
 * response. Tokens and credential updates are not offered.
 */
class Authenticator extends AbstractAccountAuthenticator {

    private final Context context;

    Authenticator(Context context) {
        super(context);
        // The context is kept only to build the login intent in addAccount.
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The started screen gets the caller's response only through this extra, which is how the
        // new account can reach the caller.
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // A bundle holding KEY_INTENT, rather than an account result, makes the account manager
        // launch that screen; the account type, token type, features and options passed in are not
        // used.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Every query is answered false, whatever features are asked for, including an empty list.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
