// Stand-in for com.google.firebase.iid.FirebaseInstanceId (the served firebase-iid needs a
// FirebaseApp built from google-services options and Google's server, neither of which can be had
// here). Tokens are issued by that server, so none is ever available: getToken() answers null, as
// the real one does before the server has issued a token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
