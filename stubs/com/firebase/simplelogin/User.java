// Stand-in for the legacy Firebase Simple Login user.
package com.firebase.simplelogin;

public class User {
}
