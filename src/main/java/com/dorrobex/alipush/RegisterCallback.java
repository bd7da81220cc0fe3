/*
 * Holds the outcome of a registration: whether it succeeded, and an error code and message for a
 * failure.
 */
package com.dorrobex.alipush;

/**
 * 注册结果
 */
public class RegisterCallback {

    /**
     * Java's default false holds until setStatus is called.
     */
    private boolean status;
    /**
     * Kept as text rather than a number.
     */
    private String errorCode;
    private String errorMessage;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
