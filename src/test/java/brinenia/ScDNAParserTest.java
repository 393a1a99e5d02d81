/*
 * Checks that ScDNAParser, fed by ScDNAScanner, accepts the text that toSscDNA writes for every
 * composition built here, including the empty statechart and a wrapped iteration. It also checks
 * that malformed text is rejected.
 */
package brinenia;

import static garvaza.SimplifiedStatechartTest.assc;
import static garvaza.SimplifiedStatechartTest.list;
import static garvaza.SimplifiedStatechartTest.ssc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import garvaza.SimplifiedStatechart;

import org.junit.Test;

public class ScDNAParserTest {

	/**
	 * Only acceptance matters here: the parse result is discarded, and a rejection shows up as an
	 * exception.
	 */
	private static void parse(String dna) throws Exception {
		new ScDNAParser(new ScDNAScanner(dna)).parse();
	}

	private static void assertRejected(String dna) {
		try {
			parse(dna);
			// fail throws an AssertionError, which is not an Exception, so an accepted text
			// escapes the catch; any thrown Exception counts as a rejection.
			fail("accepted " + dna);
		} catch (Exception expected) {
		}
	}

	@Test
	public void parsesWhatToSscDNAWrites() throws Exception {
		SimplifiedStatechart plus = ssc("a", "b", "c");
		plus.plus(ssc("d", "e", "f"));
		SimplifiedStatechart con = ssc("a", "b", "c");
		con.con(list(ssc("d", "e", "f"), ssc("g", "h", "i")), con.getFirstState());
		SimplifiedStatechart wrapped = ssc("d", "e", "f");
		wrapped.wrap(assc("x", "y", "z"));
		SimplifiedStatechart itr = ssc("a", "b", "c");
		itr.itr(list(wrapped, ssc("g", "h", "i")), itr.getFirstState());
		SimplifiedStatechart dis = ssc("a", "b", "c");
		dis.dis(ssc("d", "e", "f"), list(ssc("g", "h", "i")), ssc("j", "k", "m"));
		SimplifiedStatechart[] all = {new SimplifiedStatechart(), ssc("a", "b", "c"), plus, con, itr, dis};
		for (SimplifiedStatechart s : all) {
			parse(s.toSscDNA());
		}
		parse("abc(+)/d def,[ghi]_<><> d/");
	}

	@Test
	public void rejectsMalformedText() {
		assertRejected("+ab");
		assertRejected("[ab]");
		assertRejected("ab-->/c cd");
		assertRejected("ab?");
		// Empty input is rejected, while the empty statechart is written as ~.
		assertRejected("");
	}

	@Test
	public void scannerEndsWithEofOnEveryLaterCall() throws Exception {
		ScDNAScanner scanner = new ScDNAScanner("a_");
		assertEquals(sym.ASSC, scanner.next_token().sym);
		assertEquals(sym.LIFT, scanner.next_token().sym);
		// Past the end of the input, the scanner keeps answering EOF rather than failing.
		assertEquals(sym.EOF, scanner.next_token().sym);
		assertEquals(sym.EOF, scanner.next_token().sym);
	}
}
