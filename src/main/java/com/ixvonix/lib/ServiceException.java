package com.ixvonix.lib;

public abstract class ServiceException extends BaseException {
    public static final long serialVersionUID = 1L;

    public ServiceException(ErrorCode errorCode, String message) {
        // A null error code leaves the location null instead of throwing.
        super(message, errorCode == null ? null : errorCode.getLocation());
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public ServiceException(ErrorCode errorCode, String message, Throwable cause) {
        super(message, errorCode == null ? null : errorCode.getLocation(), cause);
    }
}
