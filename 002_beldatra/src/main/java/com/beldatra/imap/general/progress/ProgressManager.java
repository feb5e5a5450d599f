/*
 * Routes server progress reports to the listener registered for each mission. One shared instance
 * keeps two tables: listeners by mission ID, and a count of how many tasks use each communication
 * service. The first registration of a service adds one message receiver for the progress command,
 * and the last unregistration removes it. The receiver decodes each report, looks up the listener
 * and passes it a ProgressEvent. The manager also makes mission IDs from a module ID and the
 * clock.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetail;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetailList;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReport;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.GeneralUtils;
import com.beldatra.iview.communicate.CommService;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;

import java.math.BigInteger;
import java.util.Enumeration;

import org.apache.batik.dom.util.HashTable;

public class ProgressManager 
	{
	private static final int PROGRESS_CMD_CODE = 3104;
	/**
	 * Keys are BigInteger.valueOf(missionID); adding a second listener under the same ID replaces
	 * the first.
	 */
	private HashTable progressListeners = new HashTable();
	/**
	 * Maps each registered service to a BigInteger count of its current registrations.
	 */
	private HashTable commMissions = new HashTable();
	private ProgressMSGListener msgListener = new ProgressMSGListener();
	/**
	 * The millisecond count of the latest ID, so that the next ID takes a later one.
	 */
	private long lastIDTime = 0;
	
	private ProgressManager()
		{
		}

	private static ProgressManager _instance = null;

	/**
	 * 返回单一实例
	 */
	public synchronized static ProgressManager getInstance()
		{
		if (_instance==null)
			{
			_instance = new ProgressManager();
			}
		return _instance;
		}
	
	/**
	 * 根据模块ID和当前时间生成任务ID
	 */
	public synchronized int generateID(int moduleID)
		{
		// Math.max keeps IDs moving forward even when the clock reads the same or an earlier time:
		// with lastIDTime 1000 and the clock at 1000 or at 990, idTime becomes 1001.
		long idTime = Math.max(System.currentTimeMillis(), lastIDTime + 1);	
		lastIDTime = idTime;
	
		// The last seven digits of the millisecond count are added to moduleID×10,000,000. For
		// example, module 3 at a time ending in 1234567 gives 31234567. A second call in the same
		// millisecond takes the next millisecond, so it gets another ID. The result always fits in
		// an int only for moduleID up to 213.
		return BigInteger.valueOf(idTime % 10000000 + moduleID * 10000000).intValue();
		}
	
	/**
	 * 注册通信接口
	 */
	public synchronized void registerCommService(CommService comm)
		{
		int count = 0;
		// Counts registrations per service. The first call adds the receiver and stores 1, and a
		// second call stores 2, so the receiver is added only once per service.
		if (commMissions.get(comm) != null)
			{
			count = ((BigInteger)commMissions.get(comm)).intValue();
			}
		else
			{
			comm.addMessageListener(PROGRESS_CMD_CODE, msgListener);
			}
		commMissions.put(comm, BigInteger.valueOf(++count));
		}
	
	/**
	 * 注销通信接口
	 */
	public synchronized void unregisterCommService(CommService comm)
		{
		if (commMissions.get(comm) == null)
			{
			return;
			}
		int count = ((BigInteger)commMissions.get(comm)).intValue();
		
		// With a count of 2 the entry drops to 1 and the receiver stays; at 1 the receiver is
		// removed along with the entry. A service that was never registered returns above with no
		// change.
		if (count > 1)
			{
			commMissions.put(comm, BigInteger.valueOf(--count));
			}
		else
			{
			comm.removeMessageListener(PROGRESS_CMD_CODE,msgListener);
			commMissions.remove(comm);
			}
		}
	
	public synchronized void addProgressListener(int missionID, ProgressListener listener)
		{
		progressListeners.put(BigInteger.valueOf(missionID), listener);
		}
	
	public synchronized void removeProgressListener(int missionID)
		{
		progressListeners.remove(BigInteger.valueOf(missionID));
		}
	
	/**
	 * 释放本模块的所有资源
	 */
	public synchronized void stop()
		{
		progressListeners.clear();
		commMissions.clear();
		
		if (msgListener != null)
			{
			msgListener.close();
			msgListener = null;
			}
		// Clearing the instance makes the next getInstance build a new manager with empty tables
		// and a new receiver.
		_instance = null;
		}
	
	
	class ProgressMSGListener extends MSGReceiver
		{
		/**
		 * A timeout is only logged; no listener is told.
		 */
		public void timeout(int cmdCode, Character cmdHandle)
			{
			GeneralLogger.trace("Receive a timeout progress msg from the server, cmdHandle is: " + cmdHandle);
			
			}
		
		protected void processMessage(MSGPacketExt msgpacketext)
			{
			int cmdCode = msgpacketext.getCmdCode();
			GeneralLogger.trace("Receive a progress msg from the server, cmdCode is " + cmdCode);
			// Only the progress command is handled; any other code is logged and dropped.
			if (cmdCode == PROGRESS_CMD_CODE)
                {
                AsnProgressReport asnProgressReport = new AsnProgressReport();
                if (!GeneralUtils.receiveNoticeDecode(msgpacketext, asnProgressReport))
                	{
                	GeneralLogger.trace("Decode error.");
                	return;
                	}
                
                // 构造事件对象
                try
	                {
	                ProgressListener listener = null;
	                // The tables are shared with the threads that start and stop tasks.
	                synchronized (ProgressManager.this)
	                	{
	                	listener = (ProgressListener)progressListeners.get(asnProgressReport.missionID);
	                	}
	                // The listener is called after the lock is released, so listener code never
	                // runs while the manager is locked.
	                if (listener != null)
	                	{
		                int progressID = asnProgressReport.missionID.intValue();
		                int value = asnProgressReport.progress.intValue();
		                String description = null;
		                // A report with no processInfo gives an event with a null description;
		                // with no detailList the details are null rather than an empty array.
		                if (asnProgressReport.processInfo != null)
		                	{
		                	description = new String(asnProgressReport.processInfo);
		                	}
		                AsnProgressDetailList asnProgressDetailList = asnProgressReport.detailList;
		                ProgressDetailInfo[] detailInfos = null;
		                
		                if (asnProgressDetailList != null)
		                	{
		                	Enumeration enumeration = asnProgressDetailList.elements();
		            		int size = asnProgressDetailList.size();
		            		// The array is sized from size() and filled in enumeration order, one
		            		// ProgressDetailInfo per detail.
		            		detailInfos = new ProgressDetailInfo[size];
		            		int i = 0;
		            		while (enumeration.hasMoreElements())
		            			{
		            			AsnProgressDetail element = (AsnProgressDetail)enumeration.nextElement();
		            			String strKey = new String(element.detailKey);
		            			String strValue = new String(element.detailValue);
		            			String strMemo = new String(element.detailMemo);
		            			detailInfos[i] = new ProgressDetailInfo(strKey, strValue, strMemo);
		            			i++;
		            			}
		                	}
		                
		                ProgressEvent event = new ProgressEvent(progressID,value,description,detailInfos);
		                listener.progressChange(event);
	                	}
	                }
	            catch (Exception e)
	            	{
	            	// Failures while building the event or inside the listener are logged and do
	            	// not reach the receiver.
	            	GeneralLogger.trace(e);
	            	}
                }
			}
		}
	}
