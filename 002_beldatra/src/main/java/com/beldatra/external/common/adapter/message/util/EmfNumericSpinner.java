package com.beldatra.external.common.adapter.message.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

/**
 * A spinner of whole numbers between a minimum and a maximum.
 */
public class EmfNumericSpinner extends JSpinner
{
    private static final long serialVersionUID = 1L;

    /** The listeners added by callers; the editor's own listener is not among them. */
    private List changeListeners = new ArrayList();

    public EmfNumericSpinner(int iMin, int iMax)
    {
        super(new SpinnerNumberModel(iMin, iMin, iMax, 1));
    }

    public void setValue(BigInteger value)
    {
        super.setValue(Integer.valueOf(value.intValue()));
    }

    public BigInteger getBigIntegerValue()
    {
        return BigInteger.valueOf(((Number) getValue()).longValue());
    }

    public void addChangeListener(ChangeListener l)
    {
        // Null while JSpinner's constructor adds the editor.
        if (changeListeners != null)
        {
            changeListeners.add(l);
        }
        super.addChangeListener(l);
    }

    public void removeAllChangeListener()
    {
        for (int i = 0; i < changeListeners.size(); i++)
        {
            removeChangeListener((ChangeListener) changeListeners.get(i));
        }
        changeListeners.clear();
    }
}
