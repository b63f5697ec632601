package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.util.CacheObjectKey;

public class ServerKey
	implements CacheObjectKey
{
	private String CorpNo = null;

    public ServerKey(String corpNo)
    {
    	CorpNo = corpNo;
    }

    /**
     * Two keys are equal when their CorpNo hold the same text, or both are null; hashCode agrees.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj instanceof ServerKey)
        {
            ServerKey key = (ServerKey)obj;
	    result = (CorpNo == null ? key.CorpNo == null : CorpNo.equals(key.CorpNo));
        }
        return result;
    }

    public int hashCode()
    {
        return CorpNo == null ? 0 : CorpNo.hashCode();
    }
	
	public String getCorpNo(){
		return CorpNo;
	}
	public void setCorpNo(String aCorpNo){
		CorpNo = aCorpNo;
	}

}
