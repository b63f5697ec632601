package com.iss.itreasury.bs.event;

import java.util.EventListener;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 系统内部划账交易响应接口</p>
 */
public interface VirementResponseHandler extends EventListener
{
    /**
     * 交易结果返回
     * @param evt 划账交易结果封装的事件
     */
    public abstract void handleVirementResponse(VirementResponseEvent evt);
}
