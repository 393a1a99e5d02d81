/*
 * Splits SscDNA text into tokens for ScDNAParser. At each call, next_token first tries the fixed
 * literals in table order, then takes a run of label characters as an ASSC token carrying its
 * text. The end of the text gives EOF. For example, "a+b" gives ASSC "a", PLUS, ASSC "b", EOF.
 */
package brinenia;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;

/**
 * Scanner of SscDNA text, giving the tokens of sym to the ScDNAParser.
 */
public class ScDNAScanner implements Scanner {
	/**
	 * Parallel arrays: the literal at index i yields the symbol at index i in LITERALSYMBOLS.
	 */
	private static final String[] LITERALS = {"(+)", "-->/c ", " c/", "-->/i ", " i/", "/d ", " d/", "~", "+", "[", "]", "_", ","};
	private static final int[] LITERALSYMBOLS = {sym.OPLUS, sym.COPEN, sym.CCLOSE, sym.IOPEN, sym.ICLOSE, sym.DOPEN, sym.DCLOSE,
		sym.LAMBDA, sym.PLUS, sym.WOPEN, sym.WCLOSE, sym.LIFT, sym.COMMA};
	private final String text;
	private int position;

	public ScDNAScanner(String text) {
		this.text = text;
		this.position = 0;
	}

	/**
	 * @return true if c may stand in the name of a label component
	 */
	private static boolean isLabelCharacter(char c) {
		return Character.isLetterOrDigit(c) || c == '<' || c == '>' || c == '*';
	}

	public Symbol next_token() throws Exception {
		if (position >= text.length()) {
			return new Symbol(sym.EOF, position, position);
		}
		int start = position;
		for (int i = 0; i < LITERALS.length; i++) {
			if (text.startsWith(LITERALS[i], position)) {
				position += LITERALS[i].length();
				return new Symbol(LITERALSYMBOLS[i], start, position);
			}
		}
		while (position < text.length() && isLabelCharacter(text.charAt(position))) {
			position++;
		}
		// The text here matches no literal and starts with no label character, such as a lone "(".
		if (position == start) {
			throw new Exception("Illegal character '" + text.charAt(position) + "' at position " + position);
		}
		return new Symbol(sym.ASSC, start, position, text.substring(start, position));
	}
}
