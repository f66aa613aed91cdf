/*
 * Callback contract for results of retrieving or deleting a Google Play Services credential.
 */
package com.ellenia.direto.interfaces;

import com.google.android.gms.auth.api.credentials.Credential;

public interface CredentialListener {

    void onCredentialRetrieved(Credential credential);

    void onCredentialDeleted(Credential credential);

    final class DefaultImpls {
        /**
         * Forwards a null credential, so implementations of onCredentialDeleted must accept null.
         */
        public static void onCredentialDeleted(CredentialListener listener) {
            listener.onCredentialDeleted(null);
        }
    }

}
