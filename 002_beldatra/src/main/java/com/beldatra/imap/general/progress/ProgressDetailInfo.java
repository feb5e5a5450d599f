package com.beldatra.imap.general.progress;

/**
 * One detail row of a progress report: key, value and description.
 */
public class ProgressDetailInfo
	{
	private String key;
	private String value;
	private String description;

	public ProgressDetailInfo(String key, String value, String description)
		{
		this.key = key;
		this.value = value;
		this.description = description;
		}

	public String getKey()
		{
		return key;
		}

	public String getValue()
		{
		return value;
		}

	public String getDescription()
		{
		return description;
		}
	}
