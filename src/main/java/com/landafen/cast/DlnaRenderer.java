package com.landafen.cast;

/** Errors of the DLNA renderer side. */
public final class DlnaRenderer {
    private DlnaRenderer() {
    }

    /** A SOAP action the renderer refused; errorCode is the UPnP error code when the fault gives one. */
    public static final class SoapException extends java.io.IOException {
        public final Integer errorCode;

        public SoapException(String message, Integer errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
