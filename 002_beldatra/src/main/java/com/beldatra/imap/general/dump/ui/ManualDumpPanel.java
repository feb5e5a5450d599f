/*
 * Base Swing panel for a manual dump: a file path, a file format, optional start and end times, a
 * record-count query, a progress bar, and delete and dump buttons. The constructor sets texts,
 * builds the layout, attaches listeners and names the components. Each button click goes through
 * proccessAciton, which checks the inputs, asks for confirmation and then dumps, queries or
 * deletes. doDump creates a SimpleProgressTask through createMissionID, registers it with a
 * CommService and calls processDump; the task's progress events drive the bar through setters that
 * are safe to call off the event thread. Subclasses fill in the hooks (doQuery, processDump,
 * getPathText, getDumpCommService, checkParamValid, fireContextChange, handleTimeOut), and dispose
 * undoes the listener wiring.
 */
package com.beldatra.imap.general.dump.ui;

import com.beldatra.external.common.adapter.message.util.EmfCommonLimitTextField;
import com.beldatra.external.common.adapter.message.util.EmfOptionPane;
import com.beldatra.external.common.adapter.message.util.GuiUtils;
import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.imap.common.commoninterface.general.EmfProgressBarInterface;
import com.beldatra.imap.general.EmfGeneralConstant;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.general.GeneralUtils;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.dump.data.ManualDumpSetInfo;
import com.beldatra.imap.general.dump.data.ManualDumpSetInfoEx;
import com.beldatra.imap.general.progress.ProgressEvent;
import com.beldatra.imap.general.progress.SimpleProgressTask;
import com.beldatra.imap12.util.dateChooser.InmDateChooser;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.communicate.CommService;
import com.beldatra.iview.templates.utils.MultiRowToolTip;

import java.awt.BorderLayout;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class ManualDumpPanel extends JPanel implements EmfManualDumpPanelInterface,
		EmfProgressBarInterface
{
	/**
	 * Prefix that setNames puts in front of each component's field name.
	 */
	private static final String AUTOTEST_PREFIX = "com.beldatra.imap.general.dump.ui.ManualDumpPanel.";

	/**
	 * Text shown in the record-count field when no query has run or the last query returned a
	 * negative count.
	 */
	public static final String NO_QUERY = "";
	protected GeneralResourceManager res = GeneralResourceManager.getInstance();

	protected JButton dumpBtn = new JButton();
	protected JButton queryBtn = new JButton();
	protected JButton delBtn = new JButton();

	protected JLabel filePathLabel = new JLabel();
	protected JLabel fileFormatLabel = new JLabel();
	protected JLabel recordCountLabel = new JLabel();
	protected JLabel progressLabel = new JLabel();

	protected JCheckBox startTimeCheckBox = new JCheckBox();
	protected JCheckBox endTimeCheckBox = new JCheckBox();

	/**
	 * Overrides setText so the tooltip always mirrors the field's current text; the constructor
	 * arguments are passed through to EmfCommonLimitTextField as they stand.
	 */
	protected JTextField pathText = new EmfCommonLimitTextField(500, DumpConstants.DUMPPATH_LIMIT_INPUT)
	{
		/**
		 * Override default implementation, add tool tip text when this method
		 * is invoked at JTextField.
		 */
		public void setText(String t)
		{
			super.setText(t);

			String text = this.getText();
			if (text != null)
			{
				// Whitespace-only text becomes null, which removes the tooltip instead of showing
				// an empty one; for example "  " gives no tooltip and "/tmp/a.csv" shows that
				// path.
				text = "".equals(text.trim()) ? null : text;
			}
			this.setToolTipText(text);
		}

		// Returns a MultiRowToolTip bound to this field instead of the default tooltip component.
		public JToolTip createToolTip()
		{
			JToolTip tip = new MultiRowToolTip();
			tip.setComponent(this);
			return tip;
		}
	};
	/**
	 * Items are display formats; getDataInfo turns the selection into an extension with
	 * getExtByFormat, and setDataInfo maps back with getFormatByExt.
	 */
	protected JComboBox fileFormatsCombo = new JComboBox(DumpConstants.FILE_FORMATS);
	/**
	 * Shows query results only: initQueryPanel disables it, so only code writes it.
	 */
	protected JTextField recordCountText = new EmfCommonLimitTextField(254, "~`!@#$%^&*(){[}]|;'\"<,>?～·！◎＃￥％……※×（）『【』】÷§：；‘“”《，》。？、");
	protected InmDateChooser startTimeChooser = new InmDateChooser();
	protected InmDateChooser endTimeChooser = new InmDateChooser();
	protected JProgressBar progressBar = new JProgressBar();

	protected JPanel filePanel = new JPanel();
	protected JPanel timePanel = new JPanel();
	protected JPanel queryPanel = new JPanel();
	protected JPanel progressPanel = new JPanel();
	protected JPanel operatePanel = new JPanel();
	protected TitledBorder queryTimeBorder;

	/**
	 * The listeners are kept in fields so dispose can remove the exact instances that
	 * initListeners added.
	 */
	protected ActionListener actionListener = null;
	protected DocumentListener documentListener = null;
	protected ActionListener btnActionListener = null;

	/**
	 * These command strings are set in setTexts and compared in proccessAciton, and confirmAction
	 * also passes them to res.getString as resource keys, so renaming one changes which text is
	 * looked up.
	 */
	protected static final String ACTION_QUERY = "ACTION_QUERY";
	protected static final String ACTION_DUMP = "ACTION_DUMP";
	protected static final String ACTION_DEL = "Del_Dump_File";

	/**
	 * While true, actived loads default settings once; initContainer and reInitFirstFlag set it
	 * back to true.
	 */
	protected boolean bIsFirst = true;
	/**
	 * Holds -1 until the first dump, then the id of the latest progress task.
	 */
	protected int missionID = -1;
	/**
	 * A new task is created on each dump by createMissionID; unregisterDumpProgressTask and
	 * dispose close it and set this to null.
	 */
	protected SimpleProgressTask progressTask = null;

	/**
	 * Passed to each SimpleProgressTask; getDumpTimeOut exposes it.
	 */
	private int timeout = DumpConstants.DEFAULT_MANUALDUMP_TIMEOUT;

	public ManualDumpPanel()
	{
		// Delegates with a fresh ManualDumpSetInfo.
		this(new ManualDumpSetInfo());
	}

	public ManualDumpPanel(ManualDumpSetInfo setting)
	{
		// The setting argument is not read here; values are loaded later by setDataInfo through
		// actived. jbInit calls getTitle and the overridable init methods, which run before any
		// subclass field initializers.
		setTexts();
		jbInit();
		initListeners();
		setNames();
	}

	/**
	 * Removes every listener that initListeners added and closes any running progress task; after
	 * this the controls no longer reach fireContextChange or proccessAciton. Always returns 0.
	 */
	public int dispose()
	{
		startTimeCheckBox.removeActionListener(actionListener);
		endTimeCheckBox.removeActionListener(actionListener);
		fileFormatsCombo.removeActionListener(actionListener);
		actionListener = null;
		pathText.getDocument().removeDocumentListener(documentListener);
		startTimeChooser.getTextField().getDocument().removeDocumentListener(documentListener);
		endTimeChooser.getTextField().getDocument().removeDocumentListener(documentListener);
		documentListener = null;
		queryBtn.removeActionListener(btnActionListener);
		dumpBtn.removeActionListener(btnActionListener);
		delBtn.removeActionListener(btnActionListener);
		btnActionListener = null;
		if (null != progressTask)
		{
			progressTask.close();
			progressTask = null;
		}

		return 0;
	}

	protected void jbInit()
	{
		// The file, time and query sections are stacked in one GridBag column at the top, the
		// progress row sits in the centre and the buttons sit at the bottom.
		this.setLayout(new BorderLayout());
		Border border = BorderFactory.createEtchedBorder(Color.white, DumpConstants.BORDER_COLOR);
		this.setBorder(border);

		JPanel tempP = new JPanel();
		tempP.setLayout(new GridBagLayout());
		initFilePanel();
		initTimePanel();
		initQueryPanel();
		initProgressBarPanel();
		initOperPanel();

		// Each of the three rows gets a vertical weight of 0.25 and horizontal fill, with 11
		// pixels of top inset and 9 on each side.
		GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.25,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(11, 9, 0, 9),
				0, 0);
		tempP.add(filePanel, constraints);

		constraints = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.25, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(11, 9, 0, 9), 0, 0);
		tempP.add(timePanel, constraints);

		constraints = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.25, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(11, 9, 0, 9), 0, 0);
		tempP.add(queryPanel, constraints);

		this.add(tempP, BorderLayout.NORTH);
		this.add(progressPanel, BorderLayout.CENTER);
		this.add(operatePanel, BorderLayout.SOUTH);

		// The bar stays hidden until the progress task's first updateProgressUI call shows it.
		setProgressBarVisible(false);
	}

	protected void initFilePanel()
	{
		Border border = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
				DumpConstants.BORDER_COLOR), res.getString("File"));
		filePanel.setBorder(border);
		filePanel.setLayout(new GridBagLayout());

		// The path is not edited by hand; it is filled by setDataInfo and actived.
		pathText.setEnabled(false);
		GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0);
		filePanel.add(filePathLabel, constraints);

		constraints = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0);
		filePanel.add(pathText, constraints);

		constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0);
		filePanel.add(fileFormatLabel, constraints);

		constraints = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0);
		filePanel.add(fileFormatsCombo, constraints);

		// Gives the path field and the format combo the same preferred height of 20 pixels.
		GuiUtils.setPreferredHeight(new Component[]
		{ pathText, fileFormatsCombo }, 20);
	}

	protected void initTimePanel()
	{
		String strBorderTitle = "";
		// Chinese puts the title before the date label
		if (ResourceMng.getInstance().getLocale().getLanguage().toUpperCase().equals("ZH"))
		{
			// For example, with a Chinese locale the title comes first: getTitle() + LOG_DATE
			// text; otherwise the order is LOG_DATE text + getTitle().
			strBorderTitle = this.getTitle() + res.getString("LOG_DATE");
		}
		else
		{
			strBorderTitle = res.getString("LOG_DATE") + this.getTitle();
		}

		queryTimeBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
				DumpConstants.BORDER_COLOR), strBorderTitle);
		this.timePanel.setBorder(queryTimeBorder);
		this.timePanel.setLayout(new GridBagLayout());
		// select dump start time
		GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0);
		// Both choosers get the same year range from EmfGeneralConstant.
		startTimeChooser.setYearRange(EmfGeneralConstant.MIN_YEAR, EmfGeneralConstant.MAX_YEAR);
		endTimeChooser.setYearRange(EmfGeneralConstant.MIN_YEAR, EmfGeneralConstant.MAX_YEAR);
		this.timePanel.add(startTimeCheckBox, constraints);

		constraints = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0);
		this.timePanel.add(startTimeChooser, constraints);

		// end dump start time select

		// select dump end time
		constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 5, 3, 5), 0, 0);
		this.timePanel.add(endTimeCheckBox, constraints);
		constraints = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0);
		this.timePanel.add(endTimeChooser, constraints);
		// end dump end time select
	}

	/**
	 * Lays out one row: label, count field and query button; only the count field has horizontal
	 * weight, so it alone grows.
	 */
	protected void initQueryPanel()
	{
		Border border = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
				DumpConstants.BORDER_COLOR), res.getString("LOG_FITED"));
		queryPanel.setBorder(border);
		queryPanel.setLayout(new GridBagLayout());
		recordCountText.setPreferredSize(new Dimension(80, 21));
		// Pins the query button at 85x21; the NONE fill below keeps GridBag from stretching it.
		queryBtn.setMaximumSize(new Dimension(85, 21));
		queryBtn.setMinimumSize(new Dimension(85, 21));
		recordCountText.setText(NO_QUERY);
		recordCountText.setEnabled(false);

		queryPanel.add(recordCountLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		queryPanel.add(recordCountText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 7, 0, 0), 0,
				0));
		queryPanel.add(queryBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 7, 0, 0), 0, 0));
	}

	protected void initProgressBarPanel()
	{
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		// Keeps the bar's default preferred width but fixes its height at 21; string painting
		// draws the value as text on the bar.
		progressBar.setPreferredSize(new Dimension(progressBar.getPreferredSize().width, 21));

		progressPanel.setLayout(new GridBagLayout());
		progressPanel.setBorder(BorderFactory.createEmptyBorder(11, 9, 0, 9));
		progressPanel.add(progressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 2, 3, 2), 0,
				0));
		progressPanel.add(progressBar, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 3, 3, 3), 0, 0));
	}

	protected void initOperPanel()
	{
		// Right-aligned row holding delete then dump; the query button sits in the query section
		// instead.
		operatePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 12));
		operatePanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		operatePanel.add(delBtn);
		operatePanel.add(dumpBtn);
	}

	protected void setTexts()
	{
		// Visible texts come from the resource manager, while the action commands stay fixed so
		// proccessAciton can match them whatever the locale.
		dumpBtn.setText(res.getString("DUMP"));
		queryBtn.setText(res.getString("QUERY"));
		delBtn.setText(res.getString("DEL_LOGFILE"));
		dumpBtn.setActionCommand(ACTION_DUMP);
		queryBtn.setActionCommand(ACTION_QUERY);
		delBtn.setActionCommand(ACTION_DEL);
		dumpBtn.setMnemonic('U');
		queryBtn.setMnemonic('Q');
		delBtn.setMnemonic('L');

		// Formats all three buttons together.
		GuiUtils.formatButtons(new JButton[]
		{ delBtn, queryBtn, dumpBtn });

		filePathLabel.setText(res.getString("StoreFileName"));
		fileFormatLabel.setText(res.getString("StoreFileFormat"));
		startTimeCheckBox.setText(res.getString("DUMP_START_TIME"));
		endTimeCheckBox.setText(res.getString("DUMP_END_TIME"));
		recordCountLabel.setText(res.getString("DUMP_RECORDCOUNT"));
		progressLabel.setText(res.getString("DUMP_PROGRESS_STATUS"));
	}

	/**
	 * Component names are the prefix plus the field name, for example
	 * "com.beldatra.imap.general.dump.ui.ManualDumpPanel.dumpBtn". Anything that finds components by
	 * name depends on these strings.
	 */
	private void setNames()
	{
		// Component names follow the pattern prefix + field name.
		dumpBtn.setName(AUTOTEST_PREFIX + "dumpBtn");
		queryBtn.setName(AUTOTEST_PREFIX + "queryBtn");
		delBtn.setName(AUTOTEST_PREFIX + "delBtn");
		filePathLabel.setName(AUTOTEST_PREFIX + "filePathLabel");
		fileFormatLabel.setName(AUTOTEST_PREFIX + "fileFormatLabel");
		recordCountLabel.setName(AUTOTEST_PREFIX + "recordCountLabel");
		progressLabel.setName(AUTOTEST_PREFIX + "progressLabel");
		startTimeCheckBox.setName(AUTOTEST_PREFIX + "startTimeCheckBox");
		endTimeCheckBox.setName(AUTOTEST_PREFIX + "endTimeCheckBox");
		pathText.setName(AUTOTEST_PREFIX + "pathText");
		fileFormatsCombo.setName(AUTOTEST_PREFIX + "fileFormatsCombo");
		recordCountText.setName(AUTOTEST_PREFIX + "recordCountText");
		startTimeChooser.setName(AUTOTEST_PREFIX + "startTimeChooser");
		endTimeChooser.setName(AUTOTEST_PREFIX + "endTimeChooser");
		progressBar.setName(AUTOTEST_PREFIX + "progressBar");
		filePanel.setName(AUTOTEST_PREFIX + "filePanel");
		timePanel.setName(AUTOTEST_PREFIX + "timePanel");
		queryPanel.setName(AUTOTEST_PREFIX + "queryPanel");
		progressPanel.setName(AUTOTEST_PREFIX + "progressPanel");
		operatePanel.setName(AUTOTEST_PREFIX + "operatePanel");

	}

	protected void initListeners()
	{
		// Checkbox and combo changes notify the subclass, then enable each chooser to match its
		// checkbox. The combo shares this listener, so a format change also reapplies the chooser
		// states.
		actionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fireContextChange();
				startTimeChooser.setEnabled(startTimeCheckBox.isSelected());
				endTimeChooser.setEnabled(endTimeCheckBox.isSelected());
			}
		};
		startTimeCheckBox.addActionListener(actionListener);
		endTimeCheckBox.addActionListener(actionListener);
		fileFormatsCombo.addActionListener(actionListener);

		// Any insert, remove or attribute change in the path or either chooser's text field calls
		// fireContextChange.
		documentListener = new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				fireContextChange();
			}

			public void insertUpdate(DocumentEvent e)
			{
				fireContextChange();
			}

			public void removeUpdate(DocumentEvent e)
			{
				fireContextChange();
			}
		};
		pathText.getDocument().addDocumentListener(documentListener);
		startTimeChooser.getTextField().getDocument().addDocumentListener(documentListener);
		endTimeChooser.getTextField().getDocument().addDocumentListener(documentListener);

		// All three buttons share one listener and are told apart by action command.
		btnActionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				proccessAciton(e);
			}
		};
		queryBtn.addActionListener(btnActionListener);
		dumpBtn.addActionListener(btnActionListener);
		delBtn.addActionListener(btnActionListener);
	}

	protected void proccessAciton(ActionEvent e)
	{
		// Dump and query both stop silently when checkParamValid fails. Only dump and delete ask
		// for confirmation.
		String actionCommand = e.getActionCommand();
		GeneralLogger.trace("Current manual dump action command: " + actionCommand);

		if (ACTION_DUMP.equals(actionCommand))
		{
			if (!checkParamValid())
			{
				return;
			}

			if (confirmAction(actionCommand))
				doDump();
		}

		if (ACTION_QUERY.equals(actionCommand))
		{
			if (!checkParamValid())
			{
				return;
			}
			int count = doQuery();
			// A negative count clears the field; for example doQuery returning 12 shows "12", and
			// -1 shows "".
			recordCountText.setText(count < 0 ? NO_QUERY : Integer.toString(count));
		}

		// The && short-circuits, so the confirm dialog is shown only for the delete command.
		if (ACTION_DEL.equals(actionCommand) && confirmAction(actionCommand))
		{
			// The session id is taken before the delete so a session switch during the call can be
			// detected and the result dropped.
			int sessionid = GeneralUtils.getSessionID();
			Vector vctErrorInfo = delAllDumpFile();

			String action = res.getString(ACTION_DEL);
			String msg = null;

			// Discard the result if the session changed while deleting
			if (sessionid != GeneralUtils.getSessionID())
			{
				GeneralLogger.error("Error: Job finished in diff session");
				return;
			}

			// A null or empty error vector counts as success.
			if (null == vctErrorInfo || vctErrorInfo.size() == 0)
			{
				msg = res.getString("Action_Succeed", action);
				GeneralUtils.showNotification(msg);
			}
			else
			{
				msg = res.getString("Action_Failed", action);
				// The title:action string is handed to convertErrorInfo together with the raw
				// errors before they are shown.
				String strDefaultStr = getTitle() + ":" + action;
				vctErrorInfo = GeneralUtils.convertErrorInfo(strDefaultStr, vctErrorInfo);
				GeneralUtils.showResult(null, msg, vctErrorInfo);
			}
		}
	}

	protected boolean confirmAction(String action)
	{
		// This default text is built for every action, but dump and delete replace it below.
		// res.getString(action) runs first in every case, so each command needs a resource entry.
		String message = res.getString("Confirm_Action", res.getString(action).toLowerCase());
		if (ACTION_DUMP.equals(action))
		{
			message = res.getString("Dump_Confirm");
		}

		else
		{
			if (ACTION_DEL.equals(action))
				message = res.getString("Delete_Dump_File_Confirm");
		}

		int returnValue = EmfOptionPane.showYesNoExtConfirmDialog(this, message);
		// 0 is the "yes" answer
		return (returnValue == 0);
	}

	public boolean setDataInfo(ManualDumpSetInfo setting)
	{

		boolean rest = false;

		// Returns false and changes nothing for a null setting. A time below zero means the bound
		// is off; zero still counts as on.
		if (null != setting)
		{
			Calendar cal = Calendar.getInstance();
			Date date = null;
			boolean isStartSeled = (setting.lStartTime >= 0);
			boolean isEndSeled = (setting.lEndTime >= 0);

			pathText.setText(setting.strFilePath);
			startTimeCheckBox.setSelected(isStartSeled);
			endTimeCheckBox.setSelected(isEndSeled);

			if (isStartSeled)
			{
				date = new Date(setting.lStartTime);
				cal.setTime(date);
				startTimeChooser.setCalendar(cal);
				startTimeChooser.setEnabled(true);
			}
			else
			{
				// default start time is one day ago
				date = new Date(System.currentTimeMillis() - (24 * 60 * 60 * 1000));
				cal.setTime(date);
				startTimeChooser.setCalendar(cal);
				startTimeChooser.setEnabled(false);
			}

			if (isEndSeled)
			{
				date = new Date(setting.lEndTime);
				cal.setTime(date);
				endTimeChooser.setCalendar(cal);
				endTimeChooser.setEnabled(true);
			}
			else
			{
				// An unset end time shows the current time, also disabled.
				date = new Date(System.currentTimeMillis());
				cal.setTime(date);
				endTimeChooser.setCalendar(cal);
				endTimeChooser.setEnabled(false);
			}

			// strFormat holds an extension, so it is converted to the combo's display format
			// first.
			fileFormatsCombo.setSelectedItem(DumpConstants.getFormatByExt(setting.strFormat));
			// The old count no longer matches the new settings, so it is cleared.
			recordCountText.setText(NO_QUERY);
			rest = true;
		}
		return rest;
	}

	public ManualDumpSetInfo getDataInfo()
	{
		// -1 marks an unchecked bound, which matches setDataInfo's >= 0 test so the settings
		// survive a round trip. This getter also writes each read calendar back into its chooser.
		ManualDumpSetInfo setting = new ManualDumpSetInfo();
		setting.strFilePath = pathText.getText();
		setting.strFormat = DumpConstants.getExtByFormat((String) fileFormatsCombo
				.getSelectedItem());

		if (startTimeCheckBox.isSelected())
		{
			setting.lStartTime = startTimeChooser.getCalendar(true).getTimeInMillis();
			startTimeChooser.setCalendar(startTimeChooser.getCalendar(true));
		}
		else
		{
			setting.lStartTime = -1;
		}

		if (endTimeCheckBox.isSelected())
		{
			setting.lEndTime = endTimeChooser.getCalendar(true).getTimeInMillis();
			endTimeChooser.setCalendar(endTimeChooser.getCalendar(true));
		}
		else
		{
			setting.lEndTime = -1;
		}
		return setting;
	}
	
	
	public ManualDumpSetInfoEx getDolDataInfo()
	{
		// Same as getDataInfo, but the times stay as Calendar objects, are null when unchecked,
		// and nothing is written back to the choosers.
		ManualDumpSetInfoEx setting = new ManualDumpSetInfoEx();
		
		setting.strFilePath = pathText.getText();
		setting.strFormat = DumpConstants.getExtByFormat((String) fileFormatsCombo.getSelectedItem());

		if (startTimeCheckBox.isSelected())
		{
			setting.lStartTime = startTimeChooser.getCalendar(true);
		}
		else
		{
			setting.lStartTime=null;
		}

		if (endTimeCheckBox.isSelected())
		{
			setting.lEndTime = endTimeChooser.getCalendar(true);
		}
		else
		{
			setting.lEndTime = null;
		}
		return setting;
	}

	protected void disablePanel()
	{
		// Turns off every button and input, including the choosers, whatever their checkbox says;
		// nothing in this class turns them back on.
		boolean bEnable = false;
		dumpBtn.setEnabled(bEnable);
		queryBtn.setEnabled(bEnable);
		delBtn.setEnabled(bEnable);

		startTimeCheckBox.setEnabled(bEnable);
		endTimeCheckBox.setEnabled(bEnable);
		pathText.setEnabled(bEnable);
		fileFormatsCombo.setEnabled(bEnable);
		recordCountText.setEnabled(bEnable);
		startTimeChooser.setEnabled(bEnable);
		endTimeChooser.setEnabled(bEnable);
	}

	/**
	 * Hook that runs on every edit of the path, times, checkboxes or format; empty here.
	 */
	protected void fireContextChange()
	{}

	public int actived()
	{
		// Runs once until the flag is reset: the defaults are loaded first, then getPathText
		// replaces the path that setDataInfo set. Always returns 0.
		if (bIsFirst)
		{
			bIsFirst = false;
			setDataInfo(new ManualDumpSetInfo());
			pathText.setText(getPathText());
		}
		return 0;
	}

	public int deactived()
	{
		return 0;
	}

	public Container initContainer()
	{
		// Makes the next actived call reload the defaults.
		bIsFirst = true;
		return this;
	}

	// Draw Dump process bar
	public void setProgressBarVisible(final boolean bVisible)
	{
		// Progress callbacks may come from other threads. Off the event thread the change is
		// queued with invokeLater, so this returns before the change is applied.
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					progressBar.setVisible(bVisible);
					progressLabel.setVisible(bVisible);
				}
			});
		}
		else
		{
			progressBar.setVisible(bVisible);
			progressLabel.setVisible(bVisible);
		}
	}

	public void setProgressPercent(final int iPercent)
	{
		// Same thread rule as setProgressBarVisible.
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					progressBar.setValue(iPercent);
				}
			});
		}
		else
		{
			progressBar.setValue(iPercent);
		}
	}

	protected void resetProgressBarStatus()
	{
		// Back to 0% and hidden.
		setProgressPercent(0);
		setProgressBarVisible(false);
	}

	protected boolean checkParamValid()
	{
		// Hook checked before dump and query; returning false cancels the action without a message
		// from this class.
		return true;
	}

	/**
	 * A negative result is shown as NO_QUERY.
	 */
	public abstract int doQuery();

	/**
	 * Starts a dump: creates the progress task and sends the dump command.
	 * 
	 * @return 0
	 */
	public int doDump()
	{
		int rest = 0;

		// Disabled first so a second click cannot start another dump; it is turned back on here
		// only when processDump reports failure.
		dumpBtn.setEnabled(false);
		// Must come before registration, because createMissionID is what creates progressTask.
		missionID = createMissionID();
		registerDumpProgressTask(getDumpCommService());
		// With the default processDump returning false, the button is enabled again at once.
		if (!processDump(missionID))
		{
			dumpBtn.setEnabled(true);
		}

		return rest;
	}

	protected boolean processDump(int missionID)
	{
		// Default hook reports failure.
		return false;
	}

	protected String getPathText()
	{
		// Default path used by actived.
		return "";
	}

	// Get communication active opject command service, for subclass implement
	protected CommService getDumpCommService()
	{
		// Default gives a null service to registerDumpProgressTask.
		return null;
	}

	public void registerDumpProgressTask(CommService comm)
	{
		// Does nothing if no task has been created yet.
		if (null != progressTask)
		{
			progressTask.startTask(comm);
		}
	}

	public void unregisterDumpProgressTask(CommService comm)
	{
		// Stops, closes and clears the task; the comm argument is not read here.
		if (null != progressTask)
		{
			progressTask.stopTask();
			progressTask.close();
			progressTask = null;
		}
	}

	protected int createMissionID()
	{
		// Math.random() is in [0,1), so the module id is 0 to 99; for example 0.537 * 100 floors
		// to 53.
		int moduleID = (int) Math.floor(Math.random() * 100);

		// Replaces any earlier task reference. The task's timeout and progress callbacks are
		// routed back to this panel.
		progressTask = new SimpleProgressTask(moduleID, timeout)
		{
			protected void handleTimeOut()
			{
				ManualDumpPanel.this.handleTimeOut();
			}

			protected void updateProgressUI(ProgressEvent event)
			{
				// Each progress event makes the bar visible and sets its percent from
				// event.getValue().
				ManualDumpPanel.this.setProgressBarVisible(true);
				ManualDumpPanel.this.setProgressPercent(event.getValue());
			}

		};
		return progressTask.getMissionID();
	}

	/**
	 * Hook for the progress task's timeout; empty here.
	 */
	protected void handleTimeOut()
	{}

	protected int getDumpTimeOut()
	{
		return (timeout);
	}

	public void reInitFirstFlag()
	{
		// Same reset as initContainer, without returning the panel.
		bIsFirst = true;
	}
}
