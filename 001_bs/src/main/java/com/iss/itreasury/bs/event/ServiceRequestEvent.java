/*
 * Event carrying only its source, with no data beyond EventObject.
 */
package com.iss.itreasury.bs.event;

import java.util.EventObject;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 系统服务调用事件</p>
 */

public class ServiceRequestEvent extends EventObject
{
    public ServiceRequestEvent(Object source)
    {
        super(source);
    }
}
