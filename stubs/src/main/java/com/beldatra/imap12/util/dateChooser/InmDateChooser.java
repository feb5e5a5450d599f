/*
 * Stand-in for the host widget library's date chooser: a text field holding a date and time
 * (yyyy-MM-dd HH:mm:ss) within a range of years.
 */
package com.beldatra.imap12.util.dateChooser;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class InmDateChooser extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final JTextField textField = new JTextField(19);

	private Calendar calendar = Calendar.getInstance();

	private int minYear = 1;

	private int maxYear = 9999;

	public InmDateChooser() {
		super(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		setCalendar(calendar);
	}

	public void setYearRange(int min, int max) {
		minYear = min;
		maxYear = max;
	}

	public JTextComponent getTextField() {
		return textField;
	}

	public void setCalendar(Calendar cal) {
		calendar = (Calendar) cal.clone();
		textField.setText(format.format(calendar.getTime()));
	}

	/**
	 * The date shown. With bFromText the text typed is taken first, when it is a date within the
	 * year range.
	 */
	public Calendar getCalendar(boolean bFromText) {
		if (bFromText) {
			try {
				Calendar typed = (Calendar) calendar.clone();
				typed.setTime(format.parse(textField.getText().trim()));
				if (typed.get(Calendar.YEAR) >= minYear && typed.get(Calendar.YEAR) <= maxYear) {
					calendar = typed;
				}
			} catch (ParseException e) {
				// not a date: the last one stays
			}
		}
		return (Calendar) calendar.clone();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
	}
}
