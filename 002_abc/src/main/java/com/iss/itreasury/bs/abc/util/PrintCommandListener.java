/*
 * Once registered on a commons-net client, logs FTP traffic at debug level: each command sent
 * prefixed FTP> and each reply FTP<, trimmed of its line end.
 */
package com.iss.itreasury.bs.abc.util;

import com.iss.itreasury.bs.spi.Logger;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

/**
 * Writes each FTP command sent and each reply received to the log.
 */
public class PrintCommandListener implements ProtocolCommandListener
{
    private static Logger logger = Logger.getLogger(PrintCommandListener.class);

    public void protocolCommandSent(ProtocolCommandEvent event)
    {
        logger.debug("FTP> " + event.getMessage().trim());
    }

    public void protocolReplyReceived(ProtocolCommandEvent event)
    {
        logger.debug("FTP< " + event.getMessage().trim());
    }
}
