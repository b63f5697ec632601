/*
 * Keeps one process-wide registry of Server objects cached by enterprise id, so callers passing
 * the same id share one Server and therefore one Session. getInstance creates the singleton lazily
 * under the class lock, and getServer looks up or builds the Server while holding the cache's
 * lock.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.CacheContainer;

import java.util.Hashtable;

public class ServerManager
{
    private static Logger logger = Logger.getLogger(ServerManager.class);
    private static ServerManager instance = null;
    private CacheContainer serverCache = null;

    private ServerManager()
    {
        serverCache = new CacheContainer();
    }

    public static synchronized ServerManager getInstance()
    {
        logger.trace("enter ServerManager.getInstance().");
        if(instance == null)
            instance = new ServerManager();
        return instance;
    }

    public Server getServer(Hashtable parameters)throws ServiceSystemException
    {
        logger.trace("enter ServerManager.getServer(Hashtable parameters).");
        Server server = null;
        // The lookup key is the raw enterprise id, untrimmed, so ids that differ only by spaces
        // map to different Servers.
        ServerKey key = new ServerKey((String)parameters.get("sp.abc.enterprise.id"));
        logger.debug("to find the server in cache.");
        synchronized (serverCache)
        {
            // Lookup and insertion happen in one synchronized block, so two threads cannot create
            // two Servers for the same id; once cached, the other parameters in later calls are
            // ignored.
            server = (Server)serverCache.getCacheObject(key);
            if(server == null)
            {
                logger.debug("Cannot find the server in cache.to create a new server object.");
                server = new Server(parameters);
                serverCache.addCacheObject(key, server);
            }
        }
        return server;
    }
}
