/*
 * These tests check the generated message classes by round-tripping them through BER. roundTrip
 * encodes a message, decodes the bytes into a fresh instance and requires that instance to
 * re-encode to identical bytes. Each test then checks chosen fields and the printed or toString
 * form. The cases cover long-form lengths, large and negative integers, optional fields with and
 * without values, implicitly tagged fields, nested sequence-of lists, decoding a second time into
 * the same instance, booleans and enumerations. A final test checks that truncated or mismatched
 * input raises FStruException.
 */
package com.beldatra.imap.common.asn1;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetail;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReport;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReturn;
import com.beldatra.imap.common.asn1.common.ASNULList;
import com.beldatra.imap.common.asn1.topo.AsnCmdReq;
import com.beldatra.imap.common.asn1.topo.AsnMapIfLoadViewsReq;
import com.beldatra.imap.common.asn1.topo.fromcommon.AsnMAPTMKEY2SVAL;
import com.beldatra.imap.common.asn1.topo.fromcommon.AsnNodeTab;
import com.beldatra.imap.gnlcfg.generalconfiguration.AsnContent;
import com.beldatra.imap.gnlcfg.generalconfiguration.AsnField;
import com.beldatra.imap.gnlcfg.generalconfiguration.AsnGenCfgConfigReq;
import com.beldatra.imap.gnlcfg.generalconfiguration.AsnGenCfgFuncFilterRsp;
import com.beldatra.imap.gnlcfg.generalconfiguration.AsnGenCfgQueryRsp;

import net.commustru.fstru.FStruDecoder;
import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/** Round trips of the message classes through BER: serialize, decode into a new instance, print. */
public class AsnMessageTest {

	/**
	 * Encodes a message with a fresh encoder and returns the full byte array.
	 */
	private static byte[] encode(FStruct msg) throws FStruException {
		FStruEncoder enc = new FStruEncoder();
		msg.serialize(enc);
		return enc.toByteArray();
	}

	/** Decodes msg's encoding into copy; the copy must encode to the same bytes. */
	private static <T extends FStruct> T roundTrip(FStruct msg, T copy) throws FStruException {
		// The bytes are encoded once here and reused for both the decode and the comparison.
		byte[] bytes = encode(msg);
		copy.deserialize(new FStruDecoder(bytes));
		// Equal re-encoded bytes show that decoding kept every field that encoding writes,
		// including absent optionals.
		assertArrayEquals(bytes, encode(copy));
		return copy;
	}

	/**
	 * Autoflush is on, so everything print writes is in the buffer before toString reads it. The
	 * bytes are decoded with the platform charset.
	 */
	private static String printed(FStruct msg) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.print(new PrintStream(out, true));
		return out.toString();
	}

	private static AsnProgressReport report() {
		AsnProgressReport report = new AsnProgressReport();
		// 4,000,000,000 is above Integer.MAX_VALUE, so this checks that integers wider than 32
		// bits survive the round trip.
		report.missionID = BigInteger.valueOf(4000000000L);
		report.progress = BigInteger.valueOf(42);
		report.processInfo = new byte[200]; // a length over 127 takes the long form
		Arrays.fill(report.processInfo, (byte) 'p');
		for (int i = 0; i < 2; i++) {
			AsnProgressDetail detail = new AsnProgressDetail();
			detail.detailKey = ("key" + i).getBytes();
			detail.detailValue = ("value" + i).getBytes();
			// The second detail leaves the optional memo out, so one list holds entries both with
			// and without it.
			detail.detailMemo = i == 0 ? "memo".getBytes() : null;
			report.detailList.addElement(detail);
		}
		return report;
	}

	@Test
	public void progressReportWithDetails() throws Exception {
		byte[] bytes = encode(report());
		// 0x30 is the BER tag of a constructed universal SEQUENCE.
		assertEquals(0x30, bytes[0] & 0xFF);
		// 0x81 is BER's long length form with one length byte following. The 200-byte field pushes
		// the content past 127 bytes.
		assertEquals(0x81, bytes[1] & 0xFF);
		// The length byte covers everything after the 3 header bytes (tag, 0x81, length).
		assertEquals(bytes.length - 3, bytes[2] & 0xFF);
		AsnProgressReport back = roundTrip(report(), new AsnProgressReport());
		assertEquals(4000000000L, back.missionID.longValue());
		assertEquals(200, back.processInfo.length);
		assertEquals(2, back.detailList.size());
		AsnProgressDetail second = (AsnProgressDetail) back.detailList.get(1);
		assertEquals("value1", new String(second.detailValue));
		assertNull(second.detailMemo);
		// The first detail's memo appears in toString as a quoted string.
		assertTrue(back.toString().contains("detailMemo = \"memo\""));
	}

	@Test
	public void untaggedOptionalPresentAndAbsent() throws Exception {
		AsnCmdReq req = new AsnCmdReq();
		req.iComCode = BigInteger.valueOf(3104);
		// A negative INTEGER checks two's-complement encoding and decoding.
		req.iComType = BigInteger.valueOf(-1);
		// Without frame content the optional is left out of the encoding and decodes to null.
		assertNull(roundTrip(req, new AsnCmdReq()).strFrameContent);
		// A zero byte and 0xFF, which toString prints as the hex literal '00FF'H.
		req.strFrameContent = new byte[] { 0, (byte) 0xFF };
		AsnCmdReq back = roundTrip(req, new AsnCmdReq());
		assertArrayEquals(req.strFrameContent, back.strFrameContent);
		assertEquals(-1, back.iComType.intValue());
		assertTrue(back.toString().contains("'00FF'H"));
	}

	@Test
	public void nodeTabWithImplicitTagsWithAndWithoutAlias() throws Exception {
		AsnNodeTab node = new AsnNodeTab();
		// The chained assignment makes four fields share one array. Only the encoded bytes matter
		// here.
		node.strParentSubmapID = node.strNodeID = node.strSymbolType = node.strNodeType = "n".getBytes();
		node.strLabel = node.strDevIP = node.strComment = "10.0.0.1".getBytes();
		node.iDevID = 7;
		node.iPosX = -20;
		// The flags are wrapper objects with a BigInteger value field, not plain numbers.
		node.iHwDevFlag.value = BigInteger.ONE;
		node.iFixFlag.value = BigInteger.ZERO;
		node.iViewID = 300;
		node.iUserID = 5;
		AsnNodeTab back = roundTrip(node, new AsnNodeTab());
		// With alias and role type unset, both decode back as null and toString leaves the alias
		// out.
		assertNull(back.strNodeAlias);
		assertNull(back.iRoleType);
		assertEquals(300, back.iViewID);
		// A negative position checks signed decoding of the implicitly tagged integer.
		assertEquals(-20, back.iPosX);
		assertFalse(back.toString().contains("strNodeAlias"));

		node.strNodeAlias = "core".getBytes();
		// A role list with the single element 2.
		node.iRoleType = new ASNULList();
		node.iRoleType.addElement(BigInteger.valueOf(2));
		// An empty key-to-value map is still present, so it is encoded and decodes as non-null.
		node.asnKey2Val = new AsnMAPTMKEY2SVAL();
		back = roundTrip(node, new AsnNodeTab());
		assertEquals("core", new String(back.strNodeAlias));
		assertEquals(BigInteger.valueOf(2), back.iRoleType.get(0));
		assertNotNull(back.asnKey2Val);
		// (?s) lets . match across lines and \R matches any line break. The regex checks that the
		// alias is printed, followed by a comma and a line break, and that asnKey2Val comes next.
		assertTrue(back.toString().matches("(?s).*strNodeAlias = \"core\",\\R *asnKey2Val = .*"));
	}

	@Test
	public void generalConfigRequestWithNestedLists() throws Exception {
		// usrInfo, objectTag and the lists already exist on a new instance, so the test fills them
		// in rather than creating them.
		AsnGenCfgConfigReq req = new AsnGenCfgConfigReq();
		req.usrInfo.userID = BigInteger.TEN;
		req.funcName = "dump".getBytes();
		req.tabName = "setting".getBytes();
		AsnContent content = new AsnContent();
		// objectID is itself a list, so the request nests a list inside a list element inside the
		// request's list.
		content.objectTag.objectID.addElement(BigInteger.valueOf(99));
		content.objectTag.maintype = BigInteger.ONE;
		content.objectTag.subtype = BigInteger.ZERO;
		content.objectTag.label = "obj".getBytes();
		AsnField field = new AsnField();
		field.attribID = BigInteger.valueOf(3);
		field.value = "on".getBytes();
		content.attribList.addElement(field);
		req.infoList.addElement(content);
		AsnGenCfgConfigReq back = roundTrip(req, new AsnGenCfgConfigReq());
		AsnContent got = (AsnContent) back.infoList.get(0);
		assertEquals(BigInteger.valueOf(99), got.objectTag.objectID.get(0));
		assertEquals("on", new String(((AsnField) got.attribList.get(0)).value));
		// The print(PrintStream) form shows the function name as a quoted string.
		assertTrue(printed(back).contains("funcName = \"dump\""));
	}

	@Test
	public void responseDecodedAgainHoldsOnlyTheNewLists() throws Exception {
		AsnGenCfgFuncFilterRsp rsp = new AsnGenCfgFuncFilterRsp();
		rsp.result = BigInteger.ZERO;
		rsp.funcList.addElement("dump".getBytes());
		rsp.funcList.addElement("query".getBytes());
		AsnGenCfgFuncFilterRsp back = roundTrip(rsp, new AsnGenCfgFuncFilterRsp());
		// Decoding the same bytes into an already-filled instance still gives two entries, not
		// four.
		back.deserialize(new FStruDecoder(encode(rsp)));
		assertEquals(2, back.funcList.size());

		AsnGenCfgQueryRsp query = new AsnGenCfgQueryRsp();
		query.result = BigInteger.ONE;
		query.infoList.addElement(new AsnContent());
		query.infoList.addElement(new AsnContent());
		// Both contents get the same maintype, subtype and an empty label before encoding.
		for (Object content : query.infoList) {
			((AsnContent) content).objectTag.maintype = ((AsnContent) content).objectTag.subtype = BigInteger.ONE;
			((AsnContent) content).objectTag.label = new byte[0];
		}
		AsnGenCfgQueryRsp queryBack = roundTrip(query, new AsnGenCfgQueryRsp());
		// As above, a second decode leaves exactly the two contents from the new data.
		queryBack.deserialize(new FStruDecoder(encode(query)));
		assertEquals(2, queryBack.infoList.size());
	}

	@Test
	public void booleanAndEnumeration() throws Exception {
		AsnProgressReturn ret = new AsnProgressReturn();
		// A BOOLEAN field encoded as true must decode as true.
		ret.bSuccess = true;
		ret.retCode = BigInteger.ZERO;
		ret.reason = "done".getBytes();
		AsnProgressReturn retBack = roundTrip(ret, new AsnProgressReturn());
		assertTrue(retBack.bSuccess);
		assertTrue(retBack.toString().contains("reason = \"done\""));

		AsnMapIfLoadViewsReq views = new AsnMapIfLoadViewsReq();
		views.iUserID = BigInteger.ONE;
		// iRecNum is an enumeration wrapper whose value is a plain int.
		views.iRecNum.value = 3;
		views.iObjID = BigInteger.valueOf(12);
		AsnMapIfLoadViewsReq viewsBack = roundTrip(views, new AsnMapIfLoadViewsReq());
		assertEquals(3, viewsBack.iRecNum.value);
		assertTrue(viewsBack.toString().contains("iObjID"));
	}

	@Test
	public void truncatedOrForeignDataIsRefused() throws Exception {
		byte[] bytes = encode(report());
		try {
			// Dropping the last byte leaves the content shorter than the header's length, and the
			// decoder refuses it.
			new AsnProgressReport().deserialize(new FStruDecoder(Arrays.copyOf(bytes, bytes.length - 1)));
			fail("decoded a truncated report");
		} catch (FStruException expected) {
		}
		AsnCmdReq req = new AsnCmdReq();
		req.iComCode = req.iComType = BigInteger.ONE;
		try {
			// A command request's encoding does not match a node's structure, so decoding it as
			// AsnNodeTab fails.
			new AsnNodeTab().deserialize(new FStruDecoder(encode(req)));
			fail("decoded a command request as a node");
		} catch (FStruException expected) {
		}
	}
}
