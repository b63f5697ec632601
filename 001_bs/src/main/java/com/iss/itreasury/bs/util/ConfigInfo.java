/*
 * Holds one configuration element read from DOM: its alias and class attributes, the name-value
 * pairs of its property children, and a flag a caller can set once a service has been made from
 * it.
 */
package com.iss.itreasury.bs.util;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 配置文件中的一个配置单元（bank_service或log_set元素），如：
 * <pre>
 * &lt;bank_service alias="TEST"&gt;
 *     &lt;property name="com.iss.itreasury.bs.service.factory" value="..."/&gt;
 * &lt;/bank_service&gt;
 * &lt;log_set class="com.iss.itreasury.bs.log.Log4jImpl"/&gt;
 * </pre>
 */
public class ConfigInfo
    {
    private String aliasName = null;
    private String logClassImpl = null;
    private Hashtable properties = new Hashtable();
    /**
     * 是否已按本配置创建过一次服务（由服务工厂设置）
     */
    private boolean checked = false;

    /**
     * 从配置单元的元素中读取别名、日志实现类和各个参数
     * @param node Node
     */
    public void marshal(Node node)
        {
        // The node must be an Element or the cast fails; under DOM a missing attribute reads as an
        // empty string, not null.
        Element element = (Element)node;
        this.aliasName = element.getAttribute("alias").trim();
        this.logClassImpl = element.getAttribute("class").trim();
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            {
            if("property".equals(child.getNodeName()))
                {
                Element property = (Element)child;
                // Only direct property children count; names are trimmed but values are not, and a
                // repeated name keeps the last value.
                properties.put(property.getAttribute("name").trim(), property.getAttribute("value"));
                }
            }
        }

    public String getAliasName()
        {
        return aliasName;
        }

    public String getLogClassImpl()
        {
        return logClassImpl;
        }

    /**
     * Returns the live table, so a caller's changes show in later reads.
     */
    public Hashtable getProperties()
        {
        return properties;
        }

    public boolean isChecked()
        {
        return checked;
        }

    public void setChecked(boolean checked)
        {
        this.checked = checked;
        }

    public String toString()
        {
        return "alias=" + aliasName + ", properties=" + properties;
        }
    }
