/*
 * Stand-in for the server side of a business module's log dump (in-process, behind the message
 * server stand-in): keeps the dump settings and a few operation log records in memory, counts the
 * records of a time range, and serves the dump request (writes the records of the range to the
 * dump file, reporting progress) and the request that deletes the dump files (one detail row per
 * file).
 */
package com.beldatra.log.client.dump;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import com.beldatra.imap.general.dump.data.DumpSetInfo;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MessageServer;

public class LogDumpService {

	/** Request: dump the records of a time range to a file (mission, path, format, start, end). */
	public static final int CMD_DUMP = 3106;

	/** Request: delete the dump files (mission). */
	public static final int CMD_DEL_DUMP_FILE = 3107;

	public static final String FILE_NAME = "OperationLog";

	private static final String[] OPERATIONS = { "Login", "Add user", "Modify user group",
			"Delete alarm", "Change password", "Logout" };

	/** Pause between two progress steps, so that a client sees the progress move. */
	private static final long STEP_MS = 150;

	private static LogDumpService instance = null;

	private final DumpSetInfo defaultSetting = new DumpSetInfo();

	private DumpSetInfo setting;

	/** The log records: time in ms, user, operation. */
	private final List<Object[]> records = new ArrayList<Object[]>();

	private LogDumpService() {
		defaultSetting.strDumpPath = System.getProperty("logdump.dir",
				new File(System.getProperty("java.io.tmpdir"), "logdump").getPath());
		setting = (DumpSetInfo) defaultSetting.clone();
		long now = System.currentTimeMillis();
		for (int i = 0; i < 12; i++) {
			records.add(new Object[] { now - i * 4L * 3600000L, i % 3 == 0 ? "admin" : "operator",
					OPERATIONS[i % OPERATIONS.length] });
		}
		MessageServer.getInstance().registerHandler(CMD_DUMP, this::dump);
		MessageServer.getInstance().registerHandler(CMD_DEL_DUMP_FILE, this::delDumpFiles);
	}

	public static synchronized LogDumpService getInstance() {
		if (instance == null) {
			instance = new LogDumpService();
		}
		return instance;
	}

	public synchronized DumpSetInfo getDumpSetting() {
		return (DumpSetInfo) setting.clone();
	}

	public synchronized void saveDumpSetting(DumpSetInfo info) {
		setting = (DumpSetInfo) info.clone();
	}

	public synchronized void restoreDumpSetting() {
		setting = (DumpSetInfo) defaultSetting.clone();
	}

	/** The dump file of the given extension in the dump directory. */
	public synchronized String getDumpFile(String ext) {
		return new File(setting.strDumpPath, FILE_NAME + "." + ext).getPath();
	}

	/** The records from start to end (ms, a negative bound is open). */
	public synchronized List<Object[]> getRecords(long start, long end) {
		List<Object[]> list = new ArrayList<Object[]>();
		for (Object[] record : records) {
			long time = (Long) record[0];
			if ((start < 0 || time >= start) && (end < 0 || time <= end)) {
				list.add(record);
			}
		}
		return list;
	}

	private MSGPacketExt dump(MSGPacketExt request) throws Exception {
		Properties req = new Properties();
		req.load(new StringReader(new String(request.getData(), StandardCharsets.UTF_8)));
		long mission = Long.parseLong(req.getProperty("mission"));
		String format = req.getProperty("format");
		File file = new File(req.getProperty("path"));
		List<Object[]> list = getRecords(Long.parseLong(req.getProperty("start")),
				Long.parseLong(req.getProperty("end")));
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		String sep = "csv".equals(format) ? "," : "\t";
		if ("html".equals(format)) {
			out.println("<html><body><table border=\"1\">");
			out.println("<tr><th>Time</th><th>User</th><th>Operation</th></tr>");
		} else {
			out.println("Time" + sep + "User" + sep + "Operation");
		}
		for (int i = 0; i < list.size(); i++) {
			Object[] record = list.get(i);
			String time = timeFormat.format(new Date((Long) record[0]));
			if ("html".equals(format)) {
				out.println("<tr><td>" + time + "</td><td>" + record[1] + "</td><td>" + record[2]
						+ "</td></tr>");
			} else {
				out.println(time + sep + record[1] + sep + record[2]);
			}
			Thread.sleep(STEP_MS);
			MessageServer.getInstance().reportProgress(mission, (i + 1) * 99 / list.size(),
					"Dumping record " + (i + 1) + " of " + list.size(), new String[0][]);
		}
		if ("html".equals(format)) {
			out.println("</table></body></html>");
		}
		out.flush();
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		MessageServer.getInstance().reportProgress(mission, 100,
				list.size() + " records dumped to " + file.getPath(), new String[0][]);
		return MessageServer.getInstance().answer(CMD_DUMP, 0, null);
	}

	private MSGPacketExt delDumpFiles(MSGPacketExt request) throws Exception {
		long mission = Long.parseLong(new String(request.getData(), StandardCharsets.UTF_8).trim());
		File[] files = new File(getDumpSetting().strDumpPath).listFiles(
				(dir, name) -> name.startsWith(FILE_NAME + "."));
		if (files == null || files.length == 0) {
			MessageServer.getInstance().reportProgress(mission, 100, "No dump file to delete",
					new String[0][]);
		}
		for (int i = 0; files != null && i < files.length; i++) {
			if (MessageServer.getInstance().isAborted(mission)) {
				return MessageServer.getInstance().answer(CMD_DEL_DUMP_FILE, 1, "aborted");
			}
			Thread.sleep(STEP_MS);
			boolean bDeleted = files[i].delete();
			MessageServer.getInstance().reportProgress(mission, (i + 1) * 100 / files.length,
					"Deleting dump file " + (i + 1) + " of " + files.length,
					new String[][] { { files[i].getName(), bDeleted ? "Deleted" : "Failed",
							files[i].getParent() } });
		}
		return MessageServer.getInstance().answer(CMD_DEL_DUMP_FILE, 0, null);
	}
}
