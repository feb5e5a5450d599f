/*
 * Provides an abstract Swing panel for editing dump settings: overflow capacity and ratios,
 * periodic dumping, and destination, file format and path. The constructor builds three titled
 * sections stacked in a GridBagLayout, loads any given DumpSetInfo, and only then attaches
 * listeners, so loading does not mark the panel modified. Every edit goes through fireValueChange,
 * which sets the dirty flag and notifies the registered EmfDumpSetListener objects. Subclasses
 * supply loadDataInfo, used on the first activation, and saveConditionImpl, whose zero result
 * clears the dirty flag; getDataInfo reads the controls back into a new DumpSetInfo.
 */
package com.beldatra.imap.general.dump.ui;

import com.beldatra.external.common.adapter.message.util.EmfCommonLimitTextField;
import com.beldatra.external.common.adapter.message.util.EmfNumericSpinner;
import com.beldatra.external.common.adapter.message.util.GuiUtils;
import com.beldatra.external.general.adapter.message.EmfDumpSetListener;
import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;
import com.beldatra.external.general.adapter.message.ParamModifyEvent;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.dump.data.DumpSetInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DumpSetPanel extends JPanel implements EmfDumpSettingInterface
{
	/**
	 * Supplies the label texts and section titles, looked up by key in setTexts and the section
	 * builders.
	 */
	protected GeneralResourceManager res = GeneralResourceManager.getInstance();

	/**
	 * Replaced by a fresh panel each time getJPanelOverFlow runs, as jPanePeriod is by
	 * getJPanePeriod.
	 */
	protected JPanel jPanelOverFlow = new JPanel();

	protected JPanel jPanePeriod = new JPanel();

	protected JPanel jPanelPathSetting = new JPanel();

	protected JLabel jLabelMax = new JLabel();

	protected JLabel jLabelDumpRatio = new JLabel();

	protected JLabel jLabelOverflowRatio = new JLabel();

	protected JLabel isPeriodLabel = new JLabel();

	protected JLabel jLabelPeriodInterval = new JLabel();

	protected JLabel jLabelPeriodEndTime = new JLabel();

	protected JLabel JLabelDaysOfLog = new JLabel();

	protected JLabel jLabelFileFormat = new JLabel();

	protected JLabel fileFormatLabel = new JLabel();

	protected JLabel jLabelDumpPath = new JLabel();

	protected EmfNumericSpinner txtMaxCapacity = new EmfNumericSpinner(DumpConstants.MIN_DUMP_CAPACITY,
			DumpConstants.MAX_DUMP_CAPACITY);

	protected EmfNumericSpinner txtDumpRatio = new EmfNumericSpinner(DumpConstants.MIN_DUMP_RATIO,
			DumpConstants.MAX_DUMP_RATIO);

	protected EmfNumericSpinner txtOverflowRatio = new EmfNumericSpinner(16,
			100);

	protected EmfNumericSpinner txtDumpInterval = new EmfNumericSpinner(DumpConstants.MIN_PERIOD_INTERVAL, DumpConstants.MAX_PERIOD_INTERVAL);

	protected EmfNumericSpinner txtPeriodEndTime = new EmfNumericSpinner(8, 90);

	protected JComboBox isPeriodComboBox = new JComboBox(new String[] {
			DumpConstants.YES, DumpConstants.NO });

	protected JComboBox jCboFileFormat = new JComboBox(
			DumpConstants.FILE_FORMATS);

	protected JComboBox jCboDumpTo = new JComboBox(DumpConstants.DUMP_DEST);

	protected JTextField jTxtDumpPath = new EmfCommonLimitTextField(
			DumpConstants.MAX_DUMPPATH_LENGTH,
			DumpConstants.DUMPPATH_LIMIT_INPUT);

	/**
	 * Set by every fireValueChange; cleared by initContainer and by a saveCondition that returns
	 * 0.
	 */
	protected boolean bDirty = false;

	/**
	 * Read only while the overflow section is built. The ratio spinner still exists when hidden,
	 * and setDataInfo and getDataInfo still write and read it.
	 */
	protected boolean bShowOverflowRatio = true;

	/**
	 * This and the following listeners stay null until initListeners runs; addChangeLister
	 * attaches and detaches them as a set.
	 */
	protected ChangeListener _oValueChange = null;

	protected ActionListener commonActionListen = null;

	protected ItemListener isPeriodListener = null;

	protected ActionListener dumpToActionListen = null;

	protected DocumentListener documentListener = null;

	/**
	 * Registered EmfDumpSetListener objects, in registration order; Vector.add does not reject
	 * duplicates, so a listener added twice is notified twice.
	 */
	protected Vector vctDumpsetListener = new Vector();

	/**
	 * True means the next actived call loads data through loadDataInfo. A successful setDataInfo
	 * clears it, and initContainer sets it again.
	 */
	protected boolean bIsFirst = true;

	/**
	 * Constructor
	 */
	public DumpSetPanel(boolean _bShowOverflowRatio)
	{
		// With null info, setDataInfo returns false at once and bIsFirst stays true, so loading
		// waits for the first actived call.
		this(null, _bShowOverflowRatio);
	}

	/**
	 * Constructor
	 */
	@SuppressWarnings("unchecked")
	public DumpSetPanel(DumpSetInfo info, boolean _bShowOverflowRatio)
	{
		super();

		// Must be set before jbInit, since getJPanelOverFlow reads it to decide whether to add the
		// overflow-ratio row.
		bShowOverflowRatio = _bShowOverflowRatio;
		// These calls are overridable and run before any subclass field initializers, so an
		// override cannot rely on the subclass's own fields here.
		setTexts();
		jbInit();
		setDataInfo(info);

		// Listeners are attached only after setDataInfo, so filling the controls neither sets
		// bDirty nor notifies anyone.
		initListeners();

		setNames();
	}

	/**
	 * The weights 0.25, 0.375 and 0.375 below give the overflow, period and path sections extra
	 * vertical space in the ratio 2:3:3. Each section fills horizontally only.
	 */
	protected void jbInit() {
		this.setLayout(new GridBagLayout());
		Border border = BorderFactory.createEtchedBorder(Color.white,
				DumpConstants.BORDER_COLOR);
		this.setBorder(border);
		this.add(getJPanelOverFlow(), new GridBagConstraints(0, 0, 1, 1, 1.0,
				0.25, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 6, 4, 6), 0, 0));
		this.add(getJPanePeriod(), new GridBagConstraints(0, 1, 1, 1, 1.0,
				0.375, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 6, 4, 6), 0, 0));
		this.add(initPathSetting(), new GridBagConstraints(0, 2, 1, 1, 1.0,
				0.375, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 6, 4, 6), 0, 0));
		// The period spinners start disabled. setDataInfo, or the period combo's listener, enables
		// them when periodic dumping is chosen.
		setPeriodState(false);
	}

	protected void setTexts()
	{
		jLabelMax.setText(res.getString("Dump_Max_Capacity"));
		jLabelDumpRatio.setText(res.getString("Dump_Capacity_Ratio"));
		jLabelOverflowRatio.setText(res.getString("Dump_Overflow_Ratio"));
		isPeriodLabel.setText(res.getString("Dump_Is_Periodically"));
		jLabelPeriodInterval.setText(res.getString("Dump_Period_Interval"));
		jLabelPeriodEndTime.setText(res.getString("Keep_Latest"));
		JLabelDaysOfLog.setText(res.getString("Day_Of_logs"));
		fileFormatLabel.setText(res.getString("Dump_File_Format"));
		jLabelFileFormat.setText(res.getString("Dump_Style"));
		jLabelDumpPath.setText(res.getString("Dump_Path"));
	}
	
	/**
	 * Each component's name is the fully qualified name of the concrete subclass followed by the
	 * field name, so different subclasses produce distinct names.
	 */
	private void setNames() {
		jLabelMax.setName(this.getClass().getName() + ".jLabelMax");
		jLabelDumpRatio.setName(this.getClass().getName() + ".jLabelDumpRatio");
		jLabelOverflowRatio.setName(this.getClass().getName() + ".jLabelOverflowRatio");
		isPeriodLabel.setName(this.getClass().getName() + ".isPeriodLabel");
		jLabelPeriodInterval.setName(this.getClass().getName() + ".jLabelPeriodInterval");
		jLabelPeriodEndTime.setName(this.getClass().getName() + ".jLabelPeriodEndTime");
		JLabelDaysOfLog.setName(this.getClass().getName() + ".JLabelDaysOfLog");
		fileFormatLabel.setName(this.getClass().getName() + ".fileFormatLabel");
		jLabelFileFormat.setName(this.getClass().getName() + ".jLabelFileFormat");
		jLabelDumpPath.setName(this.getClass().getName() + ".jLabelDumpPath");
		txtMaxCapacity.setName(this.getClass().getName() + ".txtMaxCapacity");
		txtDumpRatio.setName(this.getClass().getName() + ".txtDumpRatio");
		txtOverflowRatio.setName(this.getClass().getName() + ".txtOverflowRatio");
		txtDumpInterval.setName(this.getClass().getName() + ".txtDumpInterval");
		txtPeriodEndTime.setName(this.getClass().getName() + ".txtPeriodEndTime");
		isPeriodComboBox.setName(this.getClass().getName() + ".isPeriodComboBox");
		jCboFileFormat.setName(this.getClass().getName() + ".jCboFileFormat");
		jCboDumpTo.setName(this.getClass().getName() + ".jCboDumpTo");
		jTxtDumpPath.setName(this.getClass().getName() + ".jTxtDumpPath");
	}

	protected void initListeners()
	{
		_oValueChange = new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				fireValueChange();
			}
		};

		commonActionListen = new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				fireValueChange();
			}

		};

		// JComboBox raises one item event for the deselected item and one for the selected item,
		// so a single change can notify listeners twice. resetPeriodState then matches the period
		// spinners to the new choice.
		isPeriodListener = new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				fireValueChange();
				resetPeriodState();
			}
		};

		// Besides notifying listeners, this re-checks whether the file format combo should be
		// enabled for the chosen destination.
		dumpToActionListen = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fireValueChange();
				updateDumpPathState();
			}
		};

		// Any edit of the path text counts as a change. setText raises a remove and then an insert
		// event when it replaces existing text.
		documentListener = new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				fireValueChange();
			}

			public void insertUpdate(DocumentEvent e)
			{
				fireValueChange();
			}

			public void removeUpdate(DocumentEvent e)
			{
				fireValueChange();
			}
		};

		addChangeLister(true);
	}

	/**
	 * 初始化路径设置
	 */
	protected JPanel initPathSetting() {
		// jLabelFileFormat, holding the Dump_Style text, heads the destination combo;
		// fileFormatLabel heads the format combo.
		jPanelPathSetting.setBorder(new MyTitleBorder(res.getString("Dump_Setting")));
		jPanelPathSetting.setLayout(new GridBagLayout());
		int i = 0;
		jPanelPathSetting.add(jLabelFileFormat, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		jCboDumpTo.setMinimumSize(new Dimension(122, 20));
		jCboDumpTo.setPreferredSize(new Dimension(122, 20));
		jPanelPathSetting.add(jCboDumpTo, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		i++;
		jPanelPathSetting.add(fileFormatLabel, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		jCboFileFormat.setMinimumSize(new Dimension(122, 20));
		jCboFileFormat.setPreferredSize(new Dimension(122, 20));
		jPanelPathSetting.add(jCboFileFormat, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		i++;
		jPanelPathSetting.add(jLabelDumpPath, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		// The path field starts disabled, but setDataInfo and getDataInfo still write and read its
		// text.
		jTxtDumpPath.setEnabled(false);
		jPanelPathSetting.add(jTxtDumpPath, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		GuiUtils.setPreferredHeight(new Component[] { jCboFileFormat, jCboDumpTo, jTxtDumpPath }, 20);
		
		return jPanelPathSetting;
	}

	protected JPanel getJPanelOverFlow() {
		// Builds a new panel on each call and replaces the field's earlier instance.
		jPanelOverFlow = new JPanel();
		jPanelOverFlow.setBorder(new MyTitleBorder(res.getString("Dump_When_Overflow")));
		jPanelOverFlow.setLayout(new GridBagLayout());
		int i = 0;
		jPanelOverFlow.add(jLabelMax, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		jPanelOverFlow.add(txtMaxCapacity, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 0, 0));
		i++;
		jPanelOverFlow.add(jLabelDumpRatio, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		jPanelOverFlow.add(txtDumpRatio, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 0, 0));
		i++;
		if( bShowOverflowRatio )
		{
			jPanelOverFlow.add(jLabelOverflowRatio, new GridBagConstraints(0, i, 1, 1, 0.00, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
			jPanelOverFlow.add(txtOverflowRatio, new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 0, 0));
		}
		// The height is set on txtOverflowRatio even when its row was not added.
		GuiUtils.setPreferredHeight( new Component[] { txtMaxCapacity, txtDumpRatio, txtOverflowRatio }, 20 );
		return jPanelOverFlow;
	}

	protected JPanel getJPanePeriod() {
		jPanePeriod = new JPanel();
		jPanePeriod.setLayout(new GridBagLayout());
		jPanePeriod.setBorder(new MyTitleBorder(res.getString("Dump_Periodically")));
		txtPeriodEndTime.setPreferredSize(new Dimension(80, 20));
		int i = 0;
		jPanePeriod.add(isPeriodLabel, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		isPeriodComboBox.setMinimumSize( new Dimension( 122, 20 ) );
		isPeriodComboBox.setPreferredSize( new Dimension( 122, 20 ) );
		// This combo and the interval spinner span two columns, so their right edges line up with
		// the end-time row, which spans all three.
		jPanePeriod.add(isPeriodComboBox, new GridBagConstraints(1, i, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		i++; // 1 
		jPanePeriod.add(jLabelPeriodInterval, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0));
		jPanePeriod.add(txtDumpInterval, new GridBagConstraints(1, i, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		i++; // 2
		// The end-time row is a left-aligned flow of label, spinner and the days label.
		JPanel tempPnl = new JPanel();
		tempPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		tempPnl.add(jLabelPeriodEndTime);
		tempPnl.add(txtPeriodEndTime);
		tempPnl.add(JLabelDaysOfLog);
		jPanePeriod.add(tempPnl, new GridBagConstraints(0, i, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
		GuiUtils.setPreferredHeight( new Component[] { isPeriodComboBox, txtDumpInterval, txtPeriodEndTime }, 20 );
		return jPanePeriod;
	}

	public boolean setDataInfo(DumpSetInfo info)
	{
		// Null returns false and changes nothing, including bIsFirst.
		if( null == info )
			return false;

		// Cleared before the controls are filled, so a later actived call does not reload over
		// these values.
		bIsFirst = false;
		
		txtMaxCapacity.setValue(BigInteger.valueOf(info.nMaxCapacity));
		txtDumpRatio.setValue(BigInteger.valueOf(info.nDumpRatio));
		txtOverflowRatio.setValue(BigInteger.valueOf(info.nOverflowRatio));

		isPeriodComboBox
				.setSelectedItem(info.bNeedPeriodDump ? DumpConstants.YES
						: DumpConstants.NO);

		// The stored flag enables or disables the period spinners directly, without relying on the
		// combo's item listener.
		setPeriodState(info.bNeedPeriodDump);

		txtDumpInterval.setValue(BigInteger.valueOf(info.nPeriodInterval));
		txtPeriodEndTime.setValue(BigInteger.valueOf(info.nPeriodEndTime));

		jCboFileFormat.setSelectedItem(DumpConstants
				.getFormatByExt(info.strFileFormat));
		// The stored index is used as is. JComboBox throws IllegalArgumentException for an index
		// outside the list, and -1 clears the selection. As with the period state, the format
		// combo's state is set directly, since no action listener may be attached.
		jCboDumpTo.setSelectedIndex(info.nDumpSetIndex);
		updateDumpPathState();

		// A null stored path becomes an empty field.
		String strDumpPath = "";
		if( null != info.strDumpPath )
		{
			strDumpPath = info.strDumpPath;
			// The same length limit as jTxtDumpPath's. A longer stored path is cut, for example 300
			// characters become the first 254.
			if( strDumpPath.length() > DumpConstants.MAX_DUMPPATH_LENGTH )
				strDumpPath = strDumpPath.substring( 0, DumpConstants.MAX_DUMPPATH_LENGTH );
		}
		jTxtDumpPath.setText( strDumpPath );
		return true;
	}

	/**
	 * Reads the controls whether or not they are enabled. Spinner values are narrowed from
	 * BigInteger with longValue.
	 */
	public DumpSetInfo getDataInfo()
	{
		DumpSetInfo info = new DumpSetInfo();

		info.nMaxCapacity = txtMaxCapacity.getBigIntegerValue()
				.longValue();
		info.nDumpRatio = txtDumpRatio.getBigIntegerValue()
				.longValue();
		info.nOverflowRatio = txtOverflowRatio.getBigIntegerValue()
				.longValue();

		// Only the YES entry reads as true; any other selection gives false.
		info.bNeedPeriodDump = DumpConstants.YES.equals(isPeriodComboBox
				.getSelectedItem());

		info.nPeriodInterval = txtDumpInterval.getBigIntegerValue()
				.longValue();
		info.nPeriodEndTime = txtPeriodEndTime
				.getBigIntegerValue().longValue();

		// Surrounding blanks are dropped; for example "  /dump  " is stored as "/dump".
		info.strDumpPath = jTxtDumpPath.getText().trim();

		info.strFileFormat = DumpConstants
				.getExtByFormat((String) jCboFileFormat.getSelectedItem());
		// JComboBox reports -1 when nothing is selected.
		info.nDumpSetIndex = jCboDumpTo.getSelectedIndex();

		return info;
	}

	protected void setPeriodState(boolean bSelected)
	{
		txtDumpInterval.setEnabled(bSelected);
		txtPeriodEndTime.setEnabled(bSelected);
	}

	/**
	 * Unlike setPeriodState, this takes the flag from the current combo selection.
	 */
	protected void resetPeriodState()
	{
		boolean bSelected = DumpConstants.YES.equals(isPeriodComboBox
				.getSelectedItem());
		txtDumpInterval.setEnabled(bSelected);
		txtPeriodEndTime.setEnabled(bSelected);
	}

	/**
	 * Detaches the listeners from the controls and drops all registered EmfDumpSetListener
	 * objects. The result is always 0.
	 */
	public int dispose()
	{
		addChangeLister(false);

		vctDumpsetListener.removeAllElements();
		_oValueChange = null;
		documentListener = null;
		commonActionListen = null;
		dumpToActionListen = null;

		return 0;

	}

	public void addDumpSetListener(EmfDumpSetListener l)
	{
		vctDumpsetListener.add(l);
	}

	public void removeDumpSetListener(EmfDumpSetListener l)
	{
		vctDumpsetListener.remove(l);
	}

	/**
	 * Each listener gets its own ParamModifyEvent with this panel as source. The count is read
	 * once, before the loop.
	 */
	protected void fireValueChange()
	{
		bDirty = true;

		int nCount = vctDumpsetListener.size();
		for( int i = 0; i < nCount; i++ )
		{
			EmfDumpSetListener l = (EmfDumpSetListener) vctDumpsetListener.get(i);
			l.valueChanged(new ParamModifyEvent(this, true));
		}

	}

	/**
	 * Calls should alternate between true and false: two true calls in a row attach each listener
	 * twice and double every notification. On removal the spinners go through
	 * removeAllChangeListener rather than removing _oValueChange.
	 */
	protected void addChangeLister(boolean bAdd)
	{
		if( bAdd )
		{
			txtDumpInterval.addChangeListener(_oValueChange);
			txtMaxCapacity.addChangeListener(_oValueChange);
			txtPeriodEndTime.addChangeListener(_oValueChange);
			txtDumpRatio.addChangeListener(_oValueChange);
			txtOverflowRatio.addChangeListener(_oValueChange);
			isPeriodComboBox.addItemListener(isPeriodListener);
			jCboDumpTo.addActionListener(dumpToActionListen);
			jCboFileFormat.addActionListener(commonActionListen);
			jTxtDumpPath.getDocument().addDocumentListener(documentListener);
		}
		else
		{
			txtDumpInterval.removeAllChangeListener();
			jTxtDumpPath.getDocument().removeDocumentListener(documentListener);
			jCboFileFormat.removeActionListener(commonActionListen);
			jCboDumpTo.removeActionListener(dumpToActionListen);
			isPeriodComboBox.removeItemListener(isPeriodListener);
			txtOverflowRatio.removeAllChangeListener();
			txtDumpRatio.removeAllChangeListener();
			txtPeriodEndTime.removeAllChangeListener();
			txtMaxCapacity.removeAllChangeListener();
		}
	}

	/**
	 * If this returns null, setDataInfo returns false and bIsFirst stays true, so the load is
	 * tried again on the next activation.
	 */
	public abstract DumpSetInfo loadDataInfo();

	private static class MyTitleBorder extends CompoundBorder
	{

		public MyTitleBorder(String strTitle)
		{
			// An etched frame with the title drawn outside, and 4 pixels of empty padding inside
			// around the section's rows.
			super( new TitledBorder( BorderFactory.createEtchedBorder(
					Color.white, DumpConstants.BORDER_COLOR ), strTitle ),
					BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
		}

		public void setTitle(String strTitle)
		{
			TitledBorder titleBorder = (TitledBorder) insideBorder;
			titleBorder.setTitle(strTitle);
		}
	}

	/**
	 * Listeners are detached around the load so that filling the controls does not mark the panel
	 * dirty or notify anyone. They are attached again afterwards whether or not the load
	 * succeeded.
	 */
	public int actived()
	{

		if( bIsFirst )
		{
			addChangeLister( false );
			setDataInfo( loadDataInfo() );
			addChangeLister( true );
		}

		return 0;
	}

	public int deactived()
	{

		return 0;
	}

	/**
	 * Clears the dirty flag and sets bIsFirst, so the next actived call reloads through
	 * loadDataInfo.
	 */
	public Container initContainer()
	{
		bDirty = false;
		bIsFirst = true;
		return this;
	}

	public boolean isModify()
	{
		return bDirty;
	}

	/**
	 * A nonzero result from saveConditionImpl leaves the dirty flag set.
	 */
	public int saveCondition()
	{
		int iRet = saveConditionImpl();
		if( 0 == iRet )
			bDirty = false;
		return iRet;
	}

	public abstract int saveConditionImpl();

	/**
	 * A later setDataInfo re-enables the period spinners when its flag is set, and the format
	 * combo unless the tape destination is chosen. It does not re-enable the other inputs.
	 */
	protected void disablePanel()
	{

		boolean bEnable = false;

		setPeriodState(bEnable);
		txtMaxCapacity.setEnabled(bEnable);
		txtDumpRatio.setEnabled(bEnable);
		txtOverflowRatio.setEnabled(bEnable);

		isPeriodComboBox.setEnabled(bEnable);
		jCboFileFormat.setEnabled(bEnable);
		jCboDumpTo.setEnabled(bEnable);
		jTxtDumpPath.setEnabled(bEnable);

	}

	protected void updateDumpPathState()
	{
		// When the tape entry of DUMP_DEST is selected, the file format combo is disabled. Any
		// other entry enables it again.
		boolean bSaveToTape = DumpConstants.DUMP_DEST[DumpConstants.DUMP_TO_TAPE].equals(jCboDumpTo
				.getSelectedItem());

		jCboFileFormat.setEnabled( !bSaveToTape );
	}
}
