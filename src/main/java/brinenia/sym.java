/*
 * Integer codes for the terminal symbols passed between a scanner and ScDNAParser; the sixteen
 * names take distinct values from 0 to 15.
 */
package brinenia;

public class sym {
	public final static int IOPEN = 9;
	public final static int CCLOSE = 8;
	public final static int LIFT = 4;
	public final static int ICLOSE = 10;
	public final static int ASSC = 2;
	public final static int DCLOSE = 12;
	public final static int WCLOSE = 14;
	public final static int DOPEN = 11;
	/**
	 * EOF 0 and error 1 must stay equal to EOF_sym and error_sym in ScDNAParser.
	 */
	public final static int EOF = 0;
	public final static int PLUS = 6;
	public final static int LAMBDA = 3;
	public final static int COPEN = 7;
	public final static int OPLUS = 5;
	public final static int COMMA = 15;
	public final static int error = 1;
	public final static int WOPEN = 13;
}
