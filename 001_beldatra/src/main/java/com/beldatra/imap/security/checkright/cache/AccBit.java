/*
 * Holds which static rights are granted inside one segment of the right numbering. Right IDs start
 * at 1, and each segment spans 128 IDs stored in four 32-bit words. segment() and site() split an
 * ID into its segment and a 1..128 position; addBit and hasRight then split that position into a
 * word index and a bit, and toBitSites reverses the mapping. Static helpers search or merge
 * several AccBits and convert them to and from a DataTable with "bits" and "segment" columns.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.dsf.base.rpc.DataRecord;
import com.beldatra.external.dsf.base.rpc.DataTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Description: Access的Bit位</p>
 */
public final class AccBit
{
    public int segment; // 段
    /**
     * Four 32-bit words cover the 128 positions of one segment; the two-argument constructor keeps
     * the given array itself, not a copy.
     */
    public int bits[] = new int[4]; // 每一段中的Bit位

    public AccBit()
    {
    }

    public AccBit(int[] _bits, int _seg)
    {
        bits = _bits;
        segment = _seg;
    }

    /**
     * 得到所有可用的Bit位置（静态权限ID，从1开始）
     * @return List
     */
    public List<Integer> toBitSites()
    {
        return toBitSites(this);
    }

    /**
     * 判断是否有权限（参数：静态权限ID，从1开始）
     * @param bitSite （静态权限ID，从1开始）
     * @return boolean
     */
    public boolean hasRight(int bitSite)
    {
        return (segment(bitSite) == this.segment && bitSite != 0)
            ? hasRight(this, bitSite)
            : false;
    }

    /**
     * 新增一个静态权限（参数：静态权限ID，从1开始）
     * @param bitSite （静态权限ID，从1开始）
     * @return boolean
     */
    public boolean addBit(int bitSite)
    {
        if (segment(bitSite) == this.segment && bitSite != 0)
        {// 新增的权限必须是本段的
            bitSite = site(bitSite);
            // This local segment is the word index 0..3, not the field: site 40 gives word (39 >>
            // 5) = 1, bit (39 & 31) = 7.
            int segment = (bitSite - 1) >> 5;
            int site = (bitSite - 1) & 0x1f;
            bits[segment] |= (1 << site);
            return true;
        }
        return false;
    }

    /**
     * 归一（两个本段的AccBit参数信息合并为一个）
     * @param _accBit AccBit
     * @return boolean
     */
    public boolean unite(AccBit _accBit)
    {
        // Only same-segment objects merge; the OR loop assumes the other bits array is at least as
        // long as this one.
        if (this.segment != _accBit.segment)
        {
            return false;
        }
        for (int i = 0; i < bits.length; i++)
        {
            bits[i] = bits[i] | _accBit.bits[i];
        }
        return true;
    }

    public String toString()
    {
        return "AccBit: segment = " + segment + " bits = "
            + Arrays.toString(bits);
    }

    //////////////////////////////////////////////////////////
    /////////////////////// static method ///////////////////
    //////////////////////////////////////////////////////////
    public static int segment(int bitSite)
    {
        // Example: IDs 1..128 give segment 0, ID 130 gives (129 >> 7) = 1, and ID 0 gives -1.
        return (bitSite - 1) >> 7;
    }

    public static int site(int bitSite)
    {
        // Position within the segment, 1..128: ID 130 gives 2, and ID 256, whose low seven bits
        // are 0, gives 128.
        return (bitSite & 0x7F) == 0 ? 128 : (bitSite & 0x7F);
    }

    public static boolean hasRight(AccBit[] _accBits, int bitSite)
    {
        boolean result = false;
        for (AccBit _accBit : _accBits)
        {
            // Only the first AccBit whose segment matches is checked; any later one of the same
            // segment is not looked at.
            if (_accBit.segment == segment(bitSite))
            {
                result = hasRight(_accBit, bitSite);
                break;
            }
        }
        return result;
    }

    private static boolean hasRight(AccBit _accBit, int bitSite)
    {
        bitSite = site(bitSite);
        int segment = (bitSite - 1) >> 5;
        int site = (bitSite - 1) & 0x1F;
        return (_accBit.bits[segment] & (1 << site)) != 0;
    }

    /**
     * 得到所有可用的Bit位置（返回的位置将是静态权限ID）
     * @param _accBit AccBit
     * @return List
     */
    public static List<Integer> toBitSites(AccBit _accBit)
    {
        List<Integer> list = new LinkedList<Integer>();
        for (int i = 0; i < _accBit.bits.length; i++)
        {
            for (int j = 0; j < 32; j++)
            {
                if (0 != ( (1 << j) & _accBit.bits[i]))
                {
                    // Inverts the split: bit 7 of word 1 in segment 1 gives 7 + 1 + 32 + 128 =
                    // 168.
                    list.add(j + 1 + (i << 5) + (_accBit.segment << 7));
                }
            }
        }
        return list;
    }

    /**
     * 得到所有可用的Bit位置（返回的位置将是静态权限ID）
     * @param _accBits AccBit[]
     * @return List
     */
    public static List<Integer> toBitSites(AccBit[] _accBits)
    {
        List<Integer> list = new LinkedList<Integer>();
        for (AccBit accBit : _accBits)
        {
            list.addAll(toBitSites(accBit));
        }
        return list;
    }

    public static List<AccBit> readTable(DataTable accBitTable)
    {
        List<AccBit> accBitList = new LinkedList<AccBit>();
        for (DataRecord record : accBitTable)
        {
            // The column names match those createTable writes, so a table built there reads back
            // here.
            accBitList.add(new AccBit(record.getIntArray("bits"),
                record.getInt("segment")));
        }
        return accBitList;
    }

    public static DataTable createTable(AccBit[] accBits)
    {
    	return createTable("accbittable",accBits);
    }

    public static DataTable createTable(String title, AccBit[] accBits)
    {
        DataTable accBitTable = new DataTable(title);
        accBitTable.setColumns(new String[]
            {
            "bits", "segment"});
        for (AccBit accBit : accBits)
        {
            accBitTable.add(new Object[]
                {
                accBit.bits, accBit.segment});
        }
        return accBitTable;
    }

    public boolean equals(Object obj)
    {
    	if (obj instanceof AccBit) {
    		AccBit other = (AccBit)obj;
			return segment == other.segment && Arrays.equals(this.bits, other.bits);
		}else {
			return false;
		}
    }

    /**
     * Unites each source into the first target of the same segment, changing that target in place.
     * Unmatched sources are appended afterwards as the same objects, so two sources of a new
     * segment end up as two separate entries.
     */
    public static void mergeAccBitsList(List<AccBit> tar, List<AccBit> src) {
		boolean needAdd;
		List<AccBit> notFound = new ArrayList<AccBit>();
		for (AccBit srcBit : src) {
			needAdd = true;
			for (AccBit tarBit : tar) {
				if (tarBit.unite(srcBit)) {
					needAdd = false;
					break;
				}
			}
			if (needAdd) {
				notFound.add(srcBit);
			}
		}
		tar.addAll(notFound);
    }
    /**
     * 判断是否有多bit的权限
     * @param bitSite int
     * @param bitList List<AccBit>
     * @return boolean
     */
    public static boolean isPass(int bitSite, List<AccBit> bitList) {
    	// Unlike the array form of hasRight, every AccBit is tried until one grants the ID, so
    	// several entries of one segment are all consulted.
    	boolean isPass = false;
        for (AccBit accBit : bitList) {
            if (accBit.hasRight(bitSite)) {
                isPass = true;
                break;
            }
        }
    	return isPass;
    }
}
