// Stand-in for the Baidu trace SDK (com.baidu.trace): answers of the trace service to starting and stopping.
package com.baidu.trace.model;

public interface OnTraceListener {
}
