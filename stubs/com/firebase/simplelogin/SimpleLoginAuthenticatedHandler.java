// Stand-in for the legacy Firebase Simple Login handler.
package com.firebase.simplelogin;

import com.firebase.simplelogin.enums.Error;

public interface SimpleLoginAuthenticatedHandler {

    void authenticated(Error error, User user);
}
