/*
 * Stand-in for the security server (and its audit-log service), in-process behind RpcRequest.
 * It answers each request name the security adapter sends, computing the reply from the data file
 * smserver/security.properties (users, groups, commands, device and operation sets, rights,
 * topology) and the request's arguments. The signed-in user is the one SessionService logged in.
 * Changes (deleteUser, changeRights, setUserGroups) push the server events a real server sends.
 */
package com.beldatra.external.dsf.base.rpc;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class SecurityServer {

	private static final SecurityServer INSTANCE = new SecurityServer();

	private final Properties data = new Properties();

	private final List<RpcMessage> auditLog = new ArrayList<RpcMessage>();

	private int sessionUser = -1;

	private long version = System.currentTimeMillis();

	private SecurityServer() {
		reload();
	}

	public static SecurityServer getInstance() {
		return INSTANCE;
	}

	/** Reads the data file again and drops every change and audit record. */
	public synchronized void reload() {
		data.clear();
		auditLog.clear();
		try (InputStream in = SecurityServer.class.getClassLoader()
				.getResourceAsStream("smserver/security.properties")) {
			data.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the security data", e);
		}
		version++;
	}

	// ---- data access (also used by the sign-in and security-management stand-ins) ----

	public synchronized String get(String key) {
		String v = data.getProperty(key);
		return v == null ? null : v.trim();
	}

	public String[] list(String key) {
		String v = get(key);
		if (v == null || v.length() == 0) {
			return new String[0];
		}
		String[] items = v.split(";");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}

	public int[] ints(String key) {
		String[] items = list(key);
		int[] result = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			result[i] = Integer.parseInt(items[i]);
		}
		return result;
	}

	/** The IDs under a prefix such as "user." or "cmd.", in ascending order. */
	public synchronized int[] ids(String prefix) {
		Set<Integer> ids = new java.util.TreeSet<Integer>();
		for (String key : data.stringPropertyNames()) {
			String rest = key.startsWith(prefix) ? key.substring(prefix.length()) : "";
			if (rest.matches("\\d+")) {
				ids.add(Integer.valueOf(rest));
			}
		}
		return toArray(ids);
	}

	public int userId(String name) {
		for (int id : ids("user.")) {
			if (get("user." + id).equals(name)) {
				return id;
			}
		}
		return -1;
	}

	public boolean isMember(int userId, int groupId) {
		return contains(ints("user." + userId + ".groups"), groupId);
	}

	/** Signs the user in; returns the user ID. */
	public int login(String userName) {
		int id = userId(userName);
		if (id < 0) {
			throw new IllegalArgumentException("No such user: " + userName);
		}
		sessionUser = id;
		return id;
	}

	// ---- changes, and the events they push ----

	/** Changes one data entry (null removes it) without an event. */
	public synchronized void set(String key, String value) {
		if (value == null) {
			data.remove(key);
		} else {
			data.setProperty(key, value);
		}
		version++;
	}

	/** Deletes the user and pushes the user-deleted event (1:7) listing it. */
	public void deleteUser(int userId) throws Exception {
		set("user." + userId, null);
		set("user." + userId + ".groups", null);
		pushEvent(1, 7, "user deleted", userId);
	}

	/**
	 * Changes a right entry and pushes "user changed" (3:8) for the users it concerns: the user of
	 * a user entry, the members of a group entry, else every user.
	 */
	public void changeRights(String key, String value) throws Exception {
		set(key, value);
		List<Integer> users = new ArrayList<Integer>();
		for (int u : ids("user.")) {
			String[] keyParts = key.split("\\.");
			if (keyParts[0].equals("user") ? keyParts[1].equals(String.valueOf(u))
					: !keyParts[0].equals("group") || isMember(u, Integer.parseInt(keyParts[1]))) {
				users.add(u);
			}
		}
		pushEvent(3, 8, "user changed", toArray(users));
	}

	/**
	 * Puts the user in these groups and pushes "user joined group" (1:2) or, when it joined none,
	 * "user left group" (1:3), with the managed objects it gained (addSO) and lost (delSO).
	 */
	public void setUserGroups(int userId, String groups) throws Exception {
		List<String> before = Arrays.asList(soids(userId));
		List<String> oldGroups = Arrays.asList(list("user." + userId + ".groups"));
		set("user." + userId + ".groups", groups);
		List<String> after = Arrays.asList(soids(userId));
		boolean joined = !oldGroups.containsAll(Arrays.asList(list("user." + userId + ".groups")));
		DataTable user = table("userTable", "userID");
		user.add(new Object[] { userId });
		DataTable add = table("addSO", "SOID");
		DataTable del = table("delSO", "SOID");
		for (String so : after) {
			if (!before.contains(so)) {
				add.add(new Object[] { so });
			}
		}
		for (String so : before) {
			if (!after.contains(so)) {
				del.add(new Object[] { so });
			}
		}
		RpcServerPush.broadcast(new RpcEvent(new RpcMessage().put("MainType", 1).put("SubType", joined ? 2 : 3)
				.put("Description", joined ? "user joined group" : "user left group").put("Domain", "")
				.addTable(user).addTable(add).addTable(del)));
	}

	/** Pushes an event with the users concerned in table ADDITIONAL (userid). */
	public void pushEvent(int mainType, int subType, String description, int... userIds) throws Exception {
		DataTable users = new DataTable("ADDITIONAL");
		users.setColumns(new String[] { "userid" });
		for (int id : userIds) {
			users.add(new Object[] { id });
		}
		RpcServerPush.broadcast(new RpcEvent(new RpcMessage().put("MainType", mainType)
				.put("SubType", subType).put("Description", description).put("Domain", "")
				.addTable(users)));
	}

	/** The writeAudit requests received, in order (category, logType, table auditEntry). */
	public synchronized List<RpcMessage> getAuditLog() {
		return new ArrayList<RpcMessage>(auditLog);
	}

	// ---- requests ----

	synchronized RpcMessage answer(String name, RpcMessage args) throws Exception {
		RpcMessage reply = new RpcMessage();
		String op = name.substring(name.lastIndexOf('.') + 1);
		switch (op) {
		case "getStaticRight":
			return reply.addTable(staticRights());
		case "getAllSOIDAndSubResOIDByUserID":
			return reply.put("soidArray", soids(args.getInt("userid")))
					.put("phySubResOIDArray", groupValues(args.getInt("userid"), "subres"));
		case "hasAllResRight":
			return reply.put("hasAllResRight", contains(soids(sessionUser), "*"));
		case "getAllOperatorTable":
			return operatorTables(args.getLong("timeStamp"));
		case "getCmdName":
			return reply.put("cmdName", cmdName(args.getInt("cmdcode")));
		case "getCmdNameEx":
			String pair = args.getInt("maintype") + "_" + args.getInt("subtype");
			String[] objects = list("cmd." + args.getInt("cmdcode") + ".objects");
			if (objects.length > 0 && !contains(objects, pair)) {
				throw new IllegalArgumentException("Command " + args.getInt("cmdcode") + " is not for " + pair);
			}
			return reply.put("cmdName", cmdName(args.getInt("cmdcode")));
		case "getSystemMode":
			return reply.put("SystemMode", Integer.parseInt(get("systemmode")));
		case "isU2000Mode":
			return reply.put("isU2000Mode", Boolean.parseBoolean(get("u2000mode")));
		case "getObjectType":
			return reply.put("objecttype", required(ints("netype." + args.getInt("neType")), "NE type"));
		case "getConfParamValue":
			return reply.put(args.getString("path"), required(get("conf." + args.getString("path")), "parameter"));
		case "getGroupIDs":
			return reply.put("groupids", groups(args.getInt("userid")));
		case "getGroupRights":
			return reply.addTable(groupRights(args.getIntArray("groupids")));
		case "getGroupSetRights":
			return reply.addTable(groupSetRights(args.getIntArray("groupids")));
		case "getDefaultDevSetOprSets":
			int[] defaultSets = ints("default.sets");
			return reply.put("allObjectSet_id", defaultSets[0]).put("allDomainDevSet_id", defaultSets[1])
					.put("allObjectOprSet_id", defaultSets[2]).put("allAppOprSet_id", defaultSets[3]);
		case "loadDeviceSetsByUser":
			return deviceSets(args.getInt("userid"));
		case "getOprSetMembersByUser":
			return operationSets(args.getInt("userid"));
		case "getTypeAccByGroups":
			return reply.addTable(typeAcc(args.getIntArray("groupids")));
		case "getSubnetDNListByGroups":
			DataTable subnets = table("groupSubnetDNMap", "GroupID", "SubnetDNs");
			for (int g : args.getIntArray("groupids")) {
				subnets.add(new Object[] { g, list("group." + g + ".subnets") });
			}
			return reply.addTable(subnets);
		case "getAllParentRecursionFrom":
			return parents(args.getString("oid"));
		case "getSuperGroupID":
			return reply.put("supergroupid", Integer.parseInt(get("supergroup")));
		case "getDefaultGroupIDs":
			return reply.put("defaultgroupids", ints("defaultgroups"));
		case "getAllUserNameAndIDOfNotAdminGroup":
			List<Integer> ids = new ArrayList<Integer>();
			List<String> names = new ArrayList<String>();
			for (int u : ids("user.")) {
				if (!isMember(u, Integer.parseInt(get("admingroup")))) {
					ids.add(u);
					names.add(get("user." + u));
				}
			}
			return reply.put("useridArray", toArray(ids)).put("usernameArray", names.toArray(new String[0]));
		case "getUserListByCmd":
			DataTable userIds = table("userIds", "id");
			for (int u : ids("user.")) {
				if (isMember(u, Integer.parseInt(get("admingroup"))) || holdsCommand(u, args.getInt("cmdID"))) {
					userIds.add(new Object[] { u });
				}
			}
			return reply.addTable(userIds);
		case "copySubResGrantRecord":
			return reply.put("isSuccess", copySubRes(args.getInt("id"), args.getIntArray("groupIds")));
		case "getLogTypeInfo":
			int cmd = args.getInt("cmdcode");
			String[] log = list("cmd." + cmd + ".log");
			return reply.put("logTypeInfo", log.length < 2 ? null : new String[] { cmdName(cmd), log[0], log[1] });
		case "writeAudit":
			auditLog.add(args);
			return reply;
		default:
			throw new IllegalArgumentException("Unknown request " + name);
		}
	}

	private String cmdName(int cmd) {
		return required(get("cmd." + cmd), "command");
	}

	private int[] groups(int userId) {
		return required(get("user." + userId) == null ? null : ints("user." + userId + ".groups"), "user");
	}

	private static <T> T required(T value, String what) {
		if (value == null) {
			throw new IllegalArgumentException("No such " + what);
		}
		return value;
	}

	/** One static right per command and object class: type 2 for applications (201), else 1. */
	private DataTable staticRights() {
		DataTable t = table("staticRight", "type", "classname", "operationid", "accbit");
		for (int cmd : ids("cmd.")) {
			if (get("cmd." + cmd + ".bit") != null) {
				for (String cls : list("cmd." + cmd + ".objects")) {
					t.add(new Object[] { typeOf(cls), cls, String.valueOf(cmd), Integer.parseInt(get("cmd." + cmd + ".bit")) });
				}
			}
		}
		return t;
	}

	private static int typeOf(String cls) {
		return cls.startsWith("201_") ? 2 : 1;
	}

	private RpcMessage operatorTables(long timeStamp) {
		RpcMessage reply = new RpcMessage();
		if (timeStamp == version) {
			return reply.put("timeStamp", -1L);
		}
		DataTable common = table("commonRights", "CmdID", "ObjectTID", "ObjectSubTID");
		DataTable noCheck = table("noNeedCheckRights", "CmdID", "ObjectTID", "ObjectSubTID");
		DataTable admin = table("adminRights", "CmdID");
		for (int cmd : ids("cmd.")) {
			String check = get("cmd." + cmd + ".check");
			if ("admin".equals(check)) {
				admin.add(new Object[] { cmd });
				continue;
			}
			for (String cls : list("cmd." + cmd + ".objects")) {
				String[] typeAndSubtype = cls.split("_");
				("nocheck".equals(check) ? noCheck : common).add(new Object[] { cmd,
						Integer.parseInt(typeAndSubtype[0]), Integer.parseInt(typeAndSubtype[1]) });
			}
		}
		return reply.put("timeStamp", version).addTable(common).addTable(noCheck).addTable(admin);
	}

	/** The pairs (device set, operation set) bound to the user's groups. */
	private List<int[]> bindings(int userId) {
		List<int[]> result = new ArrayList<int[]>();
		for (int g : groups(userId)) {
			for (String s : list("group." + g + ".sets")) {
				String[] pair = s.split(":");
				result.add(new int[] { Integer.parseInt(pair[0]), Integer.parseInt(pair[1]) });
			}
		}
		return result;
	}

	private Set<Integer> boundSets(int userId, boolean devices) {
		Set<Integer> result = new LinkedHashSet<Integer>();
		for (int[] b : bindings(userId)) {
			result.add(devices ? b[0] : b[1]);
		}
		return result;
	}

	private void addSubsets(String kind, int id, Set<Integer> into) {
		if (into.add(id)) {
			for (int sub : ints(kind + id + ".subsets")) {
				addSubsets(kind, sub, into);
			}
		}
	}

	/** The FDNs the user manages ("*" = all): device set members, and the NEs of its subnets. */
	private String[] soids(int userId) {
		Set<String> result = new LinkedHashSet<String>();
		Set<Integer> sets = new LinkedHashSet<Integer>();
		for (int s : boundSets(userId, true)) {
			if (s == ints("default.sets")[0]) {
				result.add("*");
			} else if (s != 0) {
				addSubsets("devset.", s, sets);
			}
		}
		for (int s : sets) {
			result.addAll(Arrays.asList(list("devset." + s)));
		}
		List<String> subnets = Arrays.asList(groupValues(userId, "subnets"));
		for (int n : ids("ne.")) {
			String[] ne = list("ne." + n);
			for (String dn : subnets) {
				if (dn.equals("/") || ne[1].equals(dn) || ne[1].startsWith(dn + "/")) {
					result.add(ne[0]);
				}
			}
		}
		return result.toArray(new String[0]);
	}

	/** The union of a list entry over the user's groups. */
	private String[] groupValues(int userId, String key) {
		Set<String> result = new LinkedHashSet<String>();
		for (int g : groups(userId)) {
			result.addAll(Arrays.asList(list("group." + g + "." + key)));
		}
		return result.toArray(new String[0]);
	}

	private AccBits bitsOf(String[] cmds) {
		AccBits bits = new AccBits();
		for (String c : cmds) {
			String bit = get("cmd." + c + ".bit");
			if (bit != null) {
				bits.add(Integer.parseInt(bit));
			}
		}
		return bits;
	}

	/** Rows {groupID, right}: right is a table with type, className, oid and access-bit rows. */
	private DataTable groupRights(int[] groupIds) {
		DataTable t = table("GroupRight", "groupID", "right");
		for (int g : groupIds) {
			if (list("group." + g + ".rights").length == 0) {
				t.add(new Object[] { g, null }); // a group without rights
			}
			for (String entry : list("group." + g + ".rights")) {
				String[] fields = entry.split(",", 4);
				String oid = fields[0].equals("2") ? "" : fields[2];
				DataTable right = bitsOf(fields[3].split(" ")).table("right");
				right.addParameter("type", Integer.parseInt(fields[0]));
				right.addParameter("className", fields[1]);
				right.addParameter("oid", oid);
				t.add(new Object[] { g, right });
			}
		}
		return t;
	}

	private DataTable groupSetRights(int[] groupIds) {
		DataTable t = table("DevSetOpeSetIDMap", "GroupID", "devSetIDs", "opeSetIDs");
		for (int g : groupIds) {
			String[] sets = list("group." + g + ".sets");
			int[] dev = new int[sets.length];
			int[] ope = new int[sets.length];
			for (int i = 0; i < sets.length; i++) {
				dev[i] = Integer.parseInt(sets[i].split(":")[0]);
				ope[i] = Integer.parseInt(sets[i].split(":")[1]);
			}
			t.add(new Object[] { g, dev, ope });
		}
		return t;
	}

	private RpcMessage deviceSets(int userId) {
		Set<Integer> sets = new LinkedHashSet<Integer>();
		for (int s : boundSets(userId, true)) {
			if (s != 0) {
				addSubsets("devset.", s, sets);
			}
		}
		for (String dn : groupValues(userId, "subnets")) {
			for (int n : ids("subnet.")) {
				if (dn.equals("/") || get("subnet." + n).startsWith(dn)) {
					for (int s : ints("subnet." + n + ".sets")) {
						addSubsets("devset.", s, sets);
					}
				}
			}
		}
		DataTable members = table("members", "id", "members");
		DataTable rel = table("rel", "id", "subids");
		for (int s : sets) {
			members.add(new Object[] { s, list("devset." + s) });
			rel.add(new Object[] { s, ints("devset." + s + ".subsets") });
		}
		return new RpcMessage().addTable(members).addTable(rel);
	}

	private RpcMessage operationSets(int userId) {
		Set<Integer> sets = new LinkedHashSet<Integer>();
		for (int s : boundSets(userId, false)) {
			addSubsets("opset.", s, sets);
		}
		RpcMessage reply = new RpcMessage();
		DataTable relations = table("relations", "id", "subid");
		for (int s : sets) {
			int[] subs = ints("opset." + s + ".subsets");
			relations.add(new Object[] { s, subs.length == 0 ? 0 : subs[0] });
			for (int i = 1; i < subs.length; i++) {
				relations.add(new Object[] { s, subs[i] });
			}
			DataTable members = table(String.valueOf(s), "type", "classname", "accbit");
			for (String cmd : list("opset." + s)) {
				for (String cls : list("cmd." + cmd + ".objects")) {
					if (get("cmd." + cmd + ".bit") != null) {
						members.add(new Object[] { typeOf(cls), cls, Integer.parseInt(get("cmd." + cmd + ".bit")) });
					}
				}
			}
			reply.addTable(members);
		}
		return reply.addTable(relations);
	}

	private DataTable typeAcc(int[] groupIds) {
		DataTable all = table("alldata", "groupid", "typeaccTable");
		for (int g : groupIds) {
			DataTable acc = table("typeaccTable", "SOClassName", "AccessNames");
			String prefix = "group." + g + ".typeacc.";
			for (String key : data.stringPropertyNames()) {
				if (key.startsWith(prefix)) {
					acc.add(new Object[] { key.substring(prefix.length()), list(key) });
				}
			}
			all.add(new Object[] { g, acc });
		}
		return all;
	}

	private String subnetOf(String fdn) {
		for (int n : ids("ne.")) {
			String[] ne = list("ne." + n);
			if (ne[0].equals(fdn)) {
				return ne[1];
			}
		}
		return null;
	}

	/** The subnet of the NE (or the subnet itself) and every subnet above it, with their device sets. */
	private RpcMessage parents(String oid) {
		String neSubnet = subnetOf(oid);
		String dn = neSubnet != null ? neSubnet : oid;
		List<String> dns = new ArrayList<String>();
		List<Integer> sets = new ArrayList<Integer>();
		for (int n : ids("subnet.")) {
			String s = get("subnet." + n);
			if (dn.equals(s) || dn.startsWith(s + "/")) {
				dns.add(s);
				for (int id : ints("subnet." + n + ".sets")) {
					sets.add(id);
				}
			}
		}
		return new RpcMessage().put("dnDeviceSetIDList", toArray(sets))
				.put("parentRecursionList", dns.toArray(new String[0]));
	}

	private boolean holdsCommand(int userId, int cmd) {
		Set<Integer> sets = new LinkedHashSet<Integer>();
		for (int s : boundSets(userId, false)) {
			addSubsets("opset.", s, sets);
		}
		for (int s : sets) {
			if (contains(list("opset." + s), String.valueOf(cmd))) {
				return true;
			}
		}
		return false;
	}

	private boolean copySubRes(int targetGroup, int[] fromGroups) {
		if (get("group." + targetGroup) == null) {
			return false;
		}
		Set<String> subRes = new LinkedHashSet<String>(Arrays.asList(list("group." + targetGroup + ".subres")));
		for (int g : fromGroups) {
			subRes.addAll(Arrays.asList(list("group." + g + ".subres")));
		}
		set("group." + targetGroup + ".subres", String.join(";", subRes));
		return true;
	}

	private static DataTable table(String name, String... columns) {
		DataTable t = new DataTable(name);
		t.setColumns(columns);
		return t;
	}

	private static int[] toArray(java.util.Collection<Integer> values) {
		int[] result = new int[values.size()];
		int i = 0;
		for (int v : values) {
			result[i++] = v;
		}
		return result;
	}

	private static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(String[] values, String value) {
		return Arrays.asList(values).contains(value);
	}

	/** Access bits in the server's form: segments of 128 bits in four ints. */
	private static class AccBits {
		private final java.util.TreeMap<Integer, int[]> segments = new java.util.TreeMap<Integer, int[]>();

		void add(int bitSite) {
			int[] bits = segments.computeIfAbsent((bitSite - 1) >> 7, k -> new int[4]);
			int site = (bitSite - 1) & 0x7f;
			bits[site >> 5] |= 1 << (site & 0x1f);
		}

		DataTable table(String name) {
			DataTable t = SecurityServer.table(name, "bits", "segment");
			for (java.util.Map.Entry<Integer, int[]> e : segments.entrySet()) {
				t.add(new Object[] { e.getValue(), e.getKey() });
			}
			return t;
		}
	}
}
