// Stand-in for the legacy Firebase Simple Login client: anonymous login always succeeds.
package com.firebase.simplelogin;

import com.firebase.client.Firebase;

public class SimpleLogin {

    public SimpleLogin(Firebase ref) {
    }

    public void loginAnonymously(SimpleLoginAuthenticatedHandler handler) {
        handler.authenticated(null, new User());
    }

    public void logout() {
    }
}
