/*
 * Plain holder of a code, a message and a detail string, all public and stored as given.
 */
package com.belderix.schedule.iystools.app;

public class ResponseCode {

    public String code;
    public String message;
    public String detail;

    public ResponseCode(String code, String message, String detail){
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
