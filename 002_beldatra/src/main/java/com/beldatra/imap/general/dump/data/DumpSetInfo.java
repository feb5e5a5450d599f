/*
 * Holds one dump setting: a capacity, dump and overflow ratios, an optional periodic dump with its
 * interval and end time, the file format, a setting index, the dump path and a recover flag.
 * equals compares the fields that define the dump, and clone copies every field into a new
 * instance.
 */
package com.beldatra.imap.general.dump.data;

import com.beldatra.imap.general.dump.DumpConstants;

public class DumpSetInfo {
    public long nMaxCapacity = 300000;

    public long nDumpRatio = 100;

    public long nOverflowRatio = 90;

    public boolean bNeedPeriodDump = false;

    public long nPeriodInterval = 90;

    public long nPeriodEndTime = 8;

    /**
     * Defaults to the first entry of DumpConstants.FILE_EXTENDS.
     */
    public String strFileFormat = DumpConstants.FILE_EXTENDS[0];

    public int nDumpSetIndex = 0;

    public String strDumpPath; 
    
    public boolean bRecover = false;
    
	public boolean equals(Object obj) {
		if (null == obj || ! (obj instanceof DumpSetInfo))
			return false;
		DumpSetInfo other = (DumpSetInfo) obj;
		// Returns false whenever this instance has a null format or path, before any field is
		// compared.
		if (null == strFileFormat || null == strDumpPath)
			return false;
		// nOverflowRatio and nPeriodEndTime take no part in equality.
		boolean bOverFlow = this.nMaxCapacity == other.nMaxCapacity &&
		this.nDumpRatio == other.nDumpRatio &&
		this.strFileFormat.equals(other.strFileFormat);
		boolean bPeriodFlow = false;
		if ( this.bNeedPeriodDump ) {
			bPeriodFlow = this.bNeedPeriodDump == other.bNeedPeriodDump;
		}
		else {
			bPeriodFlow = this.bNeedPeriodDump == other.bNeedPeriodDump &&
			this.nPeriodInterval == other.nPeriodInterval;
		}
        
		boolean bDumpSet=this.nDumpSetIndex==other.nDumpSetIndex &&
                          this.bRecover == other.bRecover &&
                          this.strDumpPath.equals(other.strDumpPath);
        
		return bOverFlow && bPeriodFlow && bDumpSet;
	}
    
    /**
     * Copies each field in turn; the two String fields share references with the source.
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
