package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.util.CacheObjectKey;

/**
 * Cache key made of a user ID and a host ID; both must be set before equals is used.
 */
public class ABCBankServiceKey
    implements CacheObjectKey
{

    private String userHostID = null;
    private String userID = null;


    public String getUserHostID()
    {
        return userHostID;
    }


    public String getUserID()
    {
        return userID;
    }


    public void setUserHostID(String userHostID)
    {
        this.userHostID = userHostID;
    }


    public void setUserID(String userID)
    {
        this.userID = userID;
    }


    /**
     * String representation of this class instance.
     * @return String representation of this class instance.
     */
    public String toString()
    {
        // Example output: ABCBankServiceKey[UserID:u1, UserHostID:h1].
        return  new StringBuffer().append("ABCBankServiceKey")
            .append('[').append("UserID").append(':').append(userID)
		    .append(", ").append("UserHostID").append(':').append(userHostID)
		    .append(']').toString();
    }


    /**
     * Compare equaling with argument object.
     * @param obj argument object.
     * @return if argument object have diffient Primary Key value must return "false".
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj instanceof ABCBankServiceKey)
        {
            ABCBankServiceKey keyTemp = (ABCBankServiceKey)obj;
            // A null userHostID or userID on this key throws NullPointerException.
            result = userHostID.equals(keyTemp.userHostID);
            result = result && userID.equals(keyTemp.userID);
        }
        return result;
    }

    /**
     * Hash code of the same two IDs that equals compares.
     * @return hash code of this key.
     */
    public int hashCode()
    {
        return (userHostID + ":" + userID).hashCode();
    }

}
