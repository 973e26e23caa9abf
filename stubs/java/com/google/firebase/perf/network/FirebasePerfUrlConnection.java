// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served
// here): measures nothing and hands back the connection it is given.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
