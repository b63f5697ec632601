/*
 * Wraps an Apache Commons Net FTPClient for binary uploads and downloads on one server.
 * openConnection creates the client, connects, checks the greeting reply, logs in and switches to
 * binary mode. put and get then return raw data streams. After the caller has written or read and
 * closed a stream, commitUpload or retrieveAll calls completePendingCommand to finish the transfer
 * and read the server's final reply. closeConnection disconnects and clears the client, and
 * openConnection needs that before it will open a session again.
 */
package com.iss.itreasury.bs.abc.util;

import com.iss.itreasury.bs.spi.Logger;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple FTP client wrapper for uploading and downloading files.
 */
public class FTPServer
{
    private static Logger logger = Logger.getLogger(FTPServer.class);

    private String hostname = null;

    /**
     * The 21 here is always replaced, because the constructor assigns the port argument.
     */
    private int port = 21;

    private String username = null;

    private String password = null;

    /**
     * Null before openConnection runs and after closeConnection; openConnection throws unless it
     * is null.
     */
    private FTPClient ftpClient = null;

    /**
     * constructor.
     * @param hostname
     * @param port
     * @param username
     * @param password
     */
    public FTPServer(String hostname, int port, String username, String password)
    {
        this.hostname = hostname;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    /**
     * Close file service.
     * @throws Exception
     */
    public void closeConnection() throws Exception
    {
        if (ftpClient == null)
        {
            return;
        }

        if (ftpClient.isConnected())
        {
            try
            {
                ftpClient.disconnect();
            }
            catch (IOException f)
            {
                // The client is dropped even when disconnect fails, so a later openConnection can
                // still start a fresh session.
                ftpClient = null;

                throw new Exception("Ftp instance close error.");
            }

        }

        ftpClient = null;
    }

    /**
     * Reads a remote file.
     * @param remote	remote file name
     * @exception Exception
     * @return the input stream of the remote file
     */
    public InputStream get(String remote) throws Exception
    {
        InputStream inputStream = null;

        try
        {
            // The returned stream is the open data connection and can be null when the transfer
            // could not start; the caller reads and closes it, then calls retrieveAll.
            inputStream = ftpClient.retrieveFileStream(remote);
        }
        catch (FTPConnectionClosedException e)
        {
            throw new Exception("Server closed connection.");
        }
        catch (IOException e)
        {
            throw new Exception("IO Exception.");
        }

        return inputStream;
    }

    /**
     * Retrieve all submitted requests
     * @throws Exception
     */
    public void retrieveAll() throws Exception
    {
        // completePendingCommand returns false when the server's final reply to the transfer is
        // not a positive completion.
        if (!ftpClient.completePendingCommand())
        {
            throw new Exception("File retrie failed.");
        }
    }

    /**
     * Writes a file to the server.
     * @param remote the name of the remote file
     * @exception Exception
     * @return the output stream to the remote file, not committed
     */
    public OutputStream put(String remote) throws Exception
    {
        OutputStream outputStream = null;

        try
        {
            // The upload is finished only after the caller closes this stream and then calls
            // commitUpload; a null return means the transfer could not start.
            outputStream = ftpClient.storeFileStream(remote);
        }
        catch (FTPConnectionClosedException e)
        {
            throw new Exception("Server closed connection.");
        }
        catch (IOException e)
        {
            throw new Exception("IO Exception.");
        }

        return outputStream;
    }

    /**
     * Commit upload
     * @throws Exception
     */
    public void commitUpload() throws Exception
    {
        if (!ftpClient.completePendingCommand())
        {
            throw new Exception("File Upload failed.");
        }
    }

    /**
     * Connect to ftp server.
     * @throws Exception
     */
    public void openConnection() throws Exception
    {
        if (ftpClient != null)
        {
            throw new Exception("the ftp connection is already open.");
        }
        // 实例化
        ftpClient = new FTPClient();

        // 增加侦听，可以查看命令
        ftpClient.addProtocolCommandListener(new PrintCommandListener());

        try
        {
            int reply;
            ftpClient.connect(hostname, port);
            reply = ftpClient.getReplyCode();

            // A greeting that is not a positive completion means the server rejected the session,
            // so the socket is closed and the client cleared before failing.
            if (!FTPReply.isPositiveCompletion(reply))
            {
                ftpClient.disconnect();
                ftpClient = null;

                throw new Exception("FTP server refused connection.");
            }

            // login returns false on rejected credentials rather than throwing, so that case is
            // checked here.
            if (!ftpClient.login(username, password))
            {
                ftpClient.logout();
                ftpClient = null;

                throw new Exception("Login Ftp server error.");
            }

            // 文件传输方式：二进制
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

        }
        catch (IOException e)
        {
            e.printStackTrace();

            // A socket left connected by the failed step is closed and the client cleared; in
            // every branch the IOException detail is replaced by a generic message.
            if (ftpClient.isConnected())
            {
                try
                {
                    ftpClient.disconnect();
                    ftpClient = null;
                }
                catch (IOException f)
                {
                    throw new Exception("IO Exception.");
                }
            }

            throw new Exception("IO Exception.");
        }

    }

    public static void main(String[] args)
    {
        FTPServer ftp = new FTPServer("127.0.0.1", 22, "ftpuser", "<password>");
        try
        {
            // Six bytes of value 97 are uploaded as c.txt, and the same buffer is then reused to
            // read up to six bytes from e.txt.
            byte[] a = new byte[] { 97, 97, 97, 97, 97, 97 };
            OutputStream output = ftp.put("c.txt");
            output.write(a);
            output.close();
            output = null;
            ftp.commitUpload();
            InputStream input = ftp.get("e.txt");
            System.out.println(input);
            if (input != null)
            {
                input.read(a);
                ftp.retrieveAll();
            }
            String s = "c.txt===>" + (input != null ? new String(a) : "null");
            System.out.println(s);
            input = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
