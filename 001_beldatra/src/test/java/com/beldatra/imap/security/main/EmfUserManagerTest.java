/*
 * Exercises EmfUserManager as the running program sees it, for the "admin" and "operator" users
 * that SecurityTestSupport.start signs in. Each test gets a fresh manager from start. Some tests
 * then change settings on the SecurityServer singleton, which the shared AdpCheckRight singleton
 * reads, and must clear its right cache before the change shows. The server state is shared across
 * tests, so a test that changes a setting others rely on puts it back. The support is stopped
 * once, after every test.
 */
package com.beldatra.imap.security.main;

import static com.beldatra.imap.security.SecurityTestSupport.desc;
import static com.beldatra.imap.security.SecurityTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.Test;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.adapter.message.UserGroupInfo;
import com.beldatra.imap.security.SecurityTestSupport;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.policy.AdminGroupPolicy;
import com.beldatra.imap.security.data.AdpCheckRight;
import com.beldatra.imap.security.data.res.CopySubResManager;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.iview.framework.Main;
import com.beldatra.sm.client.base.SecurityBaseModule;
import com.beldatra.sm.client.mgr.SecurityModule;

/** The security adapter's jobs in the started program, for the admin and a restricted user. */
public class EmfUserManagerTest {

	/**
	 * Runs once after all tests, so every test shares one SecurityTestSupport setup.
	 */
	@AfterClass
	public static void tearDown() {
		SecurityTestSupport.stop();
	}

	@Test
	public void moduleStartRegistersAndStopClearsTheCaches() {
		// The manager start returns must be the same object that the authentication module serves
		// as its command-area checker.
		EmfUserManager em = start("operator");
		SecurityBaseModule auth = (SecurityBaseModule) Main.instance().getModuleManager().getLocalModule("authentication");
		assertSame(em, auth.getMsgAdpCheckCommandAreaDesc());
		assertSame(CopySubResManager.getInstance(), SecurityModule.getSecuityModuleRef().dataSource().getIntfMgr().getCopySubResIntf());
		// This check loads command 4001 into AdpCheckRight's cache, which the next assertion
		// relies on.
		assertFalse("admin-only command, from the operator tables", em.checkUserOperation(4001));
		assertTrue(AdpCheckRight.getInstance().isExist(4001));
		Main.instance().shutdown();
		// Shutting the program down stops the module, and the cached entry for 4001 is gone.
		assertFalse(AdpCheckRight.getInstance().isExist(4001));
	}

	@Test
	public void commandRightsFollowTheServerRights() {
		EmfUserManager em = start("admin");
		// The admin passes the plain command check, the check with type, subtype and NE=7 (which
		// the operator fails below), and the security-right check.
		assertTrue(em.checkUserOperation(2002) && em.checkUserOperation(3, 5, "NE=7", 1002) && em.checkSecurityRight(2002));
		// For the admin, a DESC with no command id is allowed; for the operator, further down, it
		// is refused.
		assertArrayEquals(new boolean[] { true, true }, em.checkCommandAreaDesc(new DescContainer[] { desc("2002"), desc(null) }));

		em = start("operator");
		assertTrue(em.checkUserOperation(1001));
		assertFalse(em.checkUserOperation(2002));
		assertTrue(em.checkUserOperation(3, 5, "NE=5", 1001));
		assertFalse("NE=7 is not managed", em.checkUserOperation(3, 5, "NE=7", 1002));
		assertTrue("NE=9 through the subnet", em.checkUserOperation(3, 5, "NE=9", 1001));
		// With -1 as the type, the type is taken from the NE's own type.
		assertTrue("type looked up by NE type", em.checkUserOperation(-1, 5, "NE=5", 1000));
		assertFalse(em.checkSecurityRight(4001));
		assertTrue(em.checkCommandAreaDesc(desc("1001")));
		assertFalse(em.check(desc("2002")));
		// For the operator, "0" passes and a null id fails, the opposite of what one might expect
		// from the admin case.
		assertArrayEquals(new boolean[] { true, false, true, false, true },
				em.checkCommandAreaDesc(new DescContainer[] { desc("1003"), desc("2002"), desc("0"), desc(null), desc("2001") }));
		// 3001 and 9999 pass the area check and 4001 fails; both 3001 and 9999 also pass
		// checkUserOperation.
		assertArrayEquals("unchecked, undefined, admin only", new boolean[] { true, true, false },
				em.checkCommandAreaDesc(new DescContainer[] { desc("3001"), desc("9999"), desc("4001") }));
		assertTrue(em.checkUserOperation(3001) && em.checkUserOperation(9999));
	}

	@Test
	public void resourceChecksFollowTheManagedObjects() {
		EmfUserManager em = start("admin");
		assertTrue(em.checkUserManagable("NE=7"));
		assertEquals(1, em.isCurUserHasAllMngRight());

		em = start("operator");
		assertTrue(em.checkUserManagable("NE=5"));
		assertFalse(em.checkUserManagable("NE=7"));
		assertTrue(em.checkUserManagable("NE=5,BOARD=1"));
		assertFalse(em.checkUserManagable("NE=5,BOARD=2"));
		// A sub-resource granted together with everything below it covers deeper oids such as
		// FRAME=2,SLOT=1.
		assertTrue("below a sub-resource granted with all below it", em.checkUserManagable("NE=5,FRAME=2,SLOT=1"));
		// When none of an NE's sub-resources is listed, every oid under that NE counts as managed.
		assertTrue("no sub-resource of NE=6 is listed", em.checkUserManagable("NE=6,BOARD=4"));
		// Results are 1 for managed and 0 for not managed, in the order of the input: NE=8 passes
		// and NE=7 fails.
		assertArrayEquals(new int[] { 1, 1, 0 }, em.checkRTUserManagable(new String[] { "NE=5", "NE=8", "NE=7" }));
		assertEquals(1, em.checkRTUserManagable("NE=9"));
		assertTrue(em.checkUserSOManagedForTopo("NE=6"));
		assertTrue(em.isSubmapManagable("NE=5"));
		assertEquals(0, em.isCurUserHasAllMngRight());

		// Replaces group 3's sub-resource list with a semicolon-separated list of oids; now NE=6
		// has sub-resources, so NE=6,BOARD=4 stops passing.
		SecurityServer.getInstance().set("group.3.subres", "NE=5;NE=5,BOARD=1;NE=6,PORT=2-1;NE=6,BOARD=3");
		// Without this the old cached sub-resource list would still answer the checks below.
		AdpCheckRight.getInstance().clearRightCache();
		assertTrue("the device itself is listed", AdpCheckRight.getInstance().checkUserSubResManaged("NE=5"));
		assertTrue(em.checkUserManagable("NE=5,BOARD=1"));
		assertFalse(em.checkUserManagable("NE=5,BOARD=2"));
		assertTrue("an oid with -1 inside", em.checkUserManagable("NE=6,PORT=2-1"));
		assertFalse(em.checkUserManagable("NE=6,BOARD=4"));
	}

	@Test
	public void userAndSessionQueries() throws Exception {
		EmfUserManager em = start("admin");
		assertTrue(em.isAdminUserGroup());
		assertTrue(AdpCheckRight.getInstance().isAdmin(1));
		// isAdmin(id) looks at that user's groups: user 2 is not in the admin group.
		assertFalse("the signed-in admin's group is not the operator's", AdpCheckRight.getInstance().isAdmin(2));
		RightInfo mo1001 = new RightInfo(RightInfo.MANAGED_OBJECT, "3_5", "NE=5", "1001");
		// Because user 2 is not an admin, the policy leaves the incoming result -1 unchanged.
		assertArrayEquals(new int[] { -1 }, new AdminGroupPolicy().check(2, new RightInfo[] { mo1001 }, new int[] { -1 }));
		// Putting user 4 into group 1 as well makes it an admin; the policy then turns -1 into 1.
		SecurityServer.getInstance().set("user.4.groups", "4;1");
		assertTrue("in the admin group", AdpCheckRight.getInstance().isAdmin(4));
		assertArrayEquals(new int[] { 1 }, new AdminGroupPolicy().check(4, new RightInfo[] { mo1001 }, new int[] { -1 }));
		// Puts user 4 back into group 4 only, since the operator's queries below expect guest
		// outside the admin group.
		SecurityServer.getInstance().set("user.4.groups", "4");
		// With true the admin gets all four users; the operator later gets only itself and guest,
		// and gets all four only with false.
		assertEquals(4, em.getAllUserInfo(true).size());

		em = start("operator");
		assertEquals("operator", em.getUsername());
		assertEquals(2, em.getUserID());
		assertTrue(em.getSessionID() > 0);
		assertEquals(1, em.getloginMode().mode);
		assertEquals(31030, em.getloginMode().port);
		assertFalse(em.isSingleUserMode());
		assertTrue(em.isAdmin(1) && !em.isAdmin(2) && !em.isAdminUserGroup());
		assertTrue(em.isUserInGroup(3) && !em.isUserInGroup(1));
		assertEquals("secman", em.getUserNameById(3));
		// A known user gives its id and 0, an unknown name gives -1 twice, and a blank name gives
		// null.
		assertArrayEquals(new BigInteger[] { BigInteger.valueOf(4), BigInteger.ZERO }, em.getUserIdByName("guest"));
		assertArrayEquals(new BigInteger[] { BigInteger.valueOf(-1), BigInteger.valueOf(-1) }, em.getUserIdByName("nobody"));
		assertNull(em.getUserIdByName(" "));
		assertEquals(new HashSet<String>(Arrays.asList("operator", "guest")), em.getAllUserInfo(true).keySet());
		assertEquals(4, em.getAllUserInfo(false).size());
		UserGroupInfo group = em.getUserGroupInfo(4, 7, true);
		assertEquals("Guests", group.getGroupName());
		assertEquals("{4=guest}", group.getUserInfoMap().toString());
		assertEquals("{2=operator, 3=secman}", group.getGroupManagerUserInfoMap().toString());
		// Asking with true for a group the operator does not manage gives null; with false group 1
		// is returned.
		assertNull("not a group the operator manages", em.getUserGroupInfo(1, 7, true));
		assertEquals("Administrators", em.getUserGroupInfo(1, 1, false).getGroupName());
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, em.getDefaultGroupIDs());
		assertEquals(1, em.getSuperGroupID());
		assertEquals(Arrays.asList(BigInteger.ONE, BigInteger.valueOf(2)), em.getUserListByCmd(1001));
	}

	@Test
	public void configInfo() {
		EmfUserManager em = start("operator");
		assertArrayEquals(new Object[] { "127.0.0.1", 31030 }, em.getSecurityInfo());
		assertEquals(31039, em.getProxyPort());
		assertEquals("style/defaultstyle/conf/security/cert", em.getCertificatePath());
		assertEquals(30000, em.getOvertimeParam("SHORT"));
		assertEquals(300000, em.getOvertimeParam("LONG"));
		// A key with no configured timeout falls back to 60000.
		assertEquals("default", 60000, em.getOvertimeParam("NONE"));
	}

	@Test
	public void commandAndErrorTexts() {
		EmfUserManager em = start("operator");
		assertEquals("Modify Device", em.getCmdInfo(3, 5, 1001));
		// A command id looked up under a type and subtype it does not belong to gives null.
		assertNull("not a command of that type", em.getCmdInfo(201, 1, 1001));
		assertEquals("The device is not reachable.", em.getErrorInfo("1001"));
		// An error code without its own text gets a generic text that names the code.
		assertEquals("Unknown error (code 77).", em.getErrorInfo("77"));
	}
}
