/*
 * Provides a singleton that receives progress report messages with command code 3104 from the
 * module's comm service. It decodes each message into an AsnProgressReport and passes a
 * ProgressEvent to the listener registered for the report's mission ID. Messages arrive only after
 * register has been called, and addProgressListener starts each ID's last value at 0. A report is
 * passed on only if its progress is higher than the stored last value, and a value of 100 or more
 * stores 0 instead.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetail;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetailList;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReport;
import com.beldatra.imap.general.GeneralModule;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;
import com.beldatra.iview.util.DebugTracer;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

import net.commustru.fstru.FStruDecoder;
import net.commustru.fstru.FStruct;

public class DefaultProgressReporter implements ProgressMsgReporter {
	
	private ProgressMSGListener msgListener = new ProgressMSGListener();
	
	private static DefaultProgressReporter instance = null;
	
	/**
	 * Keys are BigInteger so that lookups with the decoded missionID, also a BigInteger, match by
	 * equals.
	 */
	private Hashtable progressListenerMap = new Hashtable();
	
	private Hashtable valueMap = new Hashtable();
	
	private static int listenerCmdCode = 3104;
	
	private DefaultProgressReporter(){
	}
	
	public static synchronized DefaultProgressReporter getInstance() {
		if(instance == null) {
			instance = new DefaultProgressReporter();
		}
		return instance;
	}

	public void register(CommHandle commHandle) {		
		// The commHandle argument is not used; the listener is added under listenerCmdCode.
		GeneralModule.getInstance().m_oCommMgr.getCommService().addMessageListener(listenerCmdCode, msgListener);
	}

	public void unRegister(CommHandle commHandle) {
		GeneralModule.getInstance().m_oCommMgr.getCommService().removeMessageListener(listenerCmdCode, msgListener);
	}

	public void addProgressListener(int progressID,
			ProgressListener listener) {
		if(null == progressListenerMap) {
			progressListenerMap = new Hashtable();
		}
		// Each ID has one listener, so adding the same ID again replaces the listener and resets
		// the ID's last value to 0.
		progressListenerMap.put(BigInteger.valueOf(progressID), listener);
		
		if(null == valueMap) {
			valueMap = new Hashtable();
		}
		valueMap.put(BigInteger.valueOf(progressID), BigInteger.valueOf(0));
	}

	public void removeProgressListener(int progressID,
			ProgressListener listener) {
		// Removal goes by ID alone, and the listener argument is not checked.
		if(null != progressListenerMap) {
			progressListenerMap.remove(BigInteger.valueOf(progressID));
		}
		
		if(null != valueMap) {
			valueMap.remove(BigInteger.valueOf(progressID));
		}
	}
	
	class ProgressMSGListener extends MSGReceiver {

		public void timeout(int cmdCode, Character cmdHandle) {			
		}

		protected void processMessage(MSGPacketExt msgpacketext) {
			int cmdCode = msgpacketext.mheader.cmdCode;
			// Messages with any other command code are ignored.
			if(listenerCmdCode == cmdCode) {
				AsnProgressReport asnProgressReport = new AsnProgressReport();
				if(!receiveNoticeDecode(msgpacketext, asnProgressReport)){					
					DebugTracer.traceError("Decode failed.");
					return ;
				}
				
				try{
				  ProgressListener listener = (ProgressListener)  progressListenerMap.get(asnProgressReport.missionID);
				  
				  // Reports for mission IDs with no listener are dropped without a trace.
				  if(null == listener) {					
					return ;
				  }
				  
				  int progressID = asnProgressReport.missionID.intValue();
                  int value = asnProgressReport.progress.intValue();
                  int lastValue = ((BigInteger)valueMap.get(asnProgressReport.missionID)).intValue();
				  
                  // If the last value is 40, a report of 55 stores 55 and is passed on, while a
                  // second 55 is dropped. A report of 100 stores 0, so a new run starting from 1
                  // is accepted again.
                  if(value > lastValue) {
                	  lastValue = value; 
                	  if(lastValue >= 100) {
                		  lastValue = 0;
                	  }
                	  valueMap.put(asnProgressReport.missionID, BigInteger.valueOf(lastValue));
                	  
					  String description = null;
					  if(null != asnProgressReport.processInfo) {
						  description = new String(asnProgressReport.processInfo);
					  }else {
						  // If the report has no process info, a resource text is used as the
						  // description.
						  description = GeneralResourceManager.getInstance().getString("TaskDiscription");
					  }
					  
					  AsnProgressDetailList asnProgressDetailList = asnProgressReport.detailList;
					  ProgressDetailInfo[] detailInfos = null;
					  if(null != asnProgressDetailList) {
						 Enumeration enumeration = asnProgressDetailList.elements();
						 int size = asnProgressDetailList.size();
						 // The array has the list's size and is filled in enumeration order.
						 detailInfos = new ProgressDetailInfo[size];
						 int i = 0;
						 while(enumeration.hasMoreElements()) {
							 AsnProgressDetail element = (AsnProgressDetail)enumeration.nextElement();
							 String strKey= new String(element.detailKey);
							 String strValue = new String(element.detailValue);
							 String strMemo = new String(element.detailMemo);
							 detailInfos[i] = new ProgressDetailInfo(strKey, strValue, strMemo);
							 i++;
						 }
					  }
					  
					 // The event carries the reported value, for example 100, not the stored value
					 // after the reset.
					 ProgressEvent event= new ProgressEvent(progressID, value, description,detailInfos);
					 listener.progressChange(event);
                  }else{
                	  DebugTracer.traceError("上报的进度不合理，丢弃不处理.");
                	  return;
                  }
				  
				}catch (Exception e) {
					// Any error while building or handling the event, including one thrown by the
					// listener, is traced and not passed on.
					DebugTracer.trace(e);
				}
			}
		}
	}
	
	/**
	 * Returns false if the packet or its payload is null or if deserialization throws. The method
	 * is static synchronized, so decodes run one at a time.
	 */
	private static synchronized boolean receiveNoticeDecode(MSGPacketExt data, FStruct noticeObject) {
		if (data == null)
			return false;
		byte[] bytes = data.getData();
		if (bytes == null)
			return false;
		FStruDecoder dec = new FStruDecoder(bytes);
		try {
			noticeObject.deserialize(dec);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
