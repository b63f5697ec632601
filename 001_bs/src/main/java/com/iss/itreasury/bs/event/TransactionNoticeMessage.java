/*
 * Base for bank notice messages. marshal walks a DOM tree depth-first and passes every text node,
 * together with this object, to XMLHelper.setValueFromNodeToObject, which fills the subclass's
 * fields. Subclasses then turn those fields into AccountTransactionInfo records through
 * convertToTransactionInfo. toString prints every declared field of the class chain by reflection.
 */
package com.iss.itreasury.bs.event;

import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.util.XMLHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行来的报文，上游（目前是BO）所能使用的类型数组</p>
 */
public abstract class TransactionNoticeMessage
{
    /**
     * A public no-argument constructor is required, because MessageFactory creates instances with
     * newInstance.
     */
    public TransactionNoticeMessage()
    {

    }


    
    public String toString()
    {
    	StringBuffer sbResult = new StringBuffer(128);
    	sbResult.append(getClass().getName()+" instance (hashCode="+hashCode()+")\r\n");
    	sbResult.append("=========================================\r\n");
    	Field [] field = null;
    	try
    	{
    		//报文类之间可能有继承关系，所以需要去遍历所有的基类的属性
    		String strTemp = null;
    		Class classTemp = null;
    		// Holds the runtime class and each superclass up to, but not including, Object; the
    		// loop below reads them in reverse so base-class fields print first.
    		ArrayList alClass = new ArrayList(6);
    		classTemp = this.getClass();
    		while(!classTemp.getName().equals("java.lang.Object"))
    		{
    			alClass.add(classTemp);
    			classTemp = classTemp.getSuperclass();	//获取基类
    		}
    		for(int i=alClass.size()-1;i>=0;i--)
    		{
				 classTemp = (Class)alClass.get(i);
				 field = classTemp.getDeclaredFields();
				 if(field != null){
					 for(int j=0;j<field.length;j++)
					 {
	                     // Lets private fields be read.
	                     field[j].setAccessible(true);
	                     strTemp = field[j].getName();
						 // Skips any field whose name starts with "this", such as the synthetic
						 // this$0 reference to an enclosing instance.
						 if(strTemp.startsWith("this")) continue;
						 sbResult.append(field[j].getName()+" = ");
						 sbResult.append(field[j].get(this)+";\r\n");
					 }
					 field = null;
				 }
    		}
    	}
    	catch(Exception exp)
    	{
    		// A reflection failure is printed and the text built so far is still returned.
    		exp.printStackTrace();	
    	}

    	return sbResult.toString();
    }
    /**
     * 父类：将Dom树中的文本信息填充到报文的各属性字段中。
     * 子类：请实现该方法中关于本类中数据类型与交易实体类对象（如Debitvirement、Creditvirement，
     * 这两个类的属性应与数据库中的字段名称一致，通过toString方法反应出类的属性情况）中属性的转换。
     * @param xmlDoc
     * @throws Exception
     */	
    public void marshal(Node xmlDoc) throws Exception
    {
      if(xmlDoc == null)
        throw new IllegalParameterException("null DOM object.");
      // Passing a Document starts at its root element; an Element also works.
      this.traverse(xmlDoc);
    }
    /**
     * Document nodes go to their root element, elements visit their children in order, and text
     * nodes set values. Other node types, such as comments and CDATA sections, are ignored.
     * Whitespace between elements is also a text node and is passed on too.
     */
    protected void traverse(Node node) throws Exception
    {
       int type = node.getNodeType();
       switch (type) {
            case Node.DOCUMENT_NODE: {
                Document document = (Document)node;
                traverse(document.getDocumentElement());
                break;
            }
            case Node.ELEMENT_NODE: {
                Node child = node.getFirstChild();
                while (child != null) {
                    traverse(child);
                    child = child.getNextSibling();
                }
                break;
            }
            case Node.TEXT_NODE: {
                XMLHelper.setValueFromNodeToObject(node,this);
                break;
            }
        } // switch
    }

    /**
     * 转换成银行服务包中定义的来自银行返回的数据对象
     * @return
     */
    public abstract AccountTransactionInfo [] convertToTransactionInfo() throws BankServiceException;
}
