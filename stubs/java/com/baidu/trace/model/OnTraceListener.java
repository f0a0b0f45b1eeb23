// Stand-in for the Baidu trace SDK (com.baidu.trace): answers of the trace service to starting and stopping.
package com.baidu.trace.model;

public interface OnTraceListener {

    /** errorNo StatusCodes.SUCCESS means success. */
    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);
}
