/*
 * Holds objects in a Hashtable keyed by CacheObjectKey, refusing null keys, null objects and keys
 * already present, so an entry is never replaced in place. Lookups and the presence test scan
 * every key and call the given key's equals, while removal goes through the Hashtable and so also
 * depends on hashCode; a key type must keep the two consistent.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import java.util.Enumeration;
import java.util.Hashtable;

public class CacheContainer
    {

    private static final int DEFAULT_CACHE_SIZE = 10;

    private static final int MAX_CACHE_SIZE = 1000;

    private Hashtable container = null;

    public CacheContainer()
        {
        container = new Hashtable(CacheContainer.DEFAULT_CACHE_SIZE);
        }
    /**
     *
     * @param cacheSize int
     * @throws IllegalParameterException
     */
    public CacheContainer(int cacheSize) throws IllegalParameterException
        {
        if(cacheSize <= 0)
            {
            throw new IllegalParameterException("Cache size must large than zero.");
            }
        if(cacheSize > CacheContainer.MAX_CACHE_SIZE)
            {
            // The 1-1000 range is checked only for the initial Hashtable capacity; the table
            // itself still grows past it as entries are added.
            throw new IllegalParameterException("Cache size must less than or equal " + CacheContainer.MAX_CACHE_SIZE + ".");
            }
        container = new Hashtable(cacheSize);
        }
    /**
     *
     * @param key CacheObjectKey
     * @param object Object
     * @throws IllegalParameterException
     */
    public void addCacheObject(CacheObjectKey key,
                               Object object) throws IllegalParameterException
        {
        if(key == null)
            {
            throw new IllegalParameterException("key is null.");
            }
        if(object == null)
            {
            throw new IllegalParameterException("cache object is null.");
            }
        // Rejecting a key that equals an existing one keeps the first object; to replace it,
        // callers remove the key first.
        if(this.containsKey(key))
            {
            throw new IllegalParameterException("key is already used.");
            }
        container.put(key,object);
        }
    /**
     *
     * @param key CacheObjectKey
     * @return Object
     */
    public Object getCacheObject(CacheObjectKey key)
        {
        Object result = null;
        // Linear scan, so cost grows with the number of entries; returns null when no key matches,
        // and a null key throws NullPointerException once the table holds any key.
        Enumeration keys = container.keys();
        if(keys != null)
            {
            Object keyTemp = null;
            while(keys.hasMoreElements())
                {
                keyTemp = keys.nextElement();
                if(key.equals(keyTemp))
                    {
                    result = container.get(keyTemp);
                    break;
                    }
                }
            }
        return result;
        }
    /**
     *
     * @param key CacheObjectKey
     * @return Object
     * @throws IllegalParameterException
     */
    public Object removeCacheObject(CacheObjectKey key) throws IllegalParameterException
        {
        // Returns the removed object, or null if the key is absent.
        return container.remove(key);
        }
    /**
     *
     * @param key CacheObjectKey
     * @return boolean
     */
    public boolean containsKey(CacheObjectKey key) throws IllegalParameterException
        {
        boolean result = false;
        Enumeration keys = container.keys();
        if(keys != null)
            {
            Object keyTemp = null;
            while(keys.hasMoreElements())
                {
                keyTemp = keys.nextElement();
                if(key.equals(keyTemp))
                    {
                    result = true;
                    break;
                    }
                }
            }
        return result;
        }
    /**
     *
     * @return boolean
     */
    public boolean isEmpty()
        {
        return container.isEmpty();
        }
    /**
     * Empties the table, after which keys used before can be added again.
     */
    public void clear()
        {
        container.clear();
        }
    }
