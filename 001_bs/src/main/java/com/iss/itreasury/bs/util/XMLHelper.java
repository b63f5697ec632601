/*
 * Wraps JAXP to parse XML from a stream or a string, to write a node back out as text, and to copy
 * a text node's value into a String field of the same name found by reflection.
 */
package com.iss.itreasury.bs.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XML解析与生成的工具类（JAXP）。
 */
public class XMLHelper
    {
    /**
     * 解析输入流中的XML文档
     * @param input InputStream
     * @return Document
     * @throws Exception
     */
    public static Document parse(InputStream input) throws Exception
        {
        // A new default builder is made on each call, so no parser state is shared between calls.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
        }
    /**
     * 按指定的字符集解析XML字符串
     * @param xml String
     * @param encoding String
     * @return Document
     * @throws Exception
     */
    public static Document parse(String xml, String encoding) throws Exception
        {
        // The string is first encoded with the given charset, which should agree with any encoding
        // that the XML declaration names.
        return parse(new ByteArrayInputStream(xml.getBytes(encoding)));
        }
    /**
     * 将节点输出为XML字符串
     * @param node Node
     * @param withDeclaration boolean 是否输出XML声明
     * @param encoding String 声明中的字符集
     * @return String
     * @throws Exception
     */
    public static String getXMLString(Node node, boolean withDeclaration, String encoding) throws Exception
        {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        // The flag is inverted here: withDeclaration true sets omit to no.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, withDeclaration ? "no" : "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
        }
    /**
     * 将文本节点的值赋给对象中与其父元素同名的字符串属性，没有该属性时忽略。
     * @param textNode Node
     * @param target Object
     * @throws Exception
     */
    public static void setValueFromNodeToObject(Node textNode, Object target) throws Exception
        {
        Node parent = textNode.getParentNode();
        if(parent == null)
            {
            return;
            }
        String name = parent.getNodeName();
        // Walks from the object's class up to Object, so a field declared in a subclass hides one
        // of the same name higher up.
        for(Class clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass())
            {
            try
                {
                Field field = clazz.getDeclaredField(name);
                // For <accountNo>6222001</accountNo>, a String field accountNo gets 6222001; a
                // field of the same name but another type ends the search without any write.
                if(field.getType() == String.class)
                    {
                    field.setAccessible(true);
                    field.set(target, textNode.getNodeValue());
                    }
                return;
                }
            catch(NoSuchFieldException e)
                {
                // 在父类中继续查找
                }
            }
        }
    }
