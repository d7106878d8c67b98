/*
 * A result type with no fields. Its constructor accepts an error code and message.
 */
package com.ixvonix.lib;

public class ResultData2 {
    public ResultData2(int error, String msg) {
    }
}
