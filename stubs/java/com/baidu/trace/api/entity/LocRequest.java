// Stand-in for the Baidu trace SDK (com.baidu.trace): a request for the device's current location in a service.
package com.baidu.trace.api.entity;

public class LocRequest {

    private final long serviceId;

    public LocRequest(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getServiceId() {
        return serviceId;
    }
}
