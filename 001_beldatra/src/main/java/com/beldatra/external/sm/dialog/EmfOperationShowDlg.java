/*
 * A modal dialog that reports an operation result as an icon, a read-only message, an OK button
 * and an optional expandable detail area. Each constructor runs initDialog, which reads the
 * option-pane font, has jbInit build the nested GridBag panels and listeners, and picks the icon.
 * Callers then call setDisplayInfo, which decides by measured text height whether the detail text
 * stays inline or moves into the collapsible detail panel. The detail button toggles bShowDetail
 * and rebuilds the rows of parentPnl, and every close path goes through closeBtn_actionPerformed,
 * which collapses any open detail before disposing.
 */
package com.beldatra.external.sm.dialog;

import com.beldatra.external.sm.util.EmfLogResourceManager;
import com.beldatra.external.sm.util.EmfSecurityUtil;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.iview.util.ScreenToolKit;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * 操作结果显示对话框
 */
public class EmfOperationShowDlg extends JDialog {

  /**
   * Receives the exceptions swallowed while the dialog is built and while the message is measured,
   * logged at info level.
   */
  private static IviewLogger logger = TraceProxy
      .getLogger(EmfOperationShowDlg.class);

  private JPanel parentPnl = new JPanel();
  private JPanel detailPnl = new JPanel();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private JScrollPane operScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  private JPanel topPnl = new JPanel();
  private GridBagLayout gridBagLayout6 = new GridBagLayout();
  private JPanel btnPnl = new JPanel();
  private JButton closeBtn = new JButton();
  private JPanel basicInfoPnl = new JPanel();
  private GridBagLayout gridBagLayout7 = new GridBagLayout();
  private JLabel iconLbl = new JLabel();
  private Icon informImageIcon = null;
  private JScrollPane infoScrllPn = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  private JTextPane infoTextArea = new JTextPane();
  private JTextPane detailTextArea = new JTextPane();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout topPnlGridBagLayout = new GridBagLayout();
  /**
   * True only while detailPnl is a row of parentPnl; only detailBtn_actionPerformed flips it, and
   * closeBtn_actionPerformed reads it.
   */
  private boolean bShowDetail = false;
  Border border1;
  private Border borderBtn;
  private EtchedBorder etchedBorder;
  private JButton detailBtn = new JButton();
  /**
   * Read in initDialog before jbInit runs, because jbInit applies it to the panels and text panes
   * and setDisplayInfo measures line height with it.
   */
  private Font OptionPaneFont;

  /** Creates a new instance of EmfOperationShowDlg */
  public EmfOperationShowDlg(Frame owner, boolean showErrorDialog) {
    // This constructor centres the dialog on screen after packing; the Dialog-owner constructor
    // below leaves placement alone.
    super(owner, EmfLogResourceManager.getString("OPERATE_RESULT"), true);
    initDialog(showErrorDialog);
    ScreenToolKit.centerLocateToScreen(this);
  }

  public EmfOperationShowDlg(Dialog owner, boolean showErrorDialog) {
    super(owner, EmfLogResourceManager.getString("OPERATE_RESULT"), true);
    initDialog(showErrorDialog);
  }

  private void initDialog(boolean bErrorDialog) {
    try {
      OptionPaneFont = (Font) UIManager.get("OptionPane.font");
      jbInit();
      // jbInit always installs the error icon, so a non-error dialog replaces it here with the
      // information icon.
      if (!bErrorDialog) {
        iconLbl.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
      }
      // Packs again after the icon swap so the size reflects the final content.
      pack();
    } catch(Exception ex) {
      logger.info(ex);
    }
    // Outside the try, so the dialog is fixed-size even when building it threw.
    setResizable(false);
  }

  private void jbInit() throws Exception {
    // The error icon; initDialog shows the information icon instead when showErrorDialog is false.
    informImageIcon = UIManager.getIcon("OptionPane.errorIcon");
    border1 = BorderFactory.createEmptyBorder(3, 0, 0, 0);
    borderBtn = BorderFactory.createEmptyBorder(0, 0, 5, 0);
    etchedBorder = new EtchedBorder(EtchedBorder.LOWERED, Color.white, new Color(148, 145, 140));
    // The icon cell is pinned to 32x32 so the message column keeps its place whichever icon is
    // shown.
    iconLbl.setMaximumSize(new Dimension(32, 32));
    iconLbl.setMinimumSize(new Dimension(32, 32));
    iconLbl.setPreferredSize(new Dimension(32, 32));
    iconLbl.setRequestFocusEnabled(false);
    iconLbl.setIcon(informImageIcon);
    parentPnl.setLayout(gridBagLayout1);
    parentPnl.setMaximumSize(new Dimension(32767, 32767));
    detailBtn.setMaximumSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    detailBtn.setMinimumSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    detailBtn.setPreferredSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    detailBtn.setText(EmfLogResourceManager.getString("Operate_Detail") + ">>");
    detailBtn.setMnemonic('D');
    detailBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        detailBtn_actionPerformed(e);
      }
    });
    // Visible until setDisplayInfo runs, which hides it unless the text is long;
    // requestDefaultFocus depends on this visibility.
    detailBtn.setVisible(true);
    detailBtn.setMargin(new Insets(0, 0, 0, 0));
    closeBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        closeBtn_actionPerformed(e);
      }
    });
    closeBtn.setText(EmfLogResourceManager.getString("COMMON_DIALOG_OK"));
    closeBtn.setPreferredSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    closeBtn.setMinimumSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    closeBtn.setMaximumSize(new Dimension(EmfSecurityUtil.BUTTON_WIDTH, EmfSecurityUtil.BUTTON_HEIGHT));
    btnPnl.setLayout(gridBagLayout6);
    btnPnl.setRequestFocusEnabled(false);
    btnPnl.setBorder(borderBtn);
    basicInfoPnl.setMinimumSize(new Dimension(350, 110));
    basicInfoPnl.setMaximumSize(new Dimension(350, 110));
    basicInfoPnl.setPreferredSize(new Dimension(350, 110));
    basicInfoPnl.setRequestFocusEnabled(false);
    basicInfoPnl.setLayout(gridBagLayout7);
    basicInfoPnl.setFont(OptionPaneFont);
    detailPnl.setLayout(gridBagLayout2);
    // detailPnl is fully built here but is only added to parentPnl when the detail toggle expands
    // it.
    detailPnl.setMinimumSize(new Dimension(330, 110));
    detailPnl.setMaximumSize(new Dimension(330, 110));
    detailPnl.setPreferredSize(new Dimension(330, 110));
    detailPnl.setFont(OptionPaneFont);
    setModal(true);
    infoTextArea.setRequestFocusEnabled(false);
    infoTextArea.setBorder(BorderFactory.createEmptyBorder());
    infoTextArea.setEditable(false);
    // The message pane borrows the label background so it looks like a label rather than an edit
    // field.
    infoTextArea.setBackground(UIManager.getColor("Label.background"));
    infoTextArea.setFont(OptionPaneFont);
    detailTextArea.setRequestFocusEnabled(false);
    detailTextArea.setEditable(false);
    detailTextArea.setFont(OptionPaneFont);
    infoScrllPn.setBorder(border1);
    infoScrllPn.setMaximumSize(new Dimension(280, 90));
    infoScrllPn.setMinimumSize(new Dimension(280, 90));
    infoScrllPn.setPreferredSize(new Dimension(280, 90));
    infoScrllPn.setRequestFocusEnabled(false);
    topPnl.setLayout(topPnlGridBagLayout);
    topPnl.setMaximumSize(new Dimension(350, 110));
    topPnl.setMinimumSize(new Dimension(350, 110));
    topPnl.setPreferredSize(new Dimension(350, 110));
    topPnl.setRequestFocusEnabled(false);
    operScrollPane.setMaximumSize(new Dimension(330, 110));
    operScrollPane.setMinimumSize(new Dimension(330, 110));
    operScrollPane.setPreferredSize(new Dimension(330, 110));
    operScrollPane.setBorder(etchedBorder);
    infoScrllPn.getViewport().add(infoTextArea, null);
    basicInfoPnl.add(iconLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 10), 0, 0));
    basicInfoPnl.add(infoScrllPn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 0, 25), 0, 0));
    // The close button sits in column 1 and the detail button in column 0, so detail appears left
    // of OK.
    btnPnl.add(closeBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 0, 0));
    btnPnl.add(detailBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0, 0));
    topPnl.add(basicInfoPnl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    operScrollPane.getViewport().add(detailTextArea, null);
    parentPnl.add(topPnl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    parentPnl.add(btnPnl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    detailPnl.add(operScrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
    getContentPane().add(parentPnl);
    pack();
    // Closing the window from its frame reuses the close-button path, so an expanded detail panel
    // is collapsed before disposal.
    addWindowListener(new WindowAdapter() {

      public void windowOpened(WindowEvent evt) {
        requestDefaultFocus();
      }

      public void windowClosing(WindowEvent e) {
        closeBtn_actionPerformed(null);
      }
    });
    EmfSecurityUtil.setEnterAndEscPress(this, closeBtn, closeBtn);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  }

  /**
   * Ignores key events from any other window by returning false, so they continue through normal
   * processing. For this dialog, a press of Escape or Enter closes it and returns true, marking
   * the event as consumed.
   */
  KeyEventPostProcessor m_oKeyProcessor = new KeyEventPostProcessor() {

    public boolean postProcessKeyEvent(KeyEvent e) {

      Window eventWindow = SwingUtilities.getWindowAncestor(e.getComponent());
      if(eventWindow != EmfOperationShowDlg.this) return false;
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getID() == KeyEvent.KEY_PRESSED) {
        closeBtn_actionPerformed(null);
        return true;
      } else if(e.getKeyCode() == KeyEvent.VK_ENTER && e.getID() == KeyEvent.KEY_PRESSED) {
        closeBtn_actionPerformed(null);
        return true;
      }
      return false;
    }
  };

  /**
   * Only delegates to JDialog; showing blocks until close because the dialog is modal.
   */
  public void setVisible(boolean b) {
    super.setVisible(b);
  }

  /**
   * 设置显示的信息
   * 
   * @param strDetailInfo
   *          详细信息
   */
  public void setDisplayInfo(String strInfo, String strDetailInfo) {
    detailBtn.setVisible(false);
    // The message and detail are first joined with the platform line separator so the pane can be
    // measured with the full text.
    StringBuffer infoText = new StringBuffer();
    infoText.append(strInfo);
    infoText.append(System.getProperty("line.separator"));
    infoText.append(strDetailInfo);
    infoTextArea.setText(infoText.toString());
    try {
      // more than three lines: move the detail text to the collapsible detail panel
      int textHeight = infoTextArea.getPreferredSize().height;
      FontMetrics fm = infoTextArea.getFontMetrics(OptionPaneFont);
      int infoHeight = fm.getHeight();
      int maxLine = textHeight / infoHeight - 1;
      // When split, the message pane keeps only strInfo and the detail goes to detailTextArea
      // behind the now-visible button. Otherwise the combined text stays and the button stays
      // hidden.
      if(maxLine > 3) {
        detailBtn.setVisible(true);
        detailTextArea.setText(strDetailInfo);
        infoTextArea.setText(strInfo);
      }
    } catch(Exception ex) {
      logger.info(ex);
    }
  }

  /**
   * Collapsing first resets bShowDetail and restores the two-row layout before the window is
   * disposed.
   */
  private void closeBtn_actionPerformed(ActionEvent e) {
    if(bShowDetail) detailBtn_actionPerformed(null);
    dispose();
  }

  /**
   * Expanding removes the top and button rows and re-adds them at rows 0 and 1, then adds
   * detailPnl as row 2 with a 5-pixel bottom inset. Collapsing removes all three and re-adds only
   * the first two. Both branches rebuild the rows in the same order, so the button row always
   * stays directly under the message.
   */
  private void detailBtn_actionPerformed(ActionEvent e) {
    if(!bShowDetail) {
      detailPnl.setVisible(true);
      detailBtn.setText(EmfLogResourceManager.getString("Operate_Detail") + "<<");
      parentPnl.remove(topPnl);
      parentPnl.remove(btnPnl);
      parentPnl.add(topPnl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      parentPnl.add(btnPnl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      parentPnl.add(detailPnl, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
      bShowDetail = true;
    } else {
      detailPnl.setVisible(false);
      detailBtn.setText(EmfLogResourceManager.getString("Operate_Detail") + ">>");
      parentPnl.remove(topPnl);
      parentPnl.remove(btnPnl);
      parentPnl.remove(detailPnl);
      parentPnl.add(topPnl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      parentPnl.add(btnPnl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      bShowDetail = false;
    }
    // Focus stays on the toggle so it can be pressed again, and pack resizes the dialog to grow or
    // shrink by the detail row.
    detailBtn.requestFocus();
    pack();
    repaint();
  }

  /**
   * 设置默认焦点
   * 
   */
  private void requestDefaultFocus() {
    // Runs when the window opens: the detail button gets focus only if setDisplayInfo left it
    // visible; otherwise OK gets focus.
    if(detailBtn.isVisible()) detailBtn.requestFocus();
    else closeBtn.requestFocus();
  }
}
