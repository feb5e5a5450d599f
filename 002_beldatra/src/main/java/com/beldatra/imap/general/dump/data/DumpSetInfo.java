package com.beldatra.imap.general.dump.data;

import com.beldatra.imap.general.dump.DumpConstants;

/**
 * Plain holder of dump settings, with public mutable fields and their defaults.
 */
public class DumpSetInfo {
    public long nMaxCapacity = 300000;

    public long nDumpRatio = 100;

    public long nOverflowRatio = 90;

    public boolean bNeedPeriodDump = false;

    public long nPeriodInterval = 90;

    public long nPeriodEndTime = 8;

    public String strFileFormat = DumpConstants.FILE_EXTENDS[0];

    public int nDumpSetIndex = 0;

    public String strDumpPath; 
    
    public boolean bRecover = false;
    
	/**
	 * Returns false whenever this side has a null format or path, even against itself.
	 * nOverflowRatio and nPeriodEndTime are never compared, and nPeriodInterval is compared only
	 * when this side has periodic dump off.
	 */
	public boolean equals(Object tmp) {
		if (null == tmp || ! (tmp instanceof DumpSetInfo))
			return false;
		DumpSetInfo tmpInfo = (DumpSetInfo) tmp;
		if (null == strFileFormat || null == strDumpPath)
			return false;
		boolean bOverFlow = this.nMaxCapacity == tmpInfo.nMaxCapacity &&
		this.nDumpRatio == tmpInfo.nDumpRatio &&
		this.strFileFormat.equals(tmpInfo.strFileFormat);
		boolean bPeriodFlow = false;
		if ( this.bNeedPeriodDump ) {
			bPeriodFlow = this.bNeedPeriodDump == tmpInfo.bNeedPeriodDump;
		}
		else {
			bPeriodFlow = this.bNeedPeriodDump == tmpInfo.bNeedPeriodDump &&
			this.nPeriodInterval == tmpInfo.nPeriodInterval;
		}
        
		boolean bDumpSet=this.nDumpSetIndex==tmpInfo.nDumpSetIndex &&
                          this.bRecover == tmpInfo.bRecover &&
                          this.strDumpPath.equals(tmpInfo.strDumpPath);
        
		return bOverFlow && bPeriodFlow && bDumpSet;
	}
    
    /**
     * Copies every field, including those equals ignores. Strings are shared, not copied.
     */
    public Object clone(){
        DumpSetInfo info=new DumpSetInfo();
        info. nMaxCapacity = this.nMaxCapacity;

        info.nDumpRatio = this.nDumpRatio;

        info.nOverflowRatio = this.nOverflowRatio;

        info.bNeedPeriodDump = this.bNeedPeriodDump;

        info.nPeriodInterval = this.nPeriodInterval;

        info.nPeriodEndTime = this.nPeriodEndTime;

        info.strFileFormat = this.strFileFormat;

        info.nDumpSetIndex = this.nDumpSetIndex;

        info.strDumpPath=this.strDumpPath;
        
        info.bRecover = this.bRecover;
        
        return info;
    }
}
