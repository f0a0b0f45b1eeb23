// Stand-in for the Baidu trace SDK (com.baidu.trace): status numbers of trace service answers.
package com.baidu.trace.model;

public final class StatusCodes {

    public static final int SUCCESS = 0;
}
