package com.iss.itreasury.bs.util;

/**
 * Marker for keys of objects held in a CacheContainer.
 */
public interface CacheObjectKey
    {
    }
