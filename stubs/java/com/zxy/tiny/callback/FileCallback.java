// Replacement for the Tiny library (com.zxy.tiny): result of compressing to a file.
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
