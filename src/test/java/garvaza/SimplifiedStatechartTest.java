/*
 * Specifies the SscDNA text that SimplifiedStatechart writes for each way of combining
 * statecharts, and provides the builders that the parser tests import. An atomic statechart prints
 * its action, trigger and guard side by side, so ssc("a", "b", "c") gives abc. Each test builds
 * one composition and compares its full text.
 */
package garvaza;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SimplifiedStatechartTest {

	public static LabelComponent l(String name) {
		return LabelComponentFactory.getLabelComponent(name);
	}

	public static AtomicSimplifiedStatechart assc(String action, String trigger, String guard) {
		// The arguments go to the constructor in action, trigger, guard order.
		return new AtomicSimplifiedStatechart(l(action), l(trigger), l(guard), AtomicSimplifiedStatechart.EVENT_TYPE);
	}

	public static SimplifiedStatechart ssc(String action, String trigger, String guard) {
		return new SimplifiedStatechart(assc(action, trigger, guard));
	}

	public static ArrayList<SimplifiedStatechart> list(SimplifiedStatechart... sscs) {
		// Returns a resizable ArrayList, unlike the fixed-size list that Arrays.asList returns.
		return new ArrayList<SimplifiedStatechart>(Arrays.asList(sscs));
	}

	@Test
	public void atomicAndEmptyStatecharts() {
		assertEquals("abc", ssc("a", "b", "c").toSscDNA());
		assertEquals("~", new SimplifiedStatechart().toSscDNA());
	}

	@Test
	public void plusJoinsSequentially() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.plus(ssc("d", "e", "f"));
		assertEquals("abc+def", s.toSscDNA());
	}

	@Test
	public void plusWithAStatechartWithoutStatesChangesNothing() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.plus(new SimplifiedStatechart());
		assertEquals("abc", s.toSscDNA());
	}

	@Test
	public void plusLeavesAStatechartWrappedByATriggerAlone() {
		SimplifiedStatechart wrapped = ssc("d", "e", "f");
		// Here the wrapping has trigger y and <> for the other two parts; plus then adds nothing.
		wrapped.wrap(assc("<>", "y", "<>"));
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.plus(wrapped);
		assertEquals("abc", s.toSscDNA());
	}

	@Test
	public void concurrentSubStatecharts() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.con(list(ssc("d", "e", "f"), ssc("g", "h", "i")), s.getFirstState());
		assertEquals("abc-->/c def,ghi c/", s.toSscDNA());
	}

	@Test
	public void iterationThroughAnotherState() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.itr(list(ssc("d", "e", "f")), s.getFirstState());
		// Without a wrapping of its own, the iterated statechart shows <><> after the underscore;
		// in later tests a wrapping xyz takes that place.
		assertEquals("abc-->/i [def]_<><> i/", s.toSscDNA());
	}

	@Test
	public void iterationsOnTwoStatesInSequence() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.plus(ssc("d", "e", "f"));
		s.itr(list(ssc("g", "h", "i")), s.getFirstState());
		// Each iteration block follows its own state. The second one is attached to the state that
		// plus added.
		s.itr(list(ssc("j", "k", "m")), s.getStates().get(1));
		assertEquals("abc-->/i [ghi]_<><> i/+def-->/i [jkm]_<><> i/", s.toSscDNA());
	}

	@Test
	public void wrappedIterationKeepsItsWrapping() {
		SimplifiedStatechart wrapped = ssc("d", "e", "f");
		wrapped.wrap(assc("x", "y", "z"));
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.itr(list(wrapped), s.getFirstState());
		assertEquals("abc-->/i [def]_xyz i/", s.toSscDNA());
	}

	@Test
	public void selfLoopIteration() {
		SimplifiedStatechart loop = new SimplifiedStatechart();
		loop.wrap(assc("x", "y", "z"));
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.itr(list(loop), s.getFirstState());
		// An empty statechart that is only wrapped iterates on the state itself, written as [~].
		assertEquals("abc-->/i [~]_xyz i/", s.toSscDNA());
	}

	@Test
	public void disjunctionAtTheEnd() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		// Without a third argument nothing follows the d/ block; with one, it is appended after
		// (+).
		s.dis(ssc("d", "e", "f"), list(ssc("g", "h", "i")));
		assertEquals("abc(+)/d def,[ghi]_<><> d/", s.toSscDNA());
	}

	@Test
	public void disjunctionFollowedByAStatechart() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.dis(ssc("d", "e", "f"), list(ssc("g", "h", "i")), ssc("j", "k", "m"));
		assertEquals("abc(+)/d def,[ghi]_<><> d/(+)jkm", s.toSscDNA());
	}

	@Test(expected = IllegalStateException.class)
	public void disjunctionInsideAnOpenDisjunctionHasNoSscDNA() {
		SimplifiedStatechart inner = ssc("g", "h", "i");
		// The inner statechart already holds a disjunction, and nesting it in another disjunction
		// makes toSscDNA throw.
		inner.dis(ssc("q", "r", "s"), list(ssc("t", "u", "v")));
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.dis(ssc("d", "e", "f"), list(inner));
		s.toSscDNA();
	}

	@Test
	public void toStringListsStatesAndTransitions() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		State state = s.getFirstState();
		String text = s.toString();
		assertEquals(true, text.contains("States: " + state + "."));
		// The alphabet lists <> alongside the three labels.
		assertEquals(true, text.contains("Alphabet: a,b,c,<>."));
	}
}
