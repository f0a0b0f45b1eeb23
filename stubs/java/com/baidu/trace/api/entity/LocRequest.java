// Stand-in for the Baidu trace SDK (com.baidu.trace): a request for the device's current location in a service.
package com.baidu.trace.api.entity;

public class LocRequest {

    public LocRequest(long serviceId) {
    }
}
