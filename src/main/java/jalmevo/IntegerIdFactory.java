/*
 * Hands out sequential ids from 0 through one static counter shared process-wide.
 */
package jalmevo;

public class IntegerIdFactory
{
	private static int maxnumber = 0;

	public static int newIntegerId ( )
	{
		maxnumber++;
		return maxnumber-1;
	}
}
