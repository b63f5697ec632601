/*
 * A CacheObjectKey identified by a non-blank class name, equal to another such key exactly when
 * the stored names match character for character, with hashCode taken from the same name so
 * Hashtable lookups agree with equals.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;

/**
 * Cache key identified by a class name.
 */
public class CacheServiceFactoryKey implements CacheObjectKey
    {
    private String className = null;

    public CacheServiceFactoryKey(String className) throws IllegalParameterException
        {
        // Blank names are rejected, but an accepted name is stored untrimmed, so names differing
        // in surrounding spaces are different keys.
        if(className == null || "".equals(className.trim()))
            {
            throw new IllegalParameterException();
            }
        this.className = className;
        }
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
        {
        if(obj == null)
            {
            return false;
            }
        if(!(obj instanceof CacheServiceFactoryKey))
            {
            return false;
            }
        CacheServiceFactoryKey key = (CacheServiceFactoryKey)obj;
        if(this.className.equals(key.className))
            {
            return true;
            }
        return false;
        }
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
        {
        return this.className.hashCode();
        }

    }
