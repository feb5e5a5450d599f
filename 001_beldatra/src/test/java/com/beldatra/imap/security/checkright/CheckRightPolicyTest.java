/*
 * Exercises the check-right policies one by one against the test server's data for the user
 * operator. Results use 1 for granted, 0 (UNPASS) for denied and -1 (UNCHECK) for undecided. The
 * check helper adds an extra entry already set to 0, which proves that a policy never overwrites a
 * decided entry. Tests that change server data go through serverData so the client's right cache
 * is dropped as well. Each test calls start, which reloads the server data.
 */
package com.beldatra.imap.security.checkright;

import static com.beldatra.imap.security.SecurityTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;

import com.beldatra.external.dsf.base.rpc.RpcRequest;
import com.beldatra.external.dsf.base.rpc.RpcResponse;
import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.imap.security.SecurityTestSupport;
import com.beldatra.imap.security.checkright.cache.AccBit;
import com.beldatra.imap.security.checkright.cache.Right;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.imap.security.checkright.policy.AllAppOperationSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDevOperationSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDeviceSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDomainDevSetPolicy;
import com.beldatra.imap.security.checkright.policy.CommonGroupPolicy;
import com.beldatra.imap.security.checkright.policy.CommonGroupWithoutDNPolicy;
import com.beldatra.imap.security.checkright.policy.DevSetOprSetPolicy;
import com.beldatra.imap.security.checkright.policy.OperationCommandPolicy;
import com.beldatra.imap.security.checkright.policy.SMGroupPolicy;
import com.beldatra.imap.security.checkright.policy.SubnetDevSetPolicy;
import com.beldatra.imap.security.checkright.policy.TypePolicy;
import com.beldatra.imap.security.data.AdpCheckRight;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.imap.security.util.RpcInvoker;

/** The rules of the rights engine, for the restricted user "operator" (ID 2). */
public class CheckRightPolicyTest {

	/**
	 * Used directly as the userID in policy calls. It must equal the ID the server gives operator,
	 * or the answers would be about another user.
	 */
	private static final int OPERATOR = 2;

	@After
	public void restore() {
		// Drops any request a test installed, such as the always-failing one in
		// aFailedServerCallDenies, so the next test reaches the server again.
		RpcInvoker.getInstance().setRpcRequest(null);
	}

	@AfterClass
	public static void tearDown() {
		SecurityTestSupport.stop();
	}

	private static RightInfo mo(String cls, String oid, int cmd) {
		// The command is turned into its string form because RightInfo takes it as text.
		return new RightInfo(RightInfo.MANAGED_OBJECT, cls, oid, String.valueOf(cmd));
	}

	private static RightInfo app(int cmd) {
		return new RightInfo(RightInfo.APPLICATION, "201_1", "201_1", String.valueOf(cmd));
	}

	/** The policy's answers for entries not yet decided, and for one already decided (0). */
	private static int[] check(ICheckRightPolicy policy, RightInfo... infos) {
		// Worked case: check(p, a, b) builds result {-1, -1, 0} and infos {a, b, NE=5/1001}. It
		// asserts that slot 2 is still 0 after the call, then returns only the first two answers.
		int[] result = new int[infos.length + 1];
		Arrays.fill(result, ICheckRightPolicy.UNCHECK);
		result[infos.length] = ICheckRightPolicy.UNPASS;
		RightInfo[] all = Arrays.copyOf(infos, infos.length + 1);
		all[infos.length] = mo("3_5", "NE=5", 1001);
		int[] answer = policy.check(OPERATOR, all, result);
		assertEquals("a decided entry is kept", ICheckRightPolicy.UNPASS, answer[infos.length]);
		return Arrays.copyOf(answer, infos.length);
	}

	/** Changes the server's data and drops the client's caches of it. */
	private static void serverData(String key, String value) {
		SecurityServer.getInstance().set(key, value);
		// Without this, the policies would answer from what the client already cached and miss the
		// new value.
		AdpCheckRight.getInstance().clearRightCache();
	}

	/**
	 * The factory's list must come out sorted by priority. An iterator taken from it must keep
	 * working after another caller fetches the list again.
	 */
	@Test
	public void policiesRunInPriorityOrder() throws Exception {
		start("operator");
		List<Integer> priorities = new ArrayList<Integer>();
		for (ICheckRightPolicy p : CheckRightPolicyFactory.getCheckPolicyList()) {
			priorities.add(p.getPriority());
		}
		assertEquals(Arrays.asList(4, 5, 6, 7, 8, 9, 11, 12, 13), priorities);
		Iterator<ICheckRightPolicy> running = CheckRightPolicyFactory.getCheckPolicyList().iterator();
		running.next();
		CheckRightPolicyFactory.getCheckPolicyList();
		assertEquals("a check under way keeps its list while another starts", 5, running.next().getPriority());
		// Through CheckRightCenter, NE=7 with command 1003 stays -1 because no policy decides it,
		// while NE=5 with 1001 is granted.
		assertArrayEquals("no policy decides", new int[] { -1, 1 },
				new CheckRightCenter().checkRight(OPERATOR, new RightInfo[] { mo("3_5", "NE=7", 1003), mo("3_5", "NE=5", 1001) }));
	}

	@Test
	public void policiesGrantFromTheirOwnRights() {
		start("operator");
		// Each policy grants only what its own kind of right covers and leaves the rest at -1. The
		// three all-* policies decide nothing yet with the initial server data.
		assertArrayEquals(new int[] { 1, -1, -1 }, check(new AllDomainDevSetPolicy(), mo("3_5", "NE=7", 1000), mo("3_5", "NE=7", 1003), app(2002)));
		assertArrayEquals(new int[] { 1, -1 }, check(new TypePolicy(), mo("3_6", "NE=6", 1002), mo("3_5", "NE=5", 1002)));
		assertArrayEquals(new int[] { 1, -1 }, check(new SubnetDevSetPolicy(), mo("3_5", "NE=9", 1001), mo("3_5", "NE=7", 1001)));
		assertArrayEquals(new int[] { 1, 1, -1, -1 }, check(new DevSetOprSetPolicy(), mo("3_5", "NE=5", 1001), app(2001), app(2002), mo("3_5", "NE=7", 1001)));
		assertArrayEquals(new int[] { 1, -1 }, check(new CommonGroupPolicy(), mo("3_5", "NE=7", 1002), mo("3_5", "1", 1002)));
		assertArrayEquals(new int[] { 1, -1 }, check(new CommonGroupWithoutDNPolicy(), mo("3_5", "1", 1002), mo("3_6", "1", 1002)));
		assertArrayEquals(new int[] { -1 }, check(new AllAppOperationSetPolicy(), app(2002)));
		assertArrayEquals(new int[] { -1 }, check(new AllDeviceSetPolicy(), mo("3_5", "NE=7", 1000)));
		assertArrayEquals(new int[] { -1 }, check(new AllDevOperationSetPolicy(), mo("3_5", "NE=5", 1002)));

		// Even with the root path as the subnet list, NE=7 stays undecided, so this policy does
		// not grant every device from it.
		serverData("group.3.subnets", "/");
		assertArrayEquals("all subnets", new int[] { 1, -1 }, check(new SubnetDevSetPolicy(), mo("3_5", "NE=9", 1001), mo("3_5", "NE=7", 1001)));
		serverData("group.3.subnets", "/Local0/ems0/dom1");

		// Called with user ID 3 directly. A right with no type stays -1, while the
		// SecurityApplication command 4001 is granted.
		assertArrayEquals("the security-manager group", new int[] { -1, 1 }, new SMGroupPolicy().check(3, new RightInfo[] {
				new RightInfo(null, "3_5", "NE=5", "1001"), new RightInfo(RightInfo.APPLICATION, "SecurityApplication", "", "4001") }, new int[] { -1, -1 }));

		// Giving the operator's group 3 this set list makes the three all-* policies start
		// granting; above, they left every entry undecided.
		serverData("group.3.sets", "0:4;1:22;10:3");
		assertArrayEquals(new int[] { 1, -1 }, check(new AllAppOperationSetPolicy(), app(2002), mo("3_5", "NE=5", 1002)));
		assertArrayEquals("visible on every object", new int[] { 1, -1 }, check(new AllDeviceSetPolicy(), mo("3_5", "NE=7", 1000), mo("3_5", "NE=7", 1002)));
		assertArrayEquals("the operation set bound to all objects", new int[] { 1 }, check(new AllDeviceSetPolicy(), mo("3_5", "NE=7", 1003)));
		assertArrayEquals(new int[] { 1, -1 }, check(new AllDevOperationSetPolicy(), mo("3_5", "NE=8", 1002), mo("3_5", "NE=7", 1002)));
	}

	/**
	 * With every server call failing, each policy must deny (0) rather than leave the entry open
	 * or throw.
	 */
	@Test
	public void aFailedServerCallDenies() throws Exception {
		EmfUserManager em = start("operator");
		RpcInvoker.getInstance().setRpcRequest(new RpcRequest("failing") {
			public RpcResponse invoke() throws Exception {
				throw new Exception("server down");
			}
		});
		AdpCheckRight.getInstance().clearRightCache();
		ICheckRightPolicy[] policies = { new AllDomainDevSetPolicy(), new AllAppOperationSetPolicy(), new AllDeviceSetPolicy(),
				new TypePolicy(), new AllDevOperationSetPolicy(), new SubnetDevSetPolicy(), new DevSetOprSetPolicy(),
				new CommonGroupPolicy(), new CommonGroupWithoutDNPolicy() };
		for (ICheckRightPolicy p : policies) {
			// The cache is cleared before each policy, so each one makes its own failing call
			// instead of reusing an earlier answer.
			AdpCheckRight.getInstance().clearRightCache();
			assertEquals(p.getClass().getSimpleName(), 0, p.check(OPERATOR, new RightInfo[] { mo("3_5", "NE=5", 1001) }, new int[] { -1 })[0]);
		}
		// The same failure makes the full check through EmfUserManager answer false.
		assertFalse(em.checkUserOperation(1001));
		assertArrayEquals("what earlier policies decided is kept", new int[] { 1, 0 }, new OperationCommandPolicy().check(OPERATOR,
				new RightInfo[] { new RightInfo(RightInfo.MANAGED_OBJECT, "3_5", "NE=5", "MANAGED_RIGHT"), mo("3_5", "NE=5", 1001) }, new int[] { 1, -1 }));
		RpcInvoker.getInstance().setRpcRequest(null);
		AdpCheckRight.getInstance().clearRightCache();
		// Once the real request is back and the cache is cleared, the same check passes, so the
		// denial came from the failing call alone.
		assertTrue(em.checkUserOperation(1001));
	}

	/**
	 * Two rights with the same key, each holding an AccBit for a different segment, are merged by
	 * unite into the first map.
	 */
	@Test
	public void groupRightsUniteAllSegments() {
		Map<String, Right> rights = new HashMap<String, Right>();
		Map<String, Right> other = new HashMap<String, Right>();
		Right right = new Right(1, "3_5", "NE=5");
		right.accBitList.add(new AccBit(new int[] { 1, 0, 0, 0 }, 0));
		rights.put(right.so.getKey(), right);
		Right second = new Right(1, "3_5", "NE=5");
		second.accBitList.add(new AccBit(new int[] { 2, 0, 0, 0 }, 1));
		other.put(second.so.getKey(), second);
		SetRightCache.getInstance().unite(rights, other);
		// The assertions read the list left in rights, so unite must merge into its first
		// argument.
		List<AccBit> bits = rights.get(right.so.getKey()).accBitList;
		assertTrue(AccBit.isPass(1, bits) && AccBit.isPass(130, bits));
	}

	/**
	 * Covers resource-level and command-only checks for operator. Commands in no table pass, and
	 * sub-resource IDs are judged by their NE.
	 */
	@Test
	public void operatorTablesDecideInOrder() {
		EmfUserManager em = start("operator");
		assertTrue("unchecked for this type", em.checkUserOperation(3, 5, "1", 3001));
		assertFalse("admin only, though in no other table", em.checkUserOperation(3, 5, "1", 4001));
		assertTrue("in no table", em.checkUserOperation(3, 5, "1", 9999));
		assertFalse("application subtypes 2 to 7 are denied", em.checkSecurityRight(2002));
		assertTrue(em.checkUserOperation(3001) && em.checkUserOperation(9999));
		assertTrue("a sub-resource is checked on its NE", em.checkUserOperation(3, 5, "NE=5,BOARD=1", 1001));
		assertFalse("a sub-resource not managed", em.checkUserOperation(3, 5, "NE=5,BOARD=2", 1001));
	}
}
