/*
 * Keeps one process-wide table of configuration entries read from an XML file. getInstance creates
 * the instance and its table on first call; loadConfig opens the named file, parses it into a DOM
 * Document and walks it, adding a ConfigInfo for each bank_service element and one log entry;
 * getConfigInfo and the enumerations then read that table. Entries accumulate across loads, so
 * reloading the same file needs clearConfig first or the repeated aliases are rejected.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ConfigManager
    {
    private static ConfigManager m_instance=null;
    /**
     * Maps alias name to ConfigInfo; the log_set entry sits under the fixed key bank.server.log
     * alongside the aliases.
     */
    private Hashtable config_set = null;
    public static final String BANKNAME_FILE_NAME = "bank_name.property";

    private ConfigManager()
        {
        }
    /**
     *the only global config manager.
     * @return ConfigManager
     */
    public static ConfigManager getInstance()
        {
        if (m_instance == null)
            {
            m_instance = new ConfigManager();
            m_instance.config_set = new Hashtable(16);
            }
        return m_instance;
        }
    /**
     * 按照配置文件名解析配置信息
     *
     * @throws BankServiceException
     */
    public void loadConfig(String configFileName) throws BankServiceException
        {
        System.out.println("enter ConfigManager.loadConfig(String configFileName).");
        if(configFileName == null || configFileName.trim().length() <=0)
            {
            throw new IllegalParameterException("config file name is not valid.");
            }
        File configFile = null;
        FileInputStream input = null;
        try
            {
            configFile = new File(configFileName);
            System.out.println("load bs config file:" + configFile.getAbsolutePath());
            input = new FileInputStream(configFile);
            } catch(Exception e)
            {
            // Any failure to open the file, including a missing file, is reported as an illegal
            // parameter with the cause attached.
            throw new IllegalParameterException("The file of the config file name is not exist.",e);
            }
        try
            {
            System.out.println("start parse bs config file.");
            Document node = XMLHelper.parse(input);
            marshal(node);
            } catch(ServiceSystemException e)
            {
            // ServiceSystemException from the walk, such as a duplicate alias, is passed on
            // unchanged; all other errors are wrapped in one.
            throw e;
            } catch(Exception e)
            {
            throw new ServiceSystemException("Parser xml config file information errors.",e);
            }
        }

    public void clearConfig(){
        this.config_set.clear();
    }
    /**
     * 按照别名返回配置信息
     *
     * @param aliasName String
     *
     * @return ConfigInfo
     *
     * @throws IllegalParameterException
     */
    public ConfigInfo getConfigInfo(String aliasName) throws IllegalParameterException
        {
        if(aliasName == null || aliasName.trim().length() <=0)
            {
            throw new IllegalParameterException("null config information alias name.");
            }
        // Returns null when no entry has this alias.
        return (ConfigInfo)config_set.get(aliasName);
        }
    /**
     * Returns an enumeration of the all keys(alias name) in the hashtable.
     *
     * @return Enumeration
     */
    public Enumeration getAllConfigInfoName()
        {
        return config_set.keys();
        }
    /**
     * Returns an enumeration of the values in this hashtable.
     *
     * @return Enumeration
     */
    public Enumeration getAllConfigInfo()
        {
        return config_set.elements();
        }
    /**
     * 解析配置信息
     *
     * @param xmlDoc Node
     *
     * @throws Exception
     */
    private void marshal(Node xmlDoc) throws Exception
        {
        traverse(xmlDoc);
        }
    /**
     *
     * @param node Node
     * @throws Exception
     */
    private void traverse(Node node) throws Exception
        {
        short type;
        String strName;
        type = node.getNodeType();
        strName = node.getNodeName();
        Node child;
        switch (type)
            {
                case Node.ELEMENT_NODE:
                {
                // Only elements whose direct parent is bank_service_set match; the root element
                // never does because its parent is the document node.
                if("bank_service".equals(strName) && "bank_service_set".equals(node.getParentNode().getNodeName()))
                    {
                    ConfigInfo config = new ConfigInfo();
                    config.marshal(node);
                    // A second bank_service with an alias already in the table aborts the load,
                    // leaving the entries added before it in place.
                    if(config_set.containsKey(config.getAliasName()))
                        {
                        throw new ServiceSystemException(
                            "服务配置信息中不应出现重复的别名[" + config.getAliasName() + "]");
                        }
                    config_set.put(config.getAliasName(), config);
                    }
                else if("log_set".equals(strName) && "bank_service_set".equals(node.getParentNode().getNodeName()))
                    {
                    ConfigInfo config = new ConfigInfo();
                    config.marshal(node);
                     System.out.println("******config.log:"+config.getLogClassImpl());
                    // No duplicate check here: a later log_set replaces an earlier one.
                    config_set.put("bank.server.log", config);
                    }
                else
                    {
                    // Other elements are searched recursively; the children of a matched element
                    // are not visited here.
                    for(child = node.getFirstChild(); child != null; child = child.getNextSibling())
                        {
                        traverse(child);
                        }
                    }
                }
                break;
                case Node.DOCUMENT_NODE:
                {
                child = ( (Document)node).getDocumentElement();
                traverse(child);
                }
                break;
            // Text, comment and other node types are ignored.
            default:
                break;
            }
        }
    }
