/*
 * Shows a modal, fixed-size progress dialog over the main frame: a label and a 0–100 progress bar
 * on top, and a sortable three-column detail table below that can be hidden and shown again.
 * Callers fill it through the getters for the bar, the label and the table model. The cancel
 * button, the title-bar close and the Escape key all lead to doCancel. When a progress message
 * displayer is set, doCancel asks for confirmation, tells the displayer to cancel its task and
 * disposes the dialog. Disposing removes every listener, including the Escape handler registered
 * with the global keyboard focus manager.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.templates.extendedtable.ExtendedTable;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;
import com.beldatra.iview.templates.utils.MultiRowToolTip;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.OptionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolTip;

/*
* 任务进度对话框, 尺寸固定, 可展开或收起详细信息表格
*/
public class ProgressDlg extends JDialog
	{
    private JPanel  parentPanel = null;
	private JPanel	progressBarPanel = null;
	private JPanel  detailPanel = null;
	private JButton	detailBtn = null;
	private JButton stopBtn = null;
	private JProgressBar	progressBar = null;
	private JLabel			progressLabel = null;
	private ExtendedTable detailTable = null;
	private JScrollPane   scrollPane  = null;
	
	//table相关的资源
	private String[] columnNames = 
		{
		GeneralResourceManager.getInstance().getString("Progress_Table_Name"),
		GeneralResourceManager.getInstance().getString("Progress_Table_Result"),
		GeneralResourceManager.getInstance().getString("Progress_Table_Memo")
		};
	
	/**
	 * Built once by initListener and attached by addListener; removeListener detaches each one and
	 * sets it to null.
	 */
	private ActionListener detailListener = null;
	private ActionListener stopListener = null;
	private WindowListener windowListener = null;
    /**
     * Set by setProgressMsgDisplayer; while null, cancelling closes the dialog at once without
     * asking and without cancelling any task.
     */
    private AbstractProgressMsgDisplayer progressMsgDisplayer = null;
	/**
	 * True while the detail table is hidden; it starts false because layoutUI adds the table panel
	 * visible.
	 */
	private boolean showDetail = false;
	
	//辅助组件
	private JSeparator separatorHorizontal = new JSeparator(JSeparator.HORIZONTAL);
	
	//隐藏详细资料前table的高度
    private int tablePanelHeight;

	// 创建进度对话框
	public ProgressDlg()
		{
		// Modal dialog owned by the main frame. The columnNames field used by layoutUI is already
		// filled here, because field initializers run right after this super call and before the
		// rest of the constructor.
		super(FrameworkUtilities.getMainFrame(),GeneralResourceManager.getInstance().getString("Task_ProgressBar"), true);
		try
			{
			// The order matters: layoutUI creates the buttons, initListener the listener objects,
			// and addListener joins the two.
			layoutUI();
			initListener();
			addListener();
			
			setSize(578, 340);
			setResizable(false);
			}
		catch (Exception e)
			{
			// Any exception while building is only traced, so the constructor still returns a
			// dialog that may be partly built.
			DebugTracer.trace(e);
			}
		}

    public void setProgressMsgDisplayer(AbstractProgressMsgDisplayer progressMsgDisplayer)
        {
        this.progressMsgDisplayer = progressMsgDisplayer;
        }


    private JPanel buildProgressBar()
		{
		JPanel panel = new JPanel();
		
		panel.setLayout(new GridBagLayout());
		
		//初始化label组件
		progressLabel = new JLabel();
		progressLabel.setText(GeneralResourceManager.getInstance().getString("Task_Begin"));
		
		//初始化progressBar组件
		progressBar = new JProgressBar(0, 100);
		// Shows the value as text on the bar; with the range 0 to 100 set above, a value of 40
		// reads as 40%.
		progressBar.setStringPainted(true);
		
		progressLabel.setPreferredSize(new Dimension(220, 20));
		progressBar.setPreferredSize(new Dimension(220, 25));
		
		//初始化detailBtn组件
		detailBtn = new JButton();
		detailBtn.setText(GeneralResourceManager.getInstance().getString("DetailBtnText") + ">>");
		detailBtn.setPreferredSize(new Dimension(120, 21));
		detailBtn.setMnemonic('D');
		
		//初始化stopBtn组件
		stopBtn = new JButton();
		stopBtn.setText(GeneralResourceManager.getInstance().getString("Button_Cancel"));
		stopBtn.setPreferredSize(new Dimension(120, 21));
		
		// 调整组件位置
		Component component1 = Box.createVerticalStrut(20);
		
		// 添加组件
		panel.add(stopBtn,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0,
				0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 10, 20),
				0,
				0));
				
				
		// Shares grid cell (0,2) with the cancel button, and both anchor east. The right inset of
		// 145 equals the cancel button's 20-pixel inset plus its 120-pixel width plus a 5-pixel
		// gap, so this button sits just left of it.
		panel.add(detailBtn,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0,
				0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 10, 145),
				0,
				0));
		panel.add(progressBar,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 13, 20),
				0,
				0));
		panel.add(progressLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 20, 13, 20),
				0,
				0));
		// A 20-pixel vertical strut in column 1 keeps the first row at least that tall plus its
		// insets.
		panel.add(component1,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0,
				0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(10, 0, 13, 0),
				0,
				0));
		return panel;
		}

    private JPanel buildDetailPanel()
        {
        JPanel panel = new JPanel();

        panel.setLayout(new GridBagLayout());

        separatorHorizontal.setPreferredSize(new Dimension(220, 5));

        // 构造可排序表格模型
        detailTable = new ExtendedTable(new SortableTableModel(columnNames, 0))
            {
            // Gives a cell's own text as its tooltip, so long entries can be read in full.
            // Returning null for blank cells, or for points outside any row or column, shows no
            // tooltip.
            public String getToolTipText(MouseEvent evt)
                {
                //检查提示区域
                Point point = evt.getPoint();
                int iRow = rowAtPoint(point);
                int iColumn = columnAtPoint(point);

                //构造提示内容
                if (iRow > -1 && iColumn > -1)
                    {
                    Object oTmp = getValueAt(iRow, iColumn);
                    if (oTmp != null && oTmp.toString().trim().length() > 0)
                        {
                        return oTmp.toString();
                        }
                    }

                return null;
                }

            public JToolTip createToolTip()
                {
                MultiRowToolTip oMultiRowTip = new MultiRowToolTip();
                oMultiRowTip.setComponent(this);
                return oMultiRowTip;
                }
            };

        // 设置排序触发的鼠标单击次数
        detailTable.setSortableClickCount(1);

        scrollPane = new JScrollPane(detailTable);

        panel.add(scrollPane,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 20, 13, 20), 0, 0));

        panel.add(separatorHorizontal,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 20, 13, 20), 0, 0));
        return panel;
        }

	private void layoutUI()
		{
		// The bar panel takes its preferred height at the top and the detail panel fills the rest;
		// showDetailInfo removes the panel and re-adds it at CENTER to hide and show the table.
		getContentPane().setLayout(new BorderLayout());
		
		parentPanel = new JPanel();
		
		parentPanel.setLayout(new GridBagLayout());
	
		progressBarPanel = buildProgressBar();
		detailPanel = buildDetailPanel();
		
		
		getContentPane().add(progressBarPanel, BorderLayout.NORTH);
		getContentPane().add(detailPanel, BorderLayout.CENTER);
		}
	
	private void initListener()
		{
		detailListener = new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				showDetailInfo();
				}
			};
			
		stopListener = new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				doCancel();
				}
			};
			
		windowListener = new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				doCancel();
				}
			};;
		}
	
	private void addListener()
		{
		// The post-processor is registered with the global focus manager, not with this dialog, so
		// it sees key events from every window until removeListener takes it out; its own isActive
		// check limits it to this dialog.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(m_oKeyProcessor);

		detailBtn.addActionListener(detailListener);
		stopBtn.addActionListener(stopListener);
		// The title-bar close only calls the window listener, which asks like the cancel button
		// and disposes the dialog itself.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(windowListener);
		}
	
	private void removeListener()
        {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(m_oKeyProcessor);
        
        // 注销detailListener
        if (null != detailListener)
            {
            // Each listener is set to null after removal, so a later dispose skips it.
            detailBtn.removeActionListener(detailListener);
            detailListener = null;
            }

        // 注销stopListener
        if (null != stopListener)
            {
            stopBtn.removeActionListener(stopListener);
            stopListener = null;
            }

        // 注销windowListener
        if (null != windowListener)
            {
            removeWindowListener(windowListener);
            windowListener = null;
            }
        }
	
	/**
	 * Toggles the detail table. Hiding records the panel's current height, removes the panel and
	 * shrinks the window by that height; showing adds the same height back and re-inserts the
	 * panel. For example, with the window 340 high and the panel 200, hiding gives 140 and showing
	 * returns to 340.
	 */
	private void showDetailInfo()
		{
		if (showDetail)
			{
			showDetail = false;
			
			detailBtn.setText(GeneralResourceManager.getInstance().getString("DetailBtnText") + ">>");
			
			//调整窗口大小
			int height = getHeight() + tablePanelHeight;
			setSize(new Dimension(getWidth(), height));
			
			//重新置入
			getContentPane().add(detailPanel, BorderLayout.CENTER);
			}
		else
			{
			showDetail = true;
			detailBtn.setText(GeneralResourceManager.getInstance().getString("DetailBtnText") + "<<");
            // Read before the remove, while the panel still has its laid-out height.
            tablePanelHeight = detailPanel.getHeight();
			getContentPane().remove(detailPanel);
			
			int height = getHeight() - tablePanelHeight;
			setSize(new Dimension(getWidth(), height));
			}
		
		validate();
		}
		
	private void doCancel()
        {
        if (null == progressMsgDisplayer)
            {
            dispose();
            }
        else
            {
            int iConfirmResult = OptionPane.showConfirmDialog(this,
                    GeneralResourceManager.getInstance().getString("TaskCancel"),
                    GeneralResourceManager.getInstance().getString("Confirm"),
                    JOptionPane.YES_NO_OPTION);
            // Only Yes cancels the task and closes the dialog. Any other answer leaves both
            // running.
            if (JOptionPane.YES_OPTION == iConfirmResult)
                {
                if (null != progressMsgDisplayer)
                    {
                    progressMsgDisplayer.cancelProgressTask();
                    }
                dispose();
                }
            }    
        }
		
	/**
	 * Overridden so every way of closing, doCancel included, unregisters the listeners before the
	 * window is released.
	 */
	public void dispose()
		{
		removeListener();
		super.dispose();
		}

	/**
	 * @return Returns the	progressBar.
	 */
	public JProgressBar getProgressBar()
		{
		return progressBar;
		}
	
	/**
	 * @return Returns the	progressLabel.
	 */
	public JLabel getProgressLabel()
		{
		return progressLabel;
		}

	/**
	 * @return Returns the	tableModel.
	 */
	public SortableTableModel getTableModel()
		{
		// Hands out the table's own model, so rows that callers add to it appear in the table.
		return detailTable.getSortableTableModel();
		}

	/**
	 * @param columnNames The columnNames to set.
	 */
	public void setColumnNames(String[] columnNames)
		{
		// The table model was already built from columnNames during construction, so its headers
		// are set too.
		this.columnNames = columnNames;
		getTableModel().setColumnIdentifiers(columnNames);
		}
	
	/**
	 * @return Returns the detailTable.
	 */
	public ExtendedTable getDetailTable()
		{
		return detailTable;
		}
	

	/**
	 * @return Returns the	cancel button.
	 */
	public JButton getCancelBtn()
		{
		// Callers can add their own listeners; the dialog's stopListener stays attached until
		// dispose.
		return stopBtn;
		}
		
		
	//! 键盘事件监听器
	KeyEventPostProcessor m_oKeyProcessor = new KeyEventPostProcessor()
		{
		// Returns false for every event while this dialog is not the active window, leaving the
		// event to normal handling. A press of Escape while it is active runs doCancel and returns
		// true, which ends post-processing for that event.
		public boolean postProcessKeyEvent(KeyEvent e)
			{
			if (!isActive())
				{
				return false;
				}

			if (e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getID() == KeyEvent.KEY_PRESSED)
				{
				// 取消操作
				doCancel();
				return true;
				}
			
			return false;
			}
		};
	}
