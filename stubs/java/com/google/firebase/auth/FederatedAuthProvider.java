// Stand-in for com.google.firebase.auth.FederatedAuthProvider (firebase-auth, not served here).
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}
