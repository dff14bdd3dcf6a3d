// Stand-in for the legacy Firebase Simple Login error codes (none raised here).
package com.firebase.simplelogin.enums;

public enum Error {
}
