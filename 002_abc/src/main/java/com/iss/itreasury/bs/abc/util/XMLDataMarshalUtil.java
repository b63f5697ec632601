package com.iss.itreasury.bs.abc.util;

import com.iss.itreasury.bs.abc.ABCConstantCodeTranslator;
import com.iss.itreasury.bs.abc.xmlmsg.XMLInfo;
import com.iss.itreasury.bs.util.XMLHelper;

import java.lang.reflect.Field;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Moves values between message objects and XML nodes by field name, reading and setting the
 * fields directly as MFSDataMarshalUtil does.
 */
public class XMLDataMarshalUtil
{
    /**
     * 农行常量代码转换
     */
    public static ABCConstantCodeTranslator translator = new ABCConstantCodeTranslator();

    /**
     * 生成报文的XML文档
     * @param info 请求报文
     * @return XML文档
     * @throws Exception
     */
    public static Node unmarshal(XMLInfo info) throws Exception
    {
        // Each request is built in a new Xerces document; nothing is shared between calls.
        return info.unmarshal(new DocumentImpl());
    }

    /**
     * 解析XML文档，填写应答报文
     * @param info 应答报文
     * @param node XML文档
     * @throws Exception
     */
    public static void marshal(XMLInfo info, Node node) throws Exception
    {
        info.marshal(node);
    }

    /**
     * 在parent下增加名为name的节点，节点内容取自source中同名的属性域，属性域为null时节点为空
     * @param doc XML文档
     * @param parent 父节点
     * @param name 节点名（属性域名）
     * @param source 报文对象
     * @throws Exception 报文对象中没有该属性域时
     */
    public static void createNode(Document doc, Node parent, String name, Object source) throws Exception
    {
        // The field may be declared in any superclass of source.
        Field field = findField(source.getClass(), name);
        if (field == null)
        {
            throw new Exception(source.getClass().getName() + " has no field " + name + ".");
        }
        Element element = doc.createElement(name);
        // The field was made accessible, so private fields are read directly without a getter.
        Object value = field.get(source);
        if (value != null)
        {
            // A null value gives an empty element rather than no element.
            element.appendChild(doc.createTextNode(value.toString()));
        }
        // Appended last, so the order of createNode calls is the order of the child elements.
        parent.appendChild(element);
    }

    /**
     * 以文本节点的父元素名为属性域名，将文本内容填入target中同名的String属性域；没有该属性域时忽略
     * @param textNode 文本节点
     * @param target 应答报文对象
     * @throws Exception
     */
    public static void setValueFromNodeToObject(Node textNode, Object target) throws Exception
    {
        XMLHelper.setValueFromNodeToObject(textNode, target);
    }

    /**
     * 在类及其父类中查找属性域
     * @param classTemp 类
     * @param name 属性域名
     * @return 可访问的属性域，没有时为null
     */
    private static Field findField(Class classTemp, String name)
    {
        // Stops before Object, so only the message classes' own fields are found.
        while (classTemp != null && !classTemp.getName().equals("java.lang.Object"))
        {
            try
            {
                Field field = classTemp.getDeclaredField(name);
                // Lets private fields be read. The first class declaring the name wins, so a
                // subclass field hides a superclass field of the same name.
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException e)
            {
                classTemp = classTemp.getSuperclass();
            }
        }
        return null;
    }
}
