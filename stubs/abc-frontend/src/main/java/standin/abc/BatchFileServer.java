/*
 * Stand-in of the bank's front-end machine (ABC bank) that 002_abc talks to: the FTP server from
 * which the adapter fetches batch files of long detail lists (an embedded Apache FtpServer on
 * 127.0.0.1, one user whose home is the stand-in's file folder).
 */
package standin.abc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;

public class BatchFileServer
{
	private final FtpServer server;
	private final Listener listener;

	/** Starts serving the folder on 127.0.0.1 (port 0: a free port). */
	public BatchFileServer(File folder, int port, String user, String password) throws Exception
	{
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(port);
		listener = listenerFactory.createListener();
		factory.addListener("default", listener);

		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager userManager = users.createUserManager();
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(folder.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		authorities.add(new ConcurrentLoginPermission(0, 0));
		authorities.add(new TransferRatePermission(0, 0));
		account.setAuthorities(authorities);
		userManager.save(account);
		factory.setUserManager(userManager);

		server = factory.createServer();
		server.start();
	}

	public int getPort()
	{
		return listener.getPort();
	}

	public void stop()
	{
		server.stop();
	}
}
