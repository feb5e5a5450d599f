/*
 * Holds one group's permission bits for one object class, identified by class type and class name,
 * as a list of AccBit segments. addRight stores a bit position in the first segment that accepts
 * it, or appends a new segment. merge folds another TypeRight's bits into this list. containsOprId
 * turns a RightInfo into a bit position through RightCache and tests that position against the
 * stored segments.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.imap.security.checkright.RightInfo;

import java.util.ArrayList;
import java.util.List;

public class TypeRight {

    // 所有该类的权限的accBit
    private List<AccBit> accBits = new ArrayList<AccBit>();

    private int soClassType;

    private String className;

    public TypeRight(int type, String className) {
        this.soClassType = type;
        this.className = className;
    }

    /**
     * The bit position comes from the RightInfo's own class type, class name and operation, not
     * from this object's fields.
     */
    public boolean containsOprId(RightInfo info) throws Exception {
        int type = RightInfo.getObjectClassTypeID(info.getObjectClassType());
        int bitSite = RightCache.getInstance().getBitSite(type, info.getObjectClassName(), info.getOperation());
        return AccBit.isPass(bitSite, accBits);
    }

    public int getClassType() {
        return soClassType;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Type and name joined by a colon; for example, type 1 and class Router give "1:Router".
     */
    public String getKey() {
        return soClassType + ":" + className;
    }

    public List<AccBit> getAccBits() {
        return this.accBits;
    }

    public void merge(TypeRight other) {
        if (other == null) {
            return;
        }

        AccBit.mergeAccBitsList(this.accBits, other.getAccBits());
    }

    public void addRight(int accBitSite) {
        addBitSiteToList(this.accBits, accBitSite);
    }

    private void addBitSiteToList(List<AccBit> accBit, int bitSite) {
        boolean found = false;

        // The loop stops at the first segment whose addBit returns true, so a bit goes into at
        // most one existing segment.
        for (AccBit bit : accBit) {
            found = bit.addBit(bitSite);
            if (found) {
                break;
            }
        }

        if (found) {
            // found the one already added, break out directly
            return;
        }

        // No segment took the bit, so a new segment for bitSite is built on a four-int array,
        // given the bit, and appended.
        AccBit newAccBit = new AccBit(new int[4], AccBit.segment(bitSite));
        newAccBit.addBit(bitSite);
        accBit.add(newAccBit);
    }
}
