/*
 * Event for a transfer result. getVirementResult returns the source only when it is a
 * VirementResultInfo and null otherwise, so callers must check for null.
 */
package com.iss.itreasury.bs.event;

import com.iss.itreasury.bs.VirementResultInfo;

import java.util.EventObject;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 包装划账交易结果的事件</p>
 */


public class VirementResponseEvent extends EventObject
{
    public VirementResponseEvent(Object source)
    {
        super(source);
    }

    public VirementResultInfo getVirementResult()
    {
        if (source instanceof VirementResultInfo)
        {
            return (VirementResultInfo) source;
        }
        return null;
    }
}
