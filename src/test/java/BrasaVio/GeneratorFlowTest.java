/*
 * Drives the generator's Swing frames on the event thread as a user would. The helpers find
 * components by type in tree order, buttons by their exact label, and the visible window of a
 * type. Each stage's frame can therefore be found only after the previous stage's button has
 * hidden its own frame and shown the next one. Synthetic mouse events go straight to the panels.
 * invokeAndWait wraps any failed assertion in its exception, so JUnit still sees it.
 */
package BrasaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import DaldeLia.BoxedRegionPanel;
import DaldeLia.GraphPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** Drives the four stages of the generator through its real frames, as a user would. */
public class GeneratorFlowTest {

	/** All components of the given type below a container, in the order they were added. */
	static <T> ArrayList<T> all(Container root, Class<T> type) {
		// Depth-first in tree order: a matching component is added before its own descendants, and
		// matched containers are still searched, so the get(n) indexes used below depend on this
		// order.
		ArrayList<T> result = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				result.add(type.cast(c));
			}
			if (c instanceof Container) {
				result.addAll(all((Container) c, type));
			}
		}
		return result;
	}

	/**
	 * Returns the first button in tree order whose text equals the label exactly. Comparing from
	 * the label's side also copes with buttons whose text is null.
	 */
	static AbstractButton button(Container root, String text) {
		for (AbstractButton b : all(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Window.getWindows also lists the hidden frames of earlier stages, so only a visible window
	 * counts. If several of one type are visible, the first listed wins.
	 */
	static <T extends Window> T shown(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isVisible()) {
				return type.cast(w);
			}
		}
		throw new AssertionError("no visible " + type.getSimpleName());
	}

	static void mouse(Component c, int id, int x, int y) {
		// Dispatched directly rather than posted to the event queue, so the panel's listeners have
		// run when this returns; left button, one click, no modifiers.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	static String text(Window w) {
		return all(w, JTextArea.class).get(0).getText();
	}

	@Test
	public void drawnValuesScaleToTheGraphsMaximum() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// a graph from 0 to 2: a line drawn across its middle stands for 1
			TopPatternFrame top = new TopPatternFrame(100, 2f, 500, 500, 10, 10, 10);
			GraphPanel nodes = all(top.getContentPane(), GraphPanel.class).get(0);
			// A press at the left edge and a release at the right edge, both at half the 500-pixel
			// height, draw the line the comment above describes.
			mouse(nodes, MouseEvent.MOUSE_PRESSED, 0, 250);
			mouse(nodes, MouseEvent.MOUSE_RELEASED, 500, 250);
			// The tolerance absorbs float rounding in the scaling.
			assertEquals(1f, nodes.getProbabilityVector().getProbability(50), 0.001f);
			top.dispose();
		});
	}

	@Test
	public void fourStagesFromConstraintsToSavedGraphML() throws Exception {
		File saved = File.createTempFile("statechart", ".graphml");
		saved.deleteOnExit();
		// MouseEvent's class init takes the X toolkit's lock: done here, before any window gets X events, it can't deadlock with them
		Class.forName(MouseEvent.class.getName());
		SwingUtilities.invokeAndWait(() -> {
			// stage 1: two nested regions, up to 10 states a region
			TopPatternFrame top = new TopPatternFrame(100, 1f, 500, 500, 10, 10, 10);
			// Shown so that the later isVisible check proves that Decided hid it.
			top.setVisible(true);
			BoxedRegionPanel boxes = all(top.getContentPane(), BoxedRegionPanel.class).get(0);
			// Two clicks at the same point nest a box inside the box made by the first click, as
			// the assertion on the root's first sub-box confirms.
			mouse(boxes, MouseEvent.MOUSE_CLICKED, 250, 250);
			mouse(boxes, MouseEvent.MOUSE_CLICKED, 250, 250);
			assertEquals(1, boxes.getRootRegionBox().getSubBoxes().get(0).getSubBoxes().size());
			GraphPanel nodes = all(top.getContentPane(), GraphPanel.class).get(0);
			// A line along the top edge sets every value to the graph's top, which the assertions
			// below expect to scale to 10 states.
			mouse(nodes, MouseEvent.MOUSE_PRESSED, 0, 0);
			mouse(nodes, MouseEvent.MOUSE_RELEASED, 500, 0);
			all(top.getContentPane(), JTextField.class).get(0).setText("4");
			// Non-numeric text is accepted, and the assertion below shows it reads as 10.
			all(top.getContentPane(), JTextField.class).get(1).setText("many");
			assertEquals(4, top.getAvailableEvents());
			assertEquals(10, top.getAvailableMems());
			assertEquals(10, top.getNodesPerRegion().amountScaledTo(0, 3));
			button(top, "Decided").doClick();
			assertFalse(top.isVisible());

			// stage 2: every region selectable, then on
			RegionCombiFrame patterns = shown(RegionCombiFrame.class);
			JComboBox regions = all(patterns.getContentPane(), JComboBox.class).get(0);
			assertEquals(3, regions.getItemCount());
			RegionPatternPanel first = all(patterns.getContentPane(), RegionPatternPanel.class).get(0);
			// Choosing another region replaces the displayed pattern panel, so the first panel
			// found must now differ.
			regions.setSelectedIndex(2);
			assertNotEquals(first, all(patterns.getContentPane(), RegionPatternPanel.class).get(0));
			button(patterns, "Decided").doClick();

			// stage 3: rules on a chosen edge and state, with typed numbers
			WorkRegionCombiFrame work = shown(WorkRegionCombiFrame.class);
			ArrayList<JComboBox> combos = all(work.getContentPane(), JComboBox.class);
			// Tree order fixes which combo box is which.
			JComboBox states = combos.get(0), edges = combos.get(1), selector = combos.get(2);
			ArrayList<JTextField> numbers = all(work.getContentPane(), JTextField.class);
			String before = text(work);
			assertTrue(before.startsWith("Region " + selector.getItemAt(0)));
			// "none", the start edge, the terminal edge
			edges.setSelectedIndex(2);
			// Burst with 2 on the terminal edge leaves three states, counted as occurrences of
			// "State " in the text.
			numbers.get(0).setText("2");
			button(work, "Burst").doClick();
			String burst = text(work);
			assertEquals(3, burst.split("State ").length - 1);
			states.setSelectedIndex(1);
			// Bubble with 1 on the second state adds one more state, making four.
			numbers.get(1).setText("1");
			button(work, "Bubble").doClick();
			assertEquals(4, text(work).split("State ").length - 1);
			states.setSelectedIndex(1);
			// Concurrency with 1 on the second state adds a region, which appears as a second
			// selector entry and in the text's Regions list.
			numbers.get(2).setText("1");
			button(work, "Concurrency").doClick();
			assertEquals(2, selector.getItemCount());
			assertTrue(text(work).contains("   Regions : \n" + selector.getItemAt(1)));
			selector.setSelectedIndex(1);
			assertTrue(text(work).startsWith("Region " + selector.getItemAt(1)));
			edges.setSelectedIndex(0);
			// No edge is chosen and the count is empty; nothing is asserted after Transreduce, so
			// the test only needs the click to finish without an exception before Output.
			numbers.get(3).setText("");
			button(work, "Transreduce").doClick();
			button(work, "Output").doClick();

			// stage 4: the GraphML, saved to a file, and the error dialog for a path that can't be written
			StringOutputFrame output = shown(StringOutputFrame.class);
			String graphml = text(output);
			button(output, "Save").doClick();
			FileSavePopupFrame save = shown(FileSavePopupFrame.class);
			JFileChooser chooser = all(save.getContentPane(), JFileChooser.class).get(0);
			chooser.setSelectedFile(saved);
			// approveSelection fires the chooser's approve action; the assertions after it show
			// that the file was written and the popup hidden.
			chooser.approveSelection();
			assertFalse(save.isVisible());
			// The Runnable can't throw checked exceptions, so IO and parse failures are rethrown
			// as AssertionError. The parse checks that the saved text is well-formed XML.
			try {
				assertEquals(graphml, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(saved);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			button(output, "Save").doClick();
			// A path below a regular file can't be created, so saving must fail and open the error
			// dialog.
			chooser.setSelectedFile(new File(saved, "not-a-folder.graphml"));
			chooser.approveSelection();
			FileErrorDialog error = shown(FileErrorDialog.class);
			button(error, "OK").doClick();
			assertFalse(error.isVisible());
			// Disposing every frame keeps the visible windows of this run out of the shown lookups
			// of later tests.
			for (Frame f : Frame.getFrames()) {
				f.dispose();
			}
		});
	}
}
