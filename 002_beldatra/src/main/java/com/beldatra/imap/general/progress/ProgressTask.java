/*
 * Runs one request–response task that also receives progress reports. Construction takes an ID and
 * registers with a reporter for progress events and with a displayer for cancel requests.
 * startProgressTask sends the request through an aided receiver and shows the displayer. The reply
 * or a timeout is passed to the subclass unless the task has already timed out or been cancelled.
 * Progress events update the displayer, and reaching 100, a successful cancel or a direct call to
 * end() unregisters everything and closes the display.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.iview.communicate.AppAidedMsgReceiver;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGPacketExt;

/**
 * 进度任务
 * 任务类,每个任务发起一个请求,等待服务端的相应结果,并接受服务端的进度汇报消息进行显示
 * 客户端可以继承此类,并且重写其相应的方法以对原有的动作进行相应的处理,如发送相应的请求,以及对服务端的
 * 进度反馈进行处理
 */
public abstract class ProgressTask implements ProgressCancelListener,ProgressListener
	{

	/**
	 * Shared by all tasks; generateID returns the value before incrementing, so the first task
	 * gets -1, the next 0, and so on.
	 */
	private static int index = -1;

	//默认的超时时间
	private static final int DEFAULT_TIMEOUT = 9000;

	//超时时间
	private int timeout = -1;

	// 进度任务id
	private int progressID = -1;

	private AbstractProgressMsgDisplayer displayer;

	private ProgressMsgReporter reporter;

	/**
	 * 任务名称
	 */
	private String name;

	private boolean isTimeout = false;

	// 应用辅助消息接收器
	protected AppAidedMsgReceiver receiver = null;

	//是否取消任务
	private boolean isTaskCancel = false;

	 /**
     *  Function:  根据进度ID获取相应请求的MSGPacketExt
     */
    protected abstract MSGPacketExt getSendPacket(int progressID, int timeout);

	//处理当应用辅助接受时的类型
	protected abstract void processMessage(MSGPacketExt msg);

	//处理超时的类型
	protected abstract void handleTimeout();

	//得到通信服务接口
	protected abstract CommHandle getCommHandle();

	//发送取消请求,返回是否成功
	protected abstract boolean cancelTask(int progressID);

	/**
	 * 开启任务
	 */
	public void startProgressTask() throws Exception
		{
		// 启动应用辅助报文监听
			receiver = new AppAidedMsgReceiver()
				{
				// The receiver closes itself on the first reply, then forwards the reply only if
				// the task has neither timed out nor been cancelled.
				protected boolean processMessage(MSGPacketExt msg)
					{
					// 关闭该辅助报文监听
					try
						{
						super.close();
						}
					catch (Exception e)
						{
						GeneralLogger.trace(e);
						}

					// 若超时已经发生或任务已取消,则忽略该消息
					if (!isTimeout && !isTaskCancel)
						{
						// 处理辅助消息
						ProgressTask.this.processMessage(msg);
						}

					return true;
					}

				protected int handleTimeout()
					{
					// The timeout flag is set before the subclass handler runs, so a reply
					// arriving later is ignored.
					if (!isTimeout && !isTaskCancel )
						{
						setTimeout();

						// 处理超时事件
						ProgressTask.this.handleTimeout();
						}

					return 0;
					}
				};

			// The same timeout goes into the request packet and to sendAsyncMessage.
			MSGPacketExt packetExt = getSendPacket(progressID,timeout);
			getCommHandle().sendAsyncMessage(packetExt, receiver, timeout);
			//display
			displayer.show();
		}
	/**
	 * 设置超时状态
	 */
	private void setTimeout()
		{
		this.isTimeout = true;
		}
	/**
	 * 构造器
	 */
	public ProgressTask(String name)
		{
		this(name,DEFAULT_TIMEOUT,new DefaultProgressMsgDisplayer());
		}

	/**
	 * 构造器
	 */
	public ProgressTask(String name,int timeout)
		{
		this(name,timeout,new DefaultProgressMsgDisplayer());
		}

	/**
	 * 构造器
	 * <code>displayer</code>进度显示
	 */
	public ProgressTask(String name,int timeout, AbstractProgressMsgDisplayer displayer)
		{
		this(name,timeout,displayer,DefaultProgressReporter.getInstance());
		}

	/**
	 * 构造器
	 * <code>displayer</code>进度显示
	 * <code>reporter</code>消息报告者
	 */
	public ProgressTask(String name, int timeout,AbstractProgressMsgDisplayer displayer, ProgressMsgReporter reporter)
		{
		this.name = name;
		this.timeout = timeout;
		// The ID is set before the reporter is registered, because the listener is added under it.
		this.progressID = generateID();

		// getCommHandle is called here from the constructor, so a subclass override runs before
		// the subclass's own field initializers.
		setProgressReporter(reporter);
		setMsgDisplayer(displayer);

		displayer.setTitle(this.name);
		}

	/**
	 * 结束任务
	 */
	public void end()
		{
		if ( null != receiver )
			{
			// The receiver is closed here only after a cancel or timeout; on a reply it closes
			// itself in processMessage.
			if ( isTaskCancel || isTimeout )
				{
				receiver.close();
				}
			}

		displayer.unregesterCancelListener(this);
		displayer.close();
		reporter.unRegister(getCommHandle());
		reporter.removeProgressListener(this.progressID, this);
		}

	/**
	 * 产生任务id
	 */
	private static synchronized int generateID()
		{
		return index++;
		}

	/**
	 * 设置进度汇报器,保证了一个任务(progressID)对应与一个进度汇报器
	 */
	private void setProgressReporter(ProgressMsgReporter reporter)
		{
		// In the constructor the field is still null, so nothing is removed. When a reporter is
		// replaced, the old one only loses this listener and keeps its registration of the comm
		// handle.
		if (this.reporter != null)
			{
			// reset the old reporter's settings
			this.reporter.removeProgressListener(progressID, this);
			}

		// set reporter
		this.reporter = reporter;

		// register messages to receive
		this.reporter.register(getCommHandle());
		this.reporter.addProgressListener(progressID, this);
		}

	/**
	 * 设置事件进度显示者
	 */
	public void setMsgDisplayer(AbstractProgressMsgDisplayer displayer)
		{
		if (this.displayer != null)
			{
			// reset the old messageshower's settings
			this.displayer.unregesterCancelListener(this);
			}

		// set messageshower
		this.displayer = displayer;
		this.displayer.registerCancelListener(this);
		}

	/**
	 * @return	id.
	 */
	public int getProgressID()
		{
		return progressID;
		}

	public int getTimeout()
		{
		return this.timeout;
		}

	/**
	 * ProgressListener的消息
	 */
	public void progressChange(ProgressEvent event)
		{
		// set the progress details to the displayer
		displayer.updateProgress(event.getValue(), event.getDescription(), event.getDetailInfos());

		// end the listener if progress == 100%
		if (event.getValue() >= 100)
			{
			// complete
			this.end();
			}
		}

	/**
	 * 取消任务:发送取消请求,成功后结束任务
	 */
	public void cancel()
		{
		//发送取消消息
		if (cancelTask(this.progressID))
			{
			//置取消标志
			this.isTaskCancel = true;

			// complete
			this.end();
			}
		}
	}
