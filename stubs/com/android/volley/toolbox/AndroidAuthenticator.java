/*
 * Stand-in for Volley (stubs/, see README): asks the AccountManager for the account's token of
 * the given type. Call it off the main thread.
 */
package com.android.volley.toolbox;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.android.volley.AuthFailureException;

public class AndroidAuthenticator implements Authenticator {
    private final Context mContext;
    private final Account mAccount;
    private final String mAuthTokenType;

    public AndroidAuthenticator(Context context, Account account, String authTokenType) {
        mContext = context;
        mAccount = account;
        mAuthTokenType = authTokenType;
    }

    @Override
    public String getAuthToken() throws AuthFailureException {
        String token;
        try {
            token = AccountManager.get(mContext).blockingGetAuthToken(mAccount, mAuthTokenType, false);
        } catch (Exception e) {
            throw new AuthFailureException("could not get auth token", e);
        }
        if (token == null) {
            throw new AuthFailureException("no auth token for " + mAuthTokenType);
        }
        return token;
    }
}
