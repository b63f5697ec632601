/*
 * Sends one XML request to the bank host over a new socket connection and fills the caller's
 * response object from the reply. transport is synchronized, so calls on one Session run one at a
 * time; each opens a Transporter with the Server's host, port and timeout and closes it in
 * finally. sendbySocketService turns the request into an XML string, encodes it with the Server's
 * charset into a DataPackage and sends it. It then decodes and trims the reply, parses it into a
 * DOM and marshals that into the response object. Each stage wraps its failure in
 * ServiceSystemException.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.abc.transport.DataPackage;
import com.iss.itreasury.bs.abc.transport.Transporter;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.abc.xmlmsg.XMLInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.XMLHelper;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Session
{
    private Server server = null;
    private static Logger logger = Logger.getLogger(Session.class);
    public Session(Server server, Hashtable environment)
    {
        logger.trace("enter Session(Server server, Hashtable environment).");
        this.server = server;
    }
    
    public synchronized void transport(XMLInfo requestMessage, XMLInfo responseMessage) throws BankServiceException
    {
        logger.trace("enter Session.transport(RequestMessageData requestData,ResponseMessageData responseData).");
        Transporter transporter = new Transporter(server.getHostIP(),
				server.getPort(), server.getSocketTimeOut());
        try
        {
            transporter.openConnenction();
            sendbySocketService(transporter, requestMessage, responseMessage);
            logger.info("the receive data is:");
            logger.info(responseMessage);
            // The response object is filled in place, so this test sees the reference the caller
            // passed in, not anything read from the reply.
            if(responseMessage == null)
                throw new ServiceSystemException("After sended the request data,cannot receive response data.Perhaps the request data is invalid.");
        }
        finally
        {
            // Closing in finally releases the connection even when sending, parsing or marshalling
            // throws.
            if(transporter != null)
                transporter.closeConnection();
        }
    }
    
    private void sendbySocketService(Transporter transporter, XMLInfo requestMessage, XMLInfo responseMessage)
        throws ServiceSystemException
    {   
    	
        Document respDom = null;
		logger.trace("enter Session.sendbySocketService(Transporter transporter,RequestXMLInfo requestMessage).");

		String strRequestData = null;
        try
        {
			// The request is converted to a DOM and then to text using the same charset later used
			// for getBytes and for decoding the reply.
			Node xmlDom = XMLDataMarshalUtil.unmarshal(requestMessage);
			
            strRequestData = XMLHelper.getXMLString(xmlDom, true,
					server.getcharEncoding());
        }
        catch(Exception e)
        {
            throw new ServiceSystemException("Occured in generate request xml data.", e);
        }

        DataPackage responseData = null;
        DataPackage requestData = null;

		requestData = new DataPackage();
        
        byte[] byRequestData = null;
		byte[] byResponseData =null;
		try{
			// An unknown charset name throws UnsupportedEncodingException here, which the catch
			// wraps.
			byRequestData = strRequestData.getBytes(server.getcharEncoding());
			requestData.setMessageData(byRequestData);
        }catch(Exception e){throw new ServiceSystemException("处理中文失败", e);}

		String strResponseData;
        
        try
        {
			logger.info("the send request data is:");
			logger.info(requestData);
			
			
            responseData = transporter.transport(requestData);
			strResponseData=null;
        }
        catch(ServiceSystemException e)
        {
            // ServiceSystemException from the transporter is rethrown unchanged so it is not
            // wrapped twice; any other exception is wrapped below.
            throw e;
        }
        catch(Exception e)
        {
			throw new ServiceSystemException("cannot send request by package communication mode.", e);
        }

		try
		{
			byResponseData=responseData.getMessageData();
			// The reply bytes are decoded with the server charset; a null body lands in the catch
			// below.
			strResponseData=new String(byResponseData, server.getcharEncoding()).trim();
			
		}
		catch (Exception e){throw new ServiceSystemException("The response body don't have any content."+e.getMessage() , e);}
        // A reply of only whitespace becomes empty after the trim and is rejected here before XML
        // parsing.
        if(strResponseData.length() == 0)
            throw new ServiceSystemException("The response body don't have any content.");
		try
		{
			 respDom = XMLHelper.parse(strResponseData, server.getcharEncoding());
		}
		catch(Exception e)
		{
			throw new ServiceSystemException("Occured in transport request xml data.", e);
		}
		// Marshalling writes the parsed reply into the caller's responseMessage, which is how
		// transport returns its result.
		try{XMLDataMarshalUtil.marshal(responseMessage,respDom);}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ServiceSystemException("parse response xml is failed.", e);
		}
    }
}
