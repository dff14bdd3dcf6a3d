// Stand-in for the UMP consent SDK form error (never raised here).
package com.google.android.ump;

public class FormError {

    int errorCode;
    String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
