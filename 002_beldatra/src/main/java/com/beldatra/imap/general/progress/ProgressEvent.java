package com.beldatra.imap.general.progress;

public class ProgressEvent
	{
	/**
	 * The mission ID carried by the server report.
	 */
	int progressID;
	int value;
	String description;
	/**
	 * Null when the report had no detail list.
	 */
	ProgressDetailInfo[] detailInfos;
	/**
	 * @param value 进度值
	 * @param description 描述
	 * @param detailInfos 详细信息
	 */
	public ProgressEvent(int progressID, int value, String description, ProgressDetailInfo[] detailInfos)
		{
		this.progressID = progressID;
		this.value = value;
		this.description = description;
		this.detailInfos = detailInfos;
		}
	
	
	/**
	 * @return	description.
	 */
	public String getDescription()
		{
		return description;
		}
	/**
	 * @param description description to set.
	 */
	public void setDescription(String description)
		{
		this.description = description;
		}
	/**
	 * @return	detailInfos.
	 */
	public ProgressDetailInfo[] getDetailInfos()
		{
		return detailInfos;
		}
	/**
	 * @param detailInfos detailInfos to set.
	 */
	public void setDetailInfos(ProgressDetailInfo[] detailInfos)
		{
		this.detailInfos = detailInfos;
		}
	/**
	 * @return	progressID.
	 */
	public int getProgressID()
		{
		return progressID;
		}
	/**
	 * @param progressID progressID to set.
	 */
	public void setProgressID(int progressID)
		{
		this.progressID = progressID;
		}
	/**
	 * @return	value.
	 */
	public int getValue()
		{
		return value;
		}
	/**
	 * @param value value to set.
	 */
	public void setValue(short value)
		{
		// Takes a short, which is widened to the int field. ProgressTask treats a value of 100 or
		// more as completion.
		this.value = value;
		}
	}
