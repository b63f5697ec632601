package com.iss.itreasury.bs.event;

import java.util.EventListener;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 服务处理监听器接口</p>
 */

public interface ServiceHandler extends EventListener
{
}
