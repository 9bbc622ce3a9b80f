// Stand-in for Firebase Components' container, which this host cannot have: only the lookup the app calls.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Qualified<T> type);
}
